/*
 * Shows one of four order lists, picked by the "function" argument: purchase history (1), delivery
 * receiving (2), and shared-pharmacy orders queried by sharedClinicId (0) or by purchaseClinicId
 * (3). initData builds the tabs, the filter popup and a row adapter for that function, then wires
 * pull-to-refresh and load-more to refreshData, which hands the page request to one of three
 * loaders. The filter fields (keyWord, startTime, orderStatus and the rest) are shared state:
 * tabs, search, popups and bus events write them and then call autoRefresh, so the next request
 * carries them. Row buttons open detail screens, or show a confirm dialog before a server call.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.my.bean.OrderBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetSharmacyOrderList;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyPurchaseRequest;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;
import com.lanvilix.zhenlian.module.my.widget.ShaixuanMenuPopup;
import com.lanvilix.zhenlian.module.my.widget.TypeLocatedPopup;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.patients.widget.NullPagerAdapter;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.activity.PurchaseDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.PurchaseDetilShareAcitivity;
import com.lanvilix.zhenlian.module.working.activity.PurchaseRequstDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.QC2PayAcitivity;
import com.lanvilix.zhenlian.module.working.bean.DeliverGoodsResultBean;
import com.lanvilix.zhenlian.module.working.bean.OrderRootBean;
import com.lanvilix.zhenlian.module.working.bean.PutInStockInfo;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDeliverGoodsLogDetail;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyUnLockStock;
import com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.itkr.comm.event.BusProvider;

import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the purchase-history filter popup's result through onConfimClick; initDraft registers
 * this fragment as that popup's listener.
 */
public class PurchaseRequestHistoryFragment extends BaseFragment implements ShaixuanPurchaseHistoryMenuPopup.onConfimClickListener {

    /**
     * Gives orderStatesTab a pager to bind to in initTab. Swiping is turned off there, so the page
     * changes only through tab taps.
     */
    @BindView(R.id.live_viewpager)
    BaseViewPager emptyViewPager;
    /**
     * Hosts both pull-to-refresh and load-more. The three loaders and endRefreshList return early
     * when it is null, because a response can arrive after the view is gone.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    /**
     * initTab hides this tab bar; initData makes it visible again only for functions 0 and 3.
     */
    @BindView(R.id.order_states_tab)
    SlidingTabLayout orderStatesTab;
    @BindView(R.id.ll_psd_change)
    LinearLayout ll_psd_change;
    @BindView(R.id.tv_title_state)
    TextView tv_title_state;
    /**
     * Label and tap target for the filter popup of the current function. In function 2 it shows
     * the type string that was last selected.
     */
    @BindView(R.id.tv_company)
    TextView tv_company;
    /**
     * Tab titles, filled once by initTab: six for function 0 and four for every other function.
     */
    private List<String> mTilte = new ArrayList<>();
    /**
     * Raw-typed because its item type depends on function (OrderBean,
     * DeliverGoodsResultBean.ListBean or SharmacyOrderListResultBean.ListBean). Each click handler
     * casts getItem to the type its own branch built.
     */
    BaseAdapter mAdapter;
    /**
     * Created by initDraft during initData and opened from tv_company when function is not 0, 2 or
     * 3. Its confirmation arrives in onConfimClick.
     */
    ShaixuanPurchaseHistoryMenuPopup menuPopup;
    /**
     * Created lazily by showDoctorSelectPopup on the first tv_company tap in functions 0 and 3,
     * then reused.
     */
    ShaixuanMenuPopup doctorSelectPopup;
    /**
     * Built on the first ship action and reused. Its list, title and order are set again on every
     * call to showSelectTypeBottomPopup.
     */
    SelectExpressBottomPopup selectBottomPopup;
    /**
     * Set on every child click in functions 0 and 3. deleteItem and sharedOrderConfirmDelivery
     * find their row from the order itself when the server response arrives.
     */
    int clickPosition = -1;

    /**
     * Shared page index for all three loaders. A refresh requests page 1 and resets this to 1 only
     * in the success callback. Load-more asks for the page after this one, so the first load-more
     * after a refresh asks for page 2.
     */
    int pageNum = 1;
    /**
     * Backing lists, one for each adapter type; only the list matching function is bound. Its
     * loader clears it on a refresh and appends to it on a load-more.
     */
    List<OrderBean> list = new ArrayList<>();
    List<DeliverGoodsResultBean.ListBean> deliverGoods = new ArrayList<>();
    List<SharmacyOrderListResultBean.ListBean> sharmacyOrderList = new ArrayList<>();
    /**
     * Sent as orderId by all three loaders; the shared-order loader also sends it as id. It is
     * null after a reset and the raw box text, possibly empty, after a search.
     */
    String keyWord = null;// 搜索的订单号

    /**
     * Date bounds set by either filter popup or by a HISTORY_SELECT_CHANGE event. Null sends no
     * bound.
     */
    String startTime = null;
    String endTime = null;
    /**
     * Sent only by the purchase-history request; onConfimClick fills it from the popup's
     * orderSource.
     */
    Integer supplierOrgId = null;
    /**
     * cleanState puts it back to "1". onConfimClick overwrites it with the popup status plus one
     * when that status is above 0, so status 3 becomes "4".
     */
    String activeKey = "1";
    String saleUserName = null;
    String receiverPhone = null;
    /**
     * Sent by the purchase-history and shared-order requests, and set only through onConfimClick.
     */
    String approveStatus = null;
    /**
     * Holds either one code or a comma-separated list such as "10,11,12,13". cleanState clears it
     * only in function 1, so a filter reset keeps the status chosen by the visible tab (0, 3) or
     * by the type label (2).
     */
    String orderStatus = null;
    /**
     * Sent only by the purchase-history request; onConfimClick sets it to "0" or "1,2".
     */
    String isPay = null;
    /**
     * Sent only by the shared-order request and parsed from the string that the doctor popup
     * returns.
     */
    Integer createUserId = null;//提交用户id

    /**
     * Read from the fragment arguments in initData, defaulting to 0, and checked by almost every
     * branch in this class.
     */
    int function = 0;

    /**
     * Used only in function 2, where initData fills it with typeList and the current type.
     */
    TypeLocatedPopup tabLocatedPopup;
    /**
     * Empty until loadExpressData's callback replaces the whole list. While it is empty,
     * showSelectTypeBottomPopup opens nothing.
     */
    List<TypeInfo> expressList = new ArrayList<>();

    /**
     * Puts function into the arguments Bundle, which the framework keeps across fragment
     * re-creation; initData reads it from there.
     */
    public static PurchaseRequestHistoryFragment getInstance(int function) {
        PurchaseRequestHistoryFragment mtf = new PurchaseRequestHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("function", function);
        mtf.setArguments(args);
        return mtf;
    }

    /**
     * Handles bus events. Order and stock changes reload the list with the current filters.
     * HISTORY_SELECT_CHANGE replaces only the dates and keeps the other filters. GET_SUPPLIER_LIST
     * refills menuPopup. A type selection counts only when typeList holds it. Stock unlocks are
     * handled only in functions 0 and 3.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.PRICE_PRICE_CHANGE ||
                    eventCenter.getEventCode() == C.CODE.CAR_BUY_SUCCESS ||
                    eventCenter.getEventCode() == C.CODE.SUCCESS_STOCK) {
                refresh.autoRefresh();
            } else if (eventCenter.getEventCode() == C.CODE.HISTORY_SELECT_CHANGE) {
                // The event data must be a ReqBodyHistoryPrescriptionState; its two dates are
                // copied and nothing else is cleared.
                ReqBodyHistoryPrescriptionState rt = (ReqBodyHistoryPrescriptionState) eventCenter.getData();
                startTime = rt.startTime;
                endTime = rt.endTime;
                refresh.autoRefresh();
            } else if (eventCenter.getEventCode() == C.CODE.GET_SUPPLIER_LIST) {
                initDraft((List<SupplierBean>) eventCenter.getData());
            } else if (eventCenter.getEventCode() == C.CODE.MEDICINE_TYPE_SELECTED) {
                // tabStr is stored even when typeList rejects the value. typeList is null outside
                // function 2, so other functions ignore the event. The first entry in the list
                // maps to orderStatus "4" and any other listed entry maps to "5". cleanShaiXuan
                // runs first and, in function 2, leaves orderStatus for these lines to set.
                tabStr = (String) eventCenter.getData();
                if (typeList != null && typeList.contains(tabStr)) {
                    cleanShaiXuan();
                    tv_company.setText(tabStr);
                    if (typeList.get(0).equals(tabStr)) {
                        orderStatus = "4";
                    } else {
                        orderStatus = "5";
                    }
                    refresh.autoRefresh();
                }
            } else if (eventCenter.getEventCode() == C.CODE.SHARE_PHARMACY_STOCK_UNLOCK) {
                // Only the shared-order screens forward unlock requests to the server; the other
                // functions drop the event.
                if (function == 0 || function == 3) {
                    ReqBodyUnLockStock rt = (ReqBodyUnLockStock) eventCenter.getData();
                    unlockStock(rt);
                }
            }
        }
    }

    /**
     * tv_company opens the filter for the current function: the type list (2), the doctor popup
     * anchored on the label itself (0, 3), or the purchase-history popup anchored on the label's
     * parent.
     */
    @OnClick({R.id.tv_company, R.id.tv_reset, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company:
                if (function == 2) {
                    tabLocatedPopup.showPopupWindow((View) tv_company.getParent());
                } else if (function == 0 || function == 3) {
                    showDoctorSelectPopup();
                } else {
                    menuPopup.showPopupWindow((View) tv_company.getParent());
                }
                break;
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.tv_search:
                searchData();
                break;
        }
    }

    /**
     * Empties the search box, clears every filter and popup state, and reloads. The doctor popup
     * also calls this when it confirms with a null selection.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        cleanShaiXuan();
        refresh.autoRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resets the fields first and then each popup that exists, so the popup controls no longer
     * show filters that the next request will not send. keyWord is cleared here as well, through
     * cleanState.
     */
    private void cleanShaiXuan() {
        cleanState();
        if (menuPopup != null)
            menuPopup.initData();
        if (doctorSelectPopup != null) {
            doctorSelectPopup.initData();
        }
    }

    /**
     * Keeps activeKey at its default of "1" instead of null, because the purchase-history request
     * always sends it.
     */
    private void cleanState() {
        keyWord = null;
        startTime = null;
        endTime = null;
        supplierOrgId = null;
        activeKey = "1";
        saleUserName = null;
        receiverPhone = null;
        approveStatus = null;
        if (function == 1)
            orderStatus = null;
        isPay = null;
        createUserId = null;
    }


    /**
     * Function 0 gets six status tabs and every other function gets four. The tab bar is bound to
     * emptyViewPager and then hidden; initData, which runs after this method, shows it again for
     * functions 0 and 3.
     */
    private void initTab() {
        if (function == 0) {
            mTilte.add("全部");
            mTilte.add("待支付");
            mTilte.add("待发货");
            mTilte.add("待收货");
            mTilte.add("退款");
            mTilte.add("已完成");
        } else {
            mTilte.add("全部");
            mTilte.add("待支付");
            mTilte.add("已支付");
            mTilte.add("退款");
        }
        String[] tabTitle = new String[mTilte.size()];
        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            TabEntity tabEntity = new TabEntity(mTilte.get(i), 0, 0);
            mTabEntities.add(tabEntity);
        }
        NullPagerAdapter adapter = new NullPagerAdapter(getChildFragmentManager(), mTilte);
        emptyViewPager.setCanScroll(false);
        emptyViewPager.setAdapter(adapter);
        // Matches the offscreen limit to the tab count, so the pager keeps every placeholder page.
        emptyViewPager.setOffscreenPageLimit(mTilte.size());
        adapter.notifyDataSetChanged();
        for (int i = 0; i < mTilte.size(); i++) {
            tabTitle[i] = mTilte.get(i);
        }
        // Clears isPay and orderStatus, then maps the tab position to status codes. In function 0,
        // position 3 gives "4" and position 4 gives "10,11,12,13". In other functions, position 3
        // gives "10,11,12,13". The other filters stay in force for the reload.
        orderStatesTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                isPay = null;
                orderStatus = null;
                if (function == 0) {
                    if (position == 0) {
                        orderStatus = null;
                    } else if (position == 1) {
                        orderStatus = "0"; // 待付款
                    } else if (position == 2) {
                        orderStatus = "1";// 待发货
                    } else if (position == 3) {
                        orderStatus = "4";// 待收货
                    } else if (position == 4) {
                        orderStatus = "10,11,12,13";// 退款
                    } else if (position == 5) {
                        orderStatus = "5";// 已完成
                    }
                } else {
                    if (position == 0) {
                        orderStatus = null;
                    } else if (position == 1) {
                        orderStatus = "0"; // 待付款
                    } else if (position == 2) {
                        orderStatus = "1";// 已付款
                    } else if (position == 3) {
                        orderStatus = "10,11,12,13";// 退款
                    }
                }

                refresh.autoRefresh();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        orderStatesTab.setViewPager(emptyViewPager, tabTitle);

        // Hidden for every function here; initData turns it back on for functions 0 and 3.
        orderStatesTab.setVisibility(View.GONE);

    }

    /**
     * Set only in function 2, from R.array.tab_state_arr. It stays null in other functions, which
     * makes MEDICINE_TYPE_SELECTED a no-op there.
     */
    List<String> typeList;
    String tabStr;

    /**
     * Steps run in order: read function, build the tabs, adjust the header, build the adapter and
     * its click handler, attach the RecyclerView and listeners, create menuPopup, and start the
     * express-company load. The first data request waits for lazyInitData.
     */
    @Override
    public void initData() {
        function = getArguments().getInt("function", 0);

        initTab();

        if (function == 1) {
            tv_company.setText("采购历史筛选");
        } else if (function == 2) {
            if (tabLocatedPopup == null) {
                tabLocatedPopup = new TypeLocatedPopup(mContext);
            }
            // The first array entry is the default, paired with orderStatus "4"; both also go to
            // tabLocatedPopup so it shows that entry as selected.
            typeList = Arrays.asList(mContext.getResources().getStringArray(R.array.tab_state_arr));
            tabStr = typeList.get(0);
            orderStatus = "4";
            tv_company.setText(tabStr);
            tabLocatedPopup.setSelectStr(tabStr);
            tabLocatedPopup.setDate(typeList);
        } else if (function == 0 || function == 3) {
            orderStatesTab.setVisibility(View.VISIBLE);
            ll_psd_change.setVisibility(View.GONE);
            tv_company.setText("订单筛选");
            tv_title_state.setVisibility(View.VISIBLE);
        }

        // Purchase-history rows hold OrderBean items from list.
        if (function == 1) {
            // 采购历史
            mAdapter = new BaseAdapter<OrderBean, BaseViewHolder>(R.layout.item_stock_history, list) {

                @Override
                protected void convert(BaseViewHolder helper, OrderBean item) {
                    helper.setText(R.id.tv_data, item.getCreateTime());
                    helper.setText(R.id.tv_jine, "￥" + APPUtil.formatDouble4Lenth(item.getTotalMoney()));


                    // Recycled rows can keep an earlier button, so tv_cexiao is hidden first.
                    // Approved orders ("1") show "物流" only for order status 3, 4 or 5. Other
                    // orders show "编辑" only when getpOrgId() is 0.
                    if ("1".equals(item.getApproveStatus())) {
                        helper.setVisible(R.id.tv_cexiao, false);
                        if (item.getOrderStatus() == 3 || item.getOrderStatus() == 4 || item.getOrderStatus() == 5) {
                            helper.setVisible(R.id.tv_cexiao, true);
                            helper.setText(R.id.tv_cexiao, "物流");
                        }
                    } else {
                        helper.setVisible(R.id.tv_cexiao, false);
                        if (item.getpOrgId() == 0) {
                            helper.setVisible(R.id.tv_cexiao, true);
                            helper.setText(R.id.tv_cexiao, "编辑");
                        }
                    }

                    helper.addOnClickListener(R.id.tv_cexiao);
                    helper.addOnClickListener(R.id.tv_caozuo);
                    helper.addOnClickListener(R.id.ll_root);
                }
            };

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Drops the tap when APPUtil.isDoubleClick reports a repeat, so one tap cannot
                    // open two screens or two dialogs.
                    if (APPUtil.isDoubleClick()) {
                        return;
                    }
                    OrderBean item = (OrderBean) mAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("OrderBean", item);
                    switch (view.getId()) {
                        case R.id.ll_root:// 采购历史
                        case R.id.tv_caozuo:// 采购历史
                            intent.setClass(mActivity, PurchaseRequstDetilAcitivity.class);
                            startActivity(intent);
                            break;
                        case R.id.tv_cexiao:// 采购历史
                            // The action follows the text that convert put on the button. "编辑"
                            // asks for confirmation and then calls warehousing; any other text
                            // opens the detail screen.
                            String hint = ((TextView) view).getText().toString();
                            if ("编辑".equals(hint)) {
                                APPUtil.getConfirmDialog(getContext(), "提示", "确定去编辑？", new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        if (which.equals(DialogAction.POSITIVE)) {
                                            warehousing(item, position);
                                        }
                                    }
                                }).show();
                            } else {
                                intent.setClass(mActivity, PurchaseRequstDetilAcitivity.class);
                                startActivity(intent);
                            }

                            break;
                        case R.id.tv_shouhuo:// 采购历史
                            APPUtil.getConfirmDialog(mActivity, "确定收货", "是否确定收货成功？", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        querenshouhuo(item.getId());
                                    }
                                }
                            }).show();

                            break;
                    }
                }
            });
        } else if (function == 2) {
            // 配送收货
            mAdapter = new BaseAdapter<DeliverGoodsResultBean.ListBean, BaseViewHolder>(R.layout.item_purchase_history, deliverGoods) {

                @Override
                protected void convert(BaseViewHolder helper, DeliverGoodsResultBean.ListBean item) {
                    helper.setText(R.id.tv_data, item.getCreateTime());
                    helper.setText(R.id.tv_jine, "" + APPUtil.formatDouble4Lenth(item.getTotalMoney()));

                    if (item.getOrderStatus() == 4) {
                        helper.setVisible(R.id.tv_shouhuo, true);
                    } else {
                        helper.setVisible(R.id.tv_shouhuo, false);
                    }
                    helper.getView(R.id.tv_dayin).setVisibility(View.GONE);
                    helper.getView(R.id.tv_shouhuo).setVisibility(View.INVISIBLE);

                    helper.addOnClickListener(R.id.tv_caozuo);
                    helper.addOnClickListener(R.id.tv_shouhuo);
                    helper.addOnClickListener(R.id.ll_root);

                }
            };

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (APPUtil.isDoubleClick()) {
                        return;
                    }

                    DeliverGoodsResultBean.ListBean item = (DeliverGoodsResultBean.ListBean) mAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("DeliverGoodsResultBean", item);
                    switch (view.getId()) {
                        case R.id.ll_root:// 采购收货
                        case R.id.tv_caozuo:// 采购收货
                            intent.setClass(mActivity, PurchaseDetilAcitivity.class);
                            startActivity(intent);
                            break;
                        case R.id.tv_shouhuo:// 采购收货
                            APPUtil.getConfirmDialog(mActivity, "确定收货", "是否确定收货成功？", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        querenshouhuo(item.getId());
                                    }
                                }
                            }).show();
                            break;
                    }
                }
            });
        } else if (function == 0 || function == 3) {
            // Function 0 and function 3 use separate adapters over the same sharmacyOrderList and
            // the same row layout.
            if (function == 0) {
                mAdapter = new BaseAdapter<SharmacyOrderListResultBean.ListBean, BaseViewHolder>(R.layout.item_purchase_history_share0, sharmacyOrderList) {
                    @Override
                    protected void convert(BaseViewHolder helper, SharmacyOrderListResultBean.ListBean item) {
                        // The action button is made visible before the status checks, because a
                        // recycled row may have had it set to GONE.
                        helper.setVisible(R.id.tv_shouhuo, true);
                        helper.setText(R.id.tv_org_name, item.getPurchaseClinicName());
                        helper.setText(R.id.tv_data, item.getCreateTime());
                        helper.setText(R.id.tv_jine, item.getId());
                        // tv_jine shows the order id and tv_order_id shows the amount, which is
                        // totalPrice plus consultation. For example, 100.0 and 20.0 display as ￥
                        // followed by APPUtil.formatDouble4Lenth(120.0).
                        helper.setText(R.id.tv_order_id, "￥" + APPUtil.formatDouble4Lenth(item.getTotalPrice() + item.getConsultation()));
                        String orderStatusStr = item.getOrderStatusStr();
                        helper.setText(R.id.tv_state, orderStatusStr);

                        // Status 1 gives "发货", status 4 gives "送达", and status 0 or 11 gives "删除";
                        // any other status hides the button. The click handler tests the same
                        // statuses, so the two places must change together.
                        if (item.getOrderStatus() == 1) {
                            helper.setText(R.id.tv_shouhuo, "发货");
                            helper.setVisible(R.id.tv_shouhuo, true);
                        } else if (item.getOrderStatus() == 4) {
                            helper.setText(R.id.tv_shouhuo, "送达");
                            helper.setVisible(R.id.tv_shouhuo, true);
                        } else if (item.getOrderStatus() == 0 || item.getOrderStatus() == 11) {
                            helper.setText(R.id.tv_shouhuo, "删除");
                            helper.setVisible(R.id.tv_shouhuo, true);
                        } else {
                            helper.getView(R.id.tv_shouhuo).setVisibility(View.GONE);
                        }

                        // When the status text is "审核中", the label becomes "退单审核" and the action
                        // button is hidden, whatever the numeric status is.
                        if ("审核中".equals(item.getOrderStatusStr())) {
                            helper.setText(R.id.tv_state, "退单审核");
                            helper.getView(R.id.tv_shouhuo).setVisibility(View.GONE);
                        }

                        // The same isProcess flag later decides whether a ship tap first loads
                        // processing records through sharedOrderLoadAllProcess.
                        if (item.isProcess()) {
                            helper.getView(R.id.tv_process).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.tv_process).setVisibility(View.GONE);
                        }

                        helper.getView(R.id.tv_dayin).setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.tv_caozuo);
                        helper.addOnClickListener(R.id.tv_shouhuo);
                        helper.addOnClickListener(R.id.tv_dayin);
                        helper.addOnClickListener(R.id.ll_root);
                    }


                };
            } else {
                mAdapter = new BaseAdapter<SharmacyOrderListResultBean.ListBean, BaseViewHolder>(R.layout.item_purchase_history_share0, sharmacyOrderList) {
                    @Override
                    protected void convert(BaseViewHolder helper, SharmacyOrderListResultBean.ListBean item) {
                        helper.setVisible(R.id.tv_shouhuo, true);
                        helper.setText(R.id.tv_org_name, item.getPurchaseClinicName());
                        helper.setText(R.id.tv_data, item.getCreateTime());
                        helper.setText(R.id.tv_jine, item.getId());
                        helper.setText(R.id.tv_order_id, "￥" + APPUtil.formatDouble4Lenth(item.getTotalPrice() + item.getConsultation()));
                        String orderStatusStr = item.getOrderStatusStr();
                        helper.setText(R.id.tv_state, orderStatusStr);

                        if (item.isProcess()) {
                            helper.getView(R.id.tv_process).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.tv_process).setVisibility(View.GONE);
                        }

                        if (function == 0) {
                            if (item.getOrderStatus() == 1) {
                                helper.setText(R.id.tv_shouhuo, "发货");
                                helper.setVisible(R.id.tv_shouhuo, true);
                            } else if (item.getOrderStatus() == 4) {
                                helper.setText(R.id.tv_shouhuo, "送达");
                                helper.setVisible(R.id.tv_shouhuo, true);
                            } else if (item.getOrderStatus() == 0) {
                                helper.setText(R.id.tv_shouhuo, "删除");
                                helper.setVisible(R.id.tv_shouhuo, true);
                            } else {
                                helper.getView(R.id.tv_shouhuo).setVisibility(View.GONE);
                            }

                            if ("审核中".equals(item.getOrderStatusStr())) {
                                helper.setText(R.id.tv_state, "退单审核");
                                helper.getView(R.id.tv_shouhuo).setVisibility(View.GONE);
                            }

                            helper.getView(R.id.tv_dayin).setVisibility(View.VISIBLE);
                        } else if (function == 3) {
                            if ("已发货".equals(item.getOrderStatusStr())) {
                                helper.setText(R.id.tv_state, "待收货");
                            }

                            helper.getView(R.id.tv_dayin).setVisibility(View.GONE);
                            if (item.getOrderStatus() == 0) {
                                helper.setText(R.id.tv_shouhuo, "付款");
                            } else if (item.getOrderStatus() == 4) {
                                helper.setText(R.id.tv_shouhuo, "收货");
                            } else {
                                helper.getView(R.id.tv_shouhuo).setVisibility(View.GONE);
                            }

                            helper.getView(R.id.tv_caozuo).setVisibility(View.VISIBLE);
                        }

                        helper.addOnClickListener(R.id.tv_caozuo);
                        helper.addOnClickListener(R.id.tv_shouhuo);
                        helper.addOnClickListener(R.id.tv_dayin);
                        helper.addOnClickListener(R.id.ll_root);
                    }
                };
            }

            // Shared by functions 0 and 3. Print, detail and action taps all pass the row's
            // SharmacyOrderListResultBean.ListBean along.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (APPUtil.isDoubleClick()) {
                        return;
                    }
                    // Recorded before any dialog or request.
                    clickPosition = position;
                    SharmacyOrderListResultBean.ListBean item = (SharmacyOrderListResultBean.ListBean) mAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("SharmacyOrderListBean", item);
                    switch (view.getId()) {
                        case R.id.tv_dayin:
                            // Printing is left to whichever bus subscriber handles
                            // PRINT_SHARE_ORDER_RECORD; the fragment itself does nothing more.
                            BusProvider.getBus().post(new EventCenter(C.CODE.PRINT_SHARE_ORDER_RECORD, item));
                            break;
                        case R.id.ll_root:
                        case R.id.tv_caozuo:
                            intent.setClass(mActivity, PurchaseDetilShareAcitivity.class);
                            // The detail screen gets function too, so it can tell the supplying
                            // view (0) from the purchasing view (3).
                            intent.putExtra("function", function);
                            startActivity(intent);
                            break;
                        case R.id.tv_shouhuo:
                            if (function == 0) {
                                // Status 0 or 11 deletes after confirmation, status 1 ships, and
                                // status 4 confirms delivery. These are the same statuses that
                                // convert labels.
                                if (item.getOrderStatus() == 0 || item.getOrderStatus() == 11) {
                                    APPUtil.getConfirmDialog(mActivity, "确认", "确认删除该数据?", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            if (which.equals(DialogAction.POSITIVE)) {
                                                deleteItem(item);
                                            }
                                        }
                                    }).show();
                                } else if (item.getOrderStatus() == 1) {
                                    //发货
                                    if (item.isProcess()) {
                                        //是否做过加工
                                        sharedOrderLoadAllProcess(item.getId(), item);
                                    } else {
                                        // Orders without processing go straight to the express
                                        // form. If expressList has not loaded yet, the popup does
                                        // not open.
                                        showSelectTypeBottomPopup("填写快递信息", expressList, item);
                                    }
                                } else if (item.getOrderStatus() == 4) {
                                    APPUtil.getConfirmDialog(mActivity, "确定送达", "是否确定送达？", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            if (which.equals(DialogAction.POSITIVE)) {
                                                sharedOrderConfirmDelivery(item.getId());// 确认送达
                                            }
                                        }
                                    }).show();
                                }

                            } else if (function == 3) {
                                // Status 0 opens the payment screen directly, without a dialog;
                                // status 4 confirms receipt after a dialog.
                                if (item.getOrderStatus() == 0) {
                                    sendQCPay(item);
                                } else if (item.getOrderStatus() == 4) {
                                    APPUtil.getConfirmDialog(mActivity, "确定收货", "是否确定收货成功？", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            if (which.equals(DialogAction.POSITIVE)) {
                                                sharedOrderConfirmReceipt(item.getId());// 地方诊所确定收货
                                            }
                                        }
                                    }).show();
                                }
                            }

                            break;
                    }
                }
            });
        }
        // Binds APPUtil's empty view to the adapter before it is attached to the RecyclerView.
        APPUtil.onBindEmptyView(mContext, mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(mAdapter);

        // Searches only on ENTER key-up, so one press runs one search. Returning false lets the
        // EditText handle the key as well.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 回车键触发搜索
                    searchData();
                }
                return false;
            }
        });
        // A pull always loads page 1 and a load-more loads the next page; refreshData picks the
        // loader by function.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        refresh.setEnableAutoLoadMore(true);

        // Creates menuPopup with an empty supplier list, so the function 1 filter opens before
        // GET_SUPPLIER_LIST has delivered suppliers.
        initDraft(new ArrayList<>());

        loadExpressData();
    }

    /**
     * Only a body of "true" counts as success. Any other reply leaves the row and shows no
     * message.
     */
    private void deleteItem(SharmacyOrderListResultBean.ListBean item) {
        HttpUtils.getInstance().delSharedPharmacyOrder(item.getId(), new BaseObserver<String>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(String t) {
                if ("true".equals(t)) {
                    ToastUtils.showLong(mContext, "删除成功！");
                    // Removes the row of the item that was sent for deletion.
                    int index = sharmacyOrderList.indexOf(item);
                    // If a refresh has replaced the list while the request was pending, indexOf
                    // can return -1, and then no row is removed.
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                }
            }

        });
    }

    /**
     * Shows a loading dialog, fetches the order's medicine lines, and, when there are any, posts
     * PUT_IN_STORAGE with a PutInStockInfo. An empty or null result posts nothing.
     */
    protected void warehousing(OrderBean item, int position) {
        MaterialDialog mDialog = APPUtil.getLoadingDialog(mActivity, "请稍等", "加载中...");
        mDialog.show();
        HttpUtils.getInstance().getPurchaseOrderDetailList(item.getId(), new BaseObserver<List<RecordMedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> tRecordMedicineInfos) {
                if (tRecordMedicineInfos != null && tRecordMedicineInfos.size() > 0) {
                    PutInStockInfo putInStockInfo = new PutInStockInfo();
                    // The stock type comes from the first line only; supplier and history id come
                    // from the order row.
                    putInStockInfo.typeName = tRecordMedicineInfos.get(0).getMedicinalType();
                    putInStockInfo.supplierOrgId = item.getSupplierOrgId();
                    putInStockInfo.supplierOrgName = item.getSupplierOrgName();
                    putInStockInfo.stockHistoryId = item.getId();
                    putInStockInfo.tList = tRecordMedicineInfos;
                    APPUtil.post(new EventCenter(C.CODE.PUT_IN_STORAGE, putInStockInfo, 1));
                }
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                // Closed in onEndNetwork after the base handling, so closing does not depend on
                // onHandleSuccess having posted anything.
                mDialog.dismiss();
            }


        });

    }

    /**
     * Loads the "express" type list once per initData. Each ship action reads expressList at the
     * time of the tap, so taps before the callback find an empty list.
     */
    private void loadExpressData() {
        NetDataManager.loadTypeInfo("express", mActivity, new NetDataManager.SimpleCallback<List<TypeInfo>>() {
            @Override
            public void onCallBack(List<TypeInfo> tList) {
                expressList = tList;
            }
        });
    }

    /**
     * The popup is created once, and its pick callback reloads the whole list. Data, title and
     * order are set on every call, so the reused popup always acts on the row that was tapped.
     */
    private void showSelectTypeBottomPopup(String title, List<TypeInfo> milestoneBean, SharmacyOrderListResultBean.ListBean item) {
        if (selectBottomPopup == null) {
            selectBottomPopup = new SelectExpressBottomPopup(mContext);
            selectBottomPopup.setOnItemClickListener(new SelectExpressBottomPopup.onItemClickListener() {
                @Override
                public void onPopupItemClick(int milestoneId, TypeInfo milestoneBean) {
                    refresh.autoRefresh();
                }
            });
        }

        if (milestoneBean.size() > 0) {
            selectBottomPopup.setDate(milestoneBean);
            selectBottomPopup.setTitle(title);
            selectBottomPopup.setDeliverGoodsItem(item);
            selectBottomPopup.showPopupWindow();
        }
    }

    /**
     * Built once and told the function. On confirm it clears all filters, applies the dates and
     * createUserId, and reloads; a null result runs setReSet instead.
     */
    private void showDoctorSelectPopup() {
        if (doctorSelectPopup == null) {
            doctorSelectPopup = new ShaixuanMenuPopup(mContext);
            doctorSelectPopup.setFunction(function);
            doctorSelectPopup.setOnConfimClickListener(new ShaixuanMenuPopup.onConfimClickListener() {
                @Override
                public void onSelectConfimClick(ReqBodyHistoryPrescriptionState reqBody) {
                    cleanState();
                    if (reqBody != null) {
                        startTime = reqBody.startTime;
                        endTime = reqBody.endTime;
                        if (function != 0) {
                            if (function == 3) {
                            }
                        }


                        // A numeric string such as "12" becomes 12. An empty string leaves
                        // createUserId null; a non-numeric string makes Integer.parseInt throw
                        // NumberFormatException.
                        if (!TextUtils.isEmpty(reqBody.createUserId))
                            createUserId = Integer.parseInt(reqBody.createUserId);
                        refresh.autoRefresh();
                    } else {
                        setReSet();
                    }
                }
            });
        }
        // Anchored on tv_company itself, while the other two popups anchor on its parent.
        doctorSelectPopup.showPopupWindow(tv_company);
    }

    /**
     * Shows a toast when the server replies "true"; the list is neither changed nor reloaded.
     */
    private void querenshouhuo(String id) {
        HttpUtils.getInstance().confirmReceipt(id, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String a) {
                if ("true".equals(a)) {
                    ToastUtils.showLong(mContext, "确认收货成功");
                }
            }
        });
    }

    /**
     * Receipt confirmation for function 3. As with querenshouhuo, only a "true" reply shows a
     * toast and the rows stay as they are.
     */
    private void sharedOrderConfirmReceipt(String id) {
        HttpUtils.getInstance().sharedOrderConfirmReceipt(id, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String a) {
                if ("true".equals(a)) {
                    ToastUtils.showLong(mContext, "确认收货成功");
                }
            }
        });
    }

    /**
     * 获取订单加工信息
     */
    private void sharedOrderLoadAllProcess(String id, SharmacyOrderListResultBean.ListBean item) {
        // With one or more processing records, the dialog text lists every type name in brackets,
        // shown in red; records "A" and "B" give "[A][B]". The express form opens after
        // confirmation. With none, it opens directly.
        HttpUtils.getInstance().sharedOrderLoadAllProcess(id, new BaseObserver<List<ProcessRecordBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<ProcessRecordBean> tList) {
                if (tList != null && !tList.isEmpty()) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    String processNames = "";
                    ssb.append("订单存在");
                    for (ProcessRecordBean bean : tList) {
                        processNames += "[" + bean.getTypeName() + "]";
                    }
                    ssb.append(APPUtil.getSpannableString(mContext, R.color.red, processNames, processNames));
                    ssb.append("药品需要加工，确认已完成加工并发货嘛？");
                    APPUtil.getConfirmDialog(mActivity, "发货提示", ssb, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (which.equals(DialogAction.POSITIVE)) {
                                showSelectTypeBottomPopup("填写快递信息", expressList, item);
                            }
                        }
                    }).show();
                } else {
                    showSelectTypeBottomPopup("填写快递信息", expressList, item);
                }
            }
        });
    }

    /**
     * On "true", the row with the same id gets status 5 and only that row is rebound. Status 5
     * falls into convert's last branch, which hides the "送达" button without a reload.
     */
    private void sharedOrderConfirmDelivery(String id) {
        HttpUtils.getInstance().clinicSupplierConfirmReceipt(id, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String a) {
                if ("true".equals(a)) {
                    for (int i = 0; i < sharmacyOrderList.size(); i++) {
                        if (id.equals(sharmacyOrderList.get(i).getId())) {
                            sharmacyOrderList.get(i).setOrderStatus(5);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    ToastUtils.showLong(mContext, "确认送达！");
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_purchase_request_history;
    }

    @Override
    public void initView() {

    }

    /**
     * Loads the first page, then runs hidePage, so the request is sent even when a no-permission
     * view is added. It also reports a per-function point code through APPUtil.buriedPoint.
     */
    @Override
    protected void lazyInitData() {
        refreshData(true);
        hidePage();
        if (function == 0) {
            APPUtil.buriedPoint("200901900", mActivity);
        } else if (function == 1) {// 采购历史
            APPUtil.buriedPoint("200901700", mActivity);
        } else if (function == 2) {//收货管理
            APPUtil.buriedPoint("200901800", mActivity);
        }
    }


    /**
     * Only functions 1 and 2 check a permission key, "purchase_history" or "receiving_management".
     * When the key is missing, the no-permission view is added on top of the fragment's root,
     * which must be a ViewGroup.
     */
    public void hidePage() {
        if (function == 1) {// 采购历史
            if (!UserDataUtils.getInstance().getPermissionsList().contains("purchase_history")) {
                View nopress = APPUtil.getNoPermissionsView(mContext);
                ((ViewGroup) getView()).addView(nopress);
            }

        } else if (function == 2) {//收货管理
            if (!UserDataUtils.getInstance().getPermissionsList().contains("receiving_management")) {
                View nopress = APPUtil.getNoPermissionsView(mContext);
                ((ViewGroup) getView()).addView(nopress);
            }
        }
    }


    /**
     * The popup is created once, with this fragment as its listener; every call replaces its
     * supplier list.
     */
    private void initDraft(List<SupplierBean> draftList) {
        if (menuPopup == null) {
            menuPopup = new ShaixuanPurchaseHistoryMenuPopup(mContext);
            menuPopup.setOnConfimClickListener(this);
        }
        menuPopup.setDate(draftList);
    }


    /**
     * 搜索
     */
    public void searchData() {
        // Filters are cleared before the box is read, because cleanShaiXuan also nulls keyWord. An
        // empty box searches with "" rather than null. Only orderStatus, which cleanState keeps
        // outside function 1, still applies.
        APPUtil.hideSoftInputFromWindow(mActivity);
        cleanShaiXuan();
        keyWord = et_search.getText().toString();
        refresh.autoRefresh();
    }

    /**
     * Function 2 loader, which sends only orderStatus and keyWord.
     */
    protected void refreshlistData(boolean isRefresh) {
        ReqBodyDeliverGoodsLogDetail body = new ReqBodyDeliverGoodsLogDetail();
        body.orderStatus = orderStatus;
        body.orderId = keyWord;
        // pageNum is written only in the success callback, so a failed load-more leaves it
        // unchanged and the next attempt asks for the same page again.
        int page = isRefresh ? 1 : pageNum + 1;
        HttpUtils.getInstance().getDeliverGoodsList(page, body, new BaseObserver<DeliverGoodsResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(DeliverGoodsResultBean bean) {
                if (refresh == null) return;
                pageNum = page;
                if (isRefresh) {
                    pageNum = 1;
                    deliverGoods.clear();
                    refresh.setNoMoreData(false);
                }
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    deliverGoods.addAll(bean.getList());
                }
                // Ends load-more when the list is empty, the body is null, or the list has reached
                // the server total. With a total of 25, a 20-row first page continues, and the
                // next 5 rows bring the size to 25 and stop it.
                if (deliverGoods.size() == 0 || bean == null || deliverGoods.size() >= bean.getTotal()) {
                    mAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });

    }

    /**
     * Loader for functions 0 and 3. keyWord goes out as both orderId and id, and the current
     * organisation id is sent as purchaseClinicId for function 3 and as sharedClinicId for
     * function 0.
     */
    protected void refreshShareRoomData(boolean isRefresh) {
        ReqBodyGetSharmacyOrderList body = new ReqBodyGetSharmacyOrderList();
        body.orderId = keyWord;
        body.id = keyWord;
        body.approveStatus = approveStatus;
        body.endCreateTime = endTime;
        body.startCreateTime = startTime;
        body.createUserId = createUserId;
        body.status = orderStatus;
        if (function == 3) {
            body.purchaseClinicId = UserDataUtils.getInstance().getOrgInfo().getId();
        } else {
            body.sharedClinicId = UserDataUtils.getInstance().getOrgInfo().getId();
        }

        int page = isRefresh ? 1 : pageNum + 1;
        HttpUtils.getInstance().getSharedPharmacyOrderList(page, body, new BaseObserver<SharmacyOrderListResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(SharmacyOrderListResultBean bean) {
                if (refresh == null) return;
                pageNum = page;
                if (isRefresh) {
                    pageNum = 1;
                    sharmacyOrderList.clear();
                    refresh.setNoMoreData(false);
                }
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    sharmacyOrderList.addAll(bean.getList());
                }
                if (sharmacyOrderList.size() == 0 || bean == null || sharmacyOrderList.size() >= bean.getTotal()) {
                    mAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    /**
     * Functions 2, 0 and 3 go to their own loaders; every other value, including 1, uses the
     * purchase-order list with 30 rows per page. With a total of 65, three pages of 30, 30 and 5
     * reach 65 and end load-more.
     */
    protected void refreshData(boolean isRefresh) {
        if (function == 2) {
            refreshlistData(isRefresh);
            return;
        }

        if (function == 0 || function == 3) {
            refreshShareRoomData(isRefresh);
            return;
        }
        ReqBodyPurchaseRequest body = new ReqBodyPurchaseRequest(2, UserDataUtils.getInstance().getUserInfo().getOrgId());
        body.orderId = keyWord;
        body.activeKey = activeKey;
        body.approveStatus = approveStatus;// 审核状态 0 待审核 1审核通过 2 驳回
        body.endTime = endTime;
        body.startTime = startTime;
        body.receiverPhone = receiverPhone;
        body.saleUserName = saleUserName;
        body.supplierOrgId = supplierOrgId;
        body.orderStatus = orderStatus;
        body.isPay = isPay;
        int page = isRefresh ? 1 : pageNum + 1;
        HttpUtils.getInstance().getPurchaseOrderList(page, 30, body, new BaseObserver<OrderRootBean>(mActivity) {
            @Override
            protected void onHandleSuccess(OrderRootBean bean) {
                if (refresh == null) return;
                pageNum = page;
                if (isRefresh) {
                    pageNum = 1;
                    list.clear();
                    refresh.setNoMoreData(false);
                }
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    list.addAll(bean.getList());
                }
                if (list.size() == 0 || bean == null || list.size() >= bean.getTotal()) {
                    mAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    /**
     * Finishes both the refresh and the load-more animation, because endRefreshList does not know
     * which one started the request.
     */
    private void endRefreshList() {
        if (refresh == null) return;
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    /**
     * Clears all filters, then applies dates, supplier and the popup status index plus one. Index
     * 4 gives 5: activeKey "5", approveStatus "1", orderStatus "3" and isPay "1,2". Index 0 gives
     * 1, which leaves activeKey "1" and adds no status filter. A null selection just reloads
     * without filters.
     */
    @Override
    public void onConfimClick(ReqBodyHistoryPrescriptionState reqBodyHistoryPrescriptionState) {
        cleanState();
        if (reqBodyHistoryPrescriptionState != null) {
            startTime = reqBodyHistoryPrescriptionState.startTime;
            endTime = reqBodyHistoryPrescriptionState.endTime;
            supplierOrgId = reqBodyHistoryPrescriptionState.orderSource;
            int status = reqBodyHistoryPrescriptionState.status + 1;

            if (reqBodyHistoryPrescriptionState.status > 0) {
                activeKey = status + "";
            }

            if (status == 2) {
                approveStatus = "0";
            } else if (status == 3) {
                approveStatus = "1";
                isPay = "0";
            } else if (status == 4) {
                approveStatus = "1";
                orderStatus = "1,2";
                isPay = "1,2";
            } else if (status == 5) {
                approveStatus = "1";
                orderStatus = "3";
                isPay = "1,2";
            } else if (status == 6) {
                approveStatus = "1";
                orderStatus = "4";
                isPay = "1,2";
            } else if (status == 7) {
                approveStatus = "1";
                orderStatus = "5";
                isPay = "1,2";
            } else if (status == 8) {
                approveStatus = "2";
            }
        }
        refresh.autoRefresh();
    }

    /**
     * Hands the order to QC2PayAcitivity.open; the list is not reloaded from this method.
     */
    private void sendQCPay(SharmacyOrderListResultBean.ListBean item) {
        QC2PayAcitivity.open(getActivity(), item);
    }

    /**
     * Sends the body from SHARE_PHARMACY_STOCK_UNLOCK. The reply is ignored and the list is not
     * reloaded.
     */
    protected void unlockStock(ReqBodyUnLockStock body) {
        HttpUtils.getInstance().unlockStock(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String a) {
            }
        });
    }
}
