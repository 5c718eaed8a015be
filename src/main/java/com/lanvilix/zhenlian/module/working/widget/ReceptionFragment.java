/*
 * Shows a paged, filterable list of prescription orders for one tab, selected by the "function"
 * argument, and handles deleting, refunding and collecting payment on those orders. The search
 * box, the filter popup and EventBus events set the filter fields, then autoRefresh reloads from
 * page 1 through refreshData, and load-more appends the next page. Payment starts in
 * initPayWayPop, which may first check stock. The InputPopup callbacks then either charge directly
 * or scan a code, and scan payments run through sendQCPay and may poll on mHandler until the order
 * reports paid. After a payment, aiRuGui runs a 入柜 step, and closeRuGui and closePay each raise a
 * flag that closeOpenPersALL checks.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ValidStateMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.activity.PurchaseDetilShareAcitivity;
import com.lanvilix.zhenlian.module.working.activity.ReceptionDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.SelectRefundAcitivity;
import com.lanvilix.zhenlian.module.working.adapter.ReceptionAdapter;
import com.lanvilix.zhenlian.module.working.bean.PaymentOrderResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyReceivables;
import com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.listener.DialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 处方订单列表
 */
public class ReceptionFragment extends BaseFragment implements ShaixuanReceptionMenuPopup.onConfimClickListener, InputPopup.compeleteCallBack, InputDoctorPopup.compeleteCallBack {
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;//SmartRefreshLayout
    @BindView(R.id.et_search)
    EditText et_search;
    ReceptionAdapter mAdapter;
    /**
     * Last page merged into list, 1-based. A refresh resets it to 1, and a load-more asks for
     * pageNum + 1 and bumps it only when that request succeeds.
     */
    int pageNum = 1;
    /**
     * Backing list handed to the adapter by reference, so refreshData changes it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    List<ReceptionRootBean.ListBean> list = new ArrayList<>();

    /**
     * Filter values copied into every list request by refreshData. searchData and setReSet change
     * keyWord, and cleanState, onConfimClick and the HISTORY_SELECT_CHANGE event change the other
     * five.
     */
    String keyWord = null;
    String payment = null;
    String orderType = null;
    String startTime = null;
    String endTime = null;
    String medicineType = null;
    /**
     * Built once on the first filter click and reused, so reset and search call its initData to
     * clear what it shows.
     */
    ShaixuanReceptionMenuPopup menuPopup;


    InputDoctorPopup inputDoctorPopup;//医生输入密码

    /**
     * Created lazily by initPayWayPop. setQcCode, onPaySuccess and paySuccess use it without a
     * null check, so they rely on a payment having been started first.
     */
    InputPopup payWayPop;

    /**
     * Replaced by each new loading dialog. go2PayPurchaseOrder shows whichever dialog was created
     * last rather than building its own.
     */
    MaterialDialog loadingDialog;

    int function = 0;//0处方流转-门诊1处方流转-云诊所处方2处方流转-网店订单3处方流转-网店退款
    /**
     * Row index of the last child click. It stays -1 until then, and the delete and pay events
     * only act on it when it is 0 or more.
     */
    int selectPosition = -1;

    /**
     * Prescription categories whose getPrescription() values are used as keys when reading the
     * stock-validation response in initPayWayPop.
     */
    List<TitlePrescriptionBean> mTilte = new ArrayList<>();

    /**
     * Factory that stores the tab code under "function" in the arguments, where initData reads it
     * back, defaulting to 0.
     */
    public static ReceptionFragment getInstance(int type) {
        ReceptionFragment dealerFragment = new ReceptionFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("function", type);
        dealerFragment.setArguments(arguments);
        return dealerFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_reception;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @OnClick({R.id.tv_shaixuan, R.id.tv_search, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The filter button opens the filter popup. Reset and search both end in autoRefresh,
            // which reloads page 1 through the refresh listener.
            case R.id.tv_shaixuan:
                setShaiXuan(true);
                initDraft();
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
     * Clears the keyword and every filter, including the popup's own state, before reloading.
     * searchData keeps the keyword and clears only the filters.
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
    public void onDestroy() {
        // Drops every pending poll runnable so the payment check loop cannot fire after the
        // fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * @Description: 清空筛选信息
     */
    private void cleanShaiXuan() {
        cleanState();
        if (menuPopup != null) {
            menuPopup.initData();
        }
    }

    /**
     * Clears the filter fields but not keyWord. cleanShaiXuan adds the popup reset on top of this.
     */
    private void cleanState() {
        payment = null;
        orderType = null;
        startTime = null;
        endTime = null;
        medicineType = null;
    }


    @Override
    public void initView() {
        // Seven category entries. The label passed for several of them comes from string
        // resources, and the last three use literal text.
        mTilte.add(new TitlePrescriptionBean("袋装", "袋装", getResources().getString(R.string.string76)));
        mTilte.add(new TitlePrescriptionBean("瓶装", "瓶装", getResources().getString(R.string.string93)));
        mTilte.add(new TitlePrescriptionBean("饮片", "饮片", getResources().getString(R.string.string92)));
        mTilte.add(new TitlePrescriptionBean("成药", "成药", getResources().getString(R.string.string77)));
        mTilte.add(new TitlePrescriptionBean("输液", "输液", "输液"));
        mTilte.add(new TitlePrescriptionBean("疗程", "疗程", "疗程"));
        mTilte.add(new TitlePrescriptionBean("敷贴", "敷贴处方", "中药敷贴"));
    }

    @Override
    public void initData() {
        // The tab code must be read before the adapter is built, because setFunc and the row
        // handlers below depend on it.
        function = getArguments().getInt("function", 0);
        mAdapter = new ReceptionAdapter(R.layout.item_reception, list);
        mAdapter.setFunc(function);
        APPUtil.onBindEmptyView(mContext, mAdapter);
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(mContext);
        mlinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(mlinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // One listener for all row buttons, telling them apart by view id. Each click first builds
        // an Intent that carries the row bean and the tab code.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReceptionRootBean.ListBean item = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("ReceptionListBean", item);
                intent.putExtra("function", function);
                // Kept in a field because the delete confirmation and the later EventBus delete
                // and pay events read the row index after this handler has returned.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.tv_function://收款
                        initPayWayPop(item);
                        break;
                    case R.id.iv_del://删除
                        APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这条订单嘛？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    // Reads selectPosition when the dialog is confirmed, not the
                                    // position that was captured at click time.
                                    delete(selectPosition);
                                }
                            }
                        }).show();

                        break;
                    case R.id.ll_item_root://详情
                    case R.id.tv_detil://详情
                        // Rows with identification 0 open the detail screen only for doctor-visit
                        // or online-doctor users, or on tab 1. All other rows open it
                        // unconditionally.
                        if (item.getIdentification() == 0) {
                            if(UserDataUtils.getInstance().isDoctorVisits() || UserDataUtils.getInstance().isDoctorOnline() || function == 1) {
                                intent.setClass(mActivity, ReceptionDetilAcitivity.class);
                                startActivity(intent);
                            }

                        } else {
                            intent.setClass(mActivity, ReceptionDetilAcitivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_tuikuan://退款
                        intent.setClass(mActivity, SelectRefundAcitivity.class);
                        // Request code 9530 is matched in onActivityResult, which reloads the list
                        // when the refund screen returns RESULT_OK.
                        startActivityForResult(intent, 9530);
                        break;
                }
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键抬起时搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchData();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself after the search starts.
                return false;
            }
        });


        // A pull-down reloads page 1 and a pull-up fetches the next page. Both go through
        // refreshData, which ends both animations in onEndNetwork.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });

        refresh.setEnableAutoLoadMore(true);

    }

    /**
     * @Description: 懒加载的方式
     */
    @Override
    protected void lazyInitData() {
        // The first page is loaded lazily when the fragment first becomes visible. Each of the
        // four tab codes then reports its own buried-point code.
        refreshData(true);
        if (function == 0) {//处方流转-门诊
            APPUtil.buriedPoint("200701000", mActivity);
        } else if (function == 1) {//处方流转-云诊所处方
            APPUtil.buriedPoint("200701100", mActivity);
        } else if (function == 2) {//处方流转-网店订单
            APPUtil.buriedPoint("200701200", mActivity);
        } else if (function == 3) {//处方流转-网店退款
            APPUtil.buriedPoint("200701300", mActivity);
        }
    }


    /**
     * @Favorites: 初始化收款弹窗
     */
    private void initPayWayPop(ReceptionRootBean.ListBean item) {
        // The popup is created once and this fragment is registered as its callback, so CallBack,
        // PayBeanCallBack and ScanQCCode below receive its results.
        if (payWayPop == null) {
            payWayPop = new InputPopup(mContext);
            payWayPop.setCompeleteCallBack(this);
        }

        // A sharedOrgId of 0 marks an order from the user's own pharmacy. It is sent as null, and
        // any other value is boxed and sent.
        Long sharedOrgId = null;
        if (item.getSharedOrgId() != 0) {
            sharedOrgId = Long.valueOf(item.getSharedOrgId());
        }

        // Orders of type "5" skip the stock check and open the payment popup at once. Every other
        // type waits for validReceivablesMedicine.
        if ("5".equals(item.getOrderType())) {
            payWayPop.setItem(item);
            payWayPop.showPopupWindow();
        } else {
            //判断库存信息
            loadingDialog = APPUtil.getLoadingDialog(mContext, "请稍等", "正在加载...");
            loadingDialog.show();
            HttpUtils.getInstance().validReceivablesMedicine(item.getId(), sharedOrgId, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String s) {
                    // A body shorter than three characters, for example "{}" or "[]", counts as
                    // passing the check. Anything longer is read as a JSON object of problem
                    // lists.
                    if(TextUtils.isEmpty(s) || s.length() <= 2) {//如果是空的就是成功的-其他回来就是不成功的
                        payWayPop.setItem(item);
                        payWayPop.showPopupWindow();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Each category key present in the response is parsed and checked
                            // separately, so several keys with problems can produce several
                            // warning dialogs. In that branch the payment popup is not opened.
                            for (TitlePrescriptionBean bean : mTilte) {
                                String key = bean.getPrescription();
                                String json = jsonObject.optString(key);
                                if(!TextUtils.isEmpty(json)) {
                                    List<ValidStateMedicineInfo> medicineList = JSON.parseArray(json, ValidStateMedicineInfo.class);
                                    validStockMedicine(item, key, medicineList, true);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Sorts the reported medicines into four buckets and, if any bucket is non-empty, shows one
     * warning that names them. isCanQiu adds the closing "cannot collect" sentence.
     */
    private void validStockMedicine(ReceptionRootBean.ListBean item, String key, List<ValidStateMedicineInfo> medicineList, boolean isCanQiu) {
        //去判断各种情况
        List<ValidStateMedicineInfo> notStock = new ArrayList<>();
        List<ValidStateMedicineInfo> noGoods = new ArrayList<>();
        List<ValidStateMedicineInfo> xiaJia = new ArrayList<>();
        List<ValidStateMedicineInfo> limData = new ArrayList<>();
        // The status checks run in order and each medicine lands in at most one bucket, so a
        // status of -1, 0 or 2 is never checked for stock.
        for (ValidStateMedicineInfo info : medicineList) {
            if (info.getStatus() == -1) {//没有找到对应的商品
                noGoods.add(info);
            } else if (info.getStatus() == 0) {//已下架
                xiaJia.add(info);
            } else if (info.getStatus() == 2) {//临期药品
                limData.add(info);
            } else if (info.getStock() != null) {
                if (item.getSharedOrgId() != 0) {//共享药房
                    if (UserDataUtils.getInstance().getOrgInfo().getMedicineCenterRoomClinic().getOpenStock() != 1) {
                        notStock.add(info);
                    }
                } else {//我的药房
                    if (UserDataUtils.getInstance().getOrgInfo().getOpenStock() != 1) {
                        notStock.add(info);
                    }
                }
            }
        }

        // Nothing is shown when all four buckets are empty.
        if (!notStock.isEmpty() || !noGoods.isEmpty() || !xiaJia.isEmpty() || !limData.isEmpty()) {
            // The prefix names the user's own or the shared pharmacy based on sharedOrgId. The
            // bucket texts follow in a fixed order: missing, delisted, short of stock, near
            // expiry.
            StringBuffer mTipStr = new StringBuffer("我的药房中");
            if (item.getSharedOrgId() != 0) {
                mTipStr = new StringBuffer("共享药房中");
            }

            if (!noGoods.isEmpty()) {
                mTipStr.append("没有下列药品：");

                for (ValidStateMedicineInfo m : noGoods) {
                    mTipStr.append(m.getFullName());
                    mTipStr.append(",");
                }
            }

            if (!xiaJia.isEmpty()) {
                for (ValidStateMedicineInfo m : xiaJia) {
                    mTipStr.append(m.getFullName());
                    mTipStr.append(",");
                }
                mTipStr.append("已下架，");
            }


            if (!notStock.isEmpty()) {
                for (ValidStateMedicineInfo m : notStock) {
                    mTipStr.append(m.getFullName());
                    mTipStr.append(",");
                }
                mTipStr.append("库存不足，");
            }

            if (!limData.isEmpty()) {
                for (ValidStateMedicineInfo m : limData) {
                    mTipStr.append(m.getFullName());
                    mTipStr.append(",");
                }
                mTipStr.append("为临期药品，");
            }
            if(isCanQiu) {
                mTipStr.append("不可收银！");
            }

            APPUtil.getConfirmDialog(mActivity, "温馨提示", mTipStr.toString(), new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (which.equals(DialogAction.POSITIVE)) {

                    }
                }
            }).show();
            return;
        }
    }


    /**
     * @Favorites: 显示筛选弹窗
     */
    private void initDraft() {
        // The popup is built with the tab code, so each tab gets filter options for its own list.
        if (menuPopup == null) {
            menuPopup = new ShaixuanReceptionMenuPopup(mContext, function);
            menuPopup.setOnConfimClickListener(this);
        }
        menuPopup.showPopupWindow(tv_shaixuan);
    }


    /**
     * @Favorites: 按关键字搜索
     */
    public void searchData() {
        APPUtil.hideSoftInputFromWindow(mActivity);
        // The search text is taken as typed. An empty box gives an empty string, not null, which
        // is then sent as keyWord.
        keyWord = et_search.getText().toString();
        cleanShaiXuan();
        refresh.autoRefresh();
    }


    /**
     * @Description: 刷新集合 refreshBool=true下拉刷新
     */
    protected void refreshData(final boolean refreshBool) {
        // Negative tab codes never load a list. closeOpenPersALL only posts its completion event
        // for those codes.
        if (function < 0) {
            return;
        }
        ReqBodyPrecriptionOrderList mInfo = new ReqBodyPrecriptionOrderList(function);
        mInfo.keyWord = keyWord;
        mInfo.payment = payment;
        mInfo.orderType = orderType;
        mInfo.startTime = startTime;
        mInfo.endTime = endTime;
        mInfo.medicineType = medicineType;
        // Tab 3, the refund list, sends isRefund 1 and clears isPay on the request built from the
        // tab code.
        if (this.function == 3) {
            mInfo.isPay = null;
            mInfo.isRefund = 1;
        }
        // Doctor-visit users without a selected org and online-doctor users load from the patrol
        // endpoint. Everyone else uses getPrescriptionOrderList, and both branches share the same
        // paging logic.
        if (UserDataUtils.getInstance().isDoctorVisitsNoSelectOrg() || UserDataUtils.getInstance().isDoctorOnline()) {
            //加载处方订单列表
            HttpUtils.getInstance().getPatrolPrescriptionOrderList(refreshBool ? 1 : pageNum + 1, mInfo, new BaseObserver<ReceptionRootBean>(mActivity) {
                @Override
                protected void onHandleSuccess(ReceptionRootBean model) {
                    // A null refresh view means the fragment's views are gone, so a late response
                    // is dropped.
                    if (refresh == null) return;
                    if (refreshBool) {
                        pageNum = 1;
                        list.clear();
                        refresh.setNoMoreData(false);
                    } else {
                        pageNum++;
                    }
                    if (model != null && model.getList() != null && model.getList().size() > 0) {
                        list.addAll(model.getList());
                    }
                    // Load-more is turned off once nothing is loaded or everything has arrived.
                    // For example, 20 rows loaded against a total of 20 ends paging, and a refresh
                    // turns it back on with setNoMoreData(false).
                    if (list.size() == 0 || model == null || list.size() >= model.getTotal()) {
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
        } else {
            //加载处方订单列表
            HttpUtils.getInstance().getPrescriptionOrderList(refreshBool ? 1 : pageNum + 1, mInfo, new BaseObserver<ReceptionRootBean>(mActivity) {
                @Override
                protected void onHandleSuccess(ReceptionRootBean model) {
                    if (refresh == null) return;
                    if (refreshBool) {
                        pageNum = 1;
                        list.clear();
                        refresh.setNoMoreData(false);
                    } else {
                        pageNum++;
                    }
                    if (model != null && model.getList() != null && model.getList().size() > 0) {
                        list.addAll(model.getList());
                    } else {
                        // This branch also shows the toast when a load-more page comes back empty,
                        // not only when the first page is empty.
                        ToastUtils.showLong(mContext, "没有查询到相关信息！");
                    }
                    if (list.size() == 0 || model == null || list.size() >= model.getTotal()) {
                        mAdapter.loadMoreEnd();//将上拉加载功能切回初始状态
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
    }

    /**
     * @Description: 刷新结束
     */
    private void endRefreshList() {
        if (refresh == null) {
            return;
        }
        // The argument is the delay in milliseconds before the header and footer animations
        // finish.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }


    /**
     * 处理刷新、筛选、删除和收款事件
     **/
    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event != null) {
            // A price change reloads page 1 with the current filters.
            if (event.getEventCode() == C.CODE.PRICE_PRICE_CHANGE) {
                refresh.autoRefresh();
            } else if (event.getEventCode() == C.CODE.HISTORY_SELECT_CHANGE) {//子界面的弹出菜单发起的筛选事件
                ReqBodyHistoryPrescriptionState shaixuanState = (ReqBodyHistoryPrescriptionState) event.getData();
                startTime = shaixuanState.startTime;
                endTime = shaixuanState.endTime;

                // This event fills the fields the opposite way from onConfimClick: status goes to
                // payment and orderSource to orderType, and a negative value clears the field. For
                // example, status 1 and orderSource -1 give payment "1" and orderType null.
                payment = shaixuanState.status < 0 ? null : shaixuanState.status + "";
                orderType = shaixuanState.orderSource >= 0 ? shaixuanState.orderSource + "" : null;

                refresh.autoRefresh();
            } else if (event.getEventCode() == C.CODE.DELET_RECEPTION_FRAGMENT_ITME) {//删除
                // Several tab instances may receive the same event. Only the one whose tab code
                // equals the event position acts on it.
                if (function != event.getEventPosition()) {
                    return;
                }
                if (selectPosition >= 0) {
                    delete(selectPosition);
                }
            } else if (event.getEventCode() == C.CODE.PAY_RECEPTION_FRAGMENT_ITME) {//收款弹窗
                if (function != event.getEventPosition()) {
                    return;
                }
                if (selectPosition >= 0) {
                    // Re-opens payment for the row that was last clicked in this tab.
                    initPayWayPop(mAdapter.getItem(selectPosition));
                }
            } else if (event.getEventCode() == C.CODE.PAY_OPEN_PERSCRIPTION_ORDER) {//收款弹窗
                if (function != event.getEventPosition()) {
                    return;
                }
                // The event carries the order bean itself, so no row selection is needed.
                initPayWayPop((ReceptionRootBean.ListBean) event.getData());
            }
        }
    }

    /**
     * @Favorites: 设置筛选状态：
     */
    private void setShaiXuan(boolean flag) {
    }

    /**
     * 删除订单
     *
     * @param position
     */
    private void delete(int position) {
        // The row is removed locally only when the server answers exactly "true". Any other answer
        // leaves the list unchanged.
        HttpUtils.getInstance().delPrescriptionOrder(mAdapter.getItem(position).getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String value) {
                if ("true".equals(value)) {
                    mAdapter.delet(position);
                    ToastUtils.showLong(mContext, "删除成功！");
                }
            }
        });
    }


    /**
     * 退款
     *
     * @param position
     */
    private void refundPrescriptionOrder(int position) {
        // The row is removed when the response text contains "success". A null response would
        // throw in contains.
        HttpUtils.getInstance().refundPrescriptionOrder(mAdapter.getItem(position).getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String value) {
                if (value.contains("success")) {
                    mAdapter.delet(position);
                    ToastUtils.showLong(mContext, "退款成功！");//退款
                }
            }
        });
    }


    /**
     * 入柜
     *
     */
    private void receivablesPrescri(ReceptionRootBean.ListBean bean, List<RecordMedicineInfo> medicineInfoList) {


        // Builds the nested body for savePrescriptionInfo: patient contact, patient id with
        // creator, order totals, and one row per medicine under the 中药颗粒瓶装 key, in both
        // presOrderMap and prescription.
        Map<String, Object> map = new HashMap<>();

        Map<String, Object> map2 = new HashMap<>();
        map2.put("userName", bean.getUserName());
        map2.put("sex", bean.getSex());
        map2.put("phone", bean.getUserPhone());
        map.put("UserTokenBean", map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("id", bean.getUserId() + "");
        map3.put("createUserName", bean.getCreateUserName());

        map.put("patientInfo", map3);

        Map<String, Object> map4 = new HashMap<>();
        map4.put("totlMoney", bean.getTotalMoney());
        map4.put("derateMoney", bean.getDerateMoney());

        map.put("orderInfo", map4);

        List<Map<String, Object>> list1 = new ArrayList<>();
        Map<String, Object> map5 = new HashMap<>();
        // Each medicine becomes a map with snake_case keys holding its serial number, name, count
        // and price.
        for (RecordMedicineInfo info : medicineInfoList) {
            Map<String, Object> map7 = new HashMap<>();
            map7.put("medicinal_serial_no", info.getMedicinalSerialNo());
            map7.put("full_name", info.getMedicinalName());
            map7.put("sale_total", info.getCommodityCount());
            map7.put("commodity_price", info.getPrice());
            list1.add(map7);
        }
        map5.put("中药颗粒瓶装", list1);

        Map<String, Object> map8 = new HashMap<>();
        // The prescription-level saleTotal comes from the first medicine only. The caller passes a
        // list it has already checked is non-empty.
        map8.put("saleTotal", medicineInfoList.get(0).getSaleTotal());
        Map<String, Object> map6 = new HashMap<>();
        map6.put("中药颗粒瓶装", map8);
        map.put("prescription", map6);
        map.put("presOrderMap", map5);

        // The request goes to the address from getDomainAddress(). The response body is ignored,
        // and the step is marked finished in onEndNetwork.
        HttpUtils.getInstance().savePrescriptionInfo(UserDataUtils.getInstance().getDomainAddress(), map, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String value) {
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                closeRuGui();
            }
        });
    }

    //收款
    private void receivablesPrescriptionOrder(ReceptionRootBean.ListBean item) {
        // Direct collection without a scanned code. Shared-pharmacy orders also send the
        // receiver's contact and address fields.
        if (item == null) {
            return;
        }
        ReqBodyReceivables mReq = new ReqBodyReceivables();
        if (item.getSharedOrgId() != 0) {
            mReq.receiver = item.getReceiver();
            mReq.receiverPhone = item.getReceiverPhone();
            mReq.receiverAddress = item.getReceiverAddress();
            mReq.receiverProvince = item.getReceiverProvince();
            mReq.receiverCounty = item.getReceiverCounty();
            mReq.receiverCity = item.getReceiverCity();
        }

        loadingDialog = APPUtil.getLoadingDialog(mContext, "请稍等", "正在加载...");
        loadingDialog.show();
        // The order's own payment method, pay amount and derate amount are sent. The loading
        // dialog is dismissed in onEndNetwork.
        HttpUtils.getInstance().receivablesPrescriptionOrder(item.getId(), item.getPayment(), item.getPayMoney()
                , item.getDerateMoney(), mReq, new BaseObserver<String>(mActivity) {
                    @Override
                    protected void onHandleSuccess(String value) {
                        onPaySuccess(item, value);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void onPaySuccess(ReceptionRootBean.ListBean item, String value) {
        // Success is detected by the text "success" anywhere in the response. On success the list
        // reloads and the popup is closed and cleared before the follow-up steps.
        if (value.contains("success")) {
            refreshData(true);
            payWayPop.dismiss();
            payWayPop.setQcCode("");
            // Shared-pharmacy orders go on to the purchase-order prompt instead of showing the
            // success toast, and closePay marks that prompt finished.
            if (item.getSharedOrgId() != 0) {
                go2PayPurchaseOrder(item);
            } else {
                ToastUtils.showLong(mContext, "收款成功！");
            }
            // The 入柜 step starts for every successful direct payment, whatever the pharmacy type.
            aiRuGui(item);
        } else {
            // On failure, a non-empty body is read for its "msg" text. A body that is not JSON, or
            // that has no msg, only logs the exception and shows no toast.
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject json = new JSONObject(value);
                    String msg = json.getString("msg");
                    ToastUtils.showLong(mContext, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showLong(mContext, "付款失败！");
            }
        }
    }

    /**
     * @Description: 出库单已生成，询问是否立即支付
     */
    private void go2PayPurchaseOrder(ReceptionRootBean.ListBean item) {
        // Asks whether to pay the generated purchase order now. Both answers end in closePay, and
        // paying now first looks up the purchase order by the prescription id.
        APPUtil.getConfirmDialog(mContext, "温馨提示", "出库单已生成，是否立即支付？", "立即支付", "稍后支付", new DialogListener() {
            @Override
            public void onPositive(MaterialDialog mMaterialDialog) {
                mMaterialDialog.dismiss();

                // Shows the dialog that receivablesPrescriptionOrder created and dismissed
                // earlier.
                loadingDialog.show();

                //根据处方单id查询采购单
                HttpUtils.getInstance().getByPrescriptionOrderId(item.getId(), new BaseObserver<SharmacyOrderListResultBean.ListBean>(mActivity) {
                    @Override
                    protected void onHandleSuccess(SharmacyOrderListResultBean.ListBean listBean) {
                        Intent intent = new Intent();
                        intent.putExtra("SharmacyOrderListBean", listBean);
                        intent.setClass(mActivity, PurchaseDetilShareAcitivity.class);
                        // Tab code 3 is passed to the purchase detail screen.
                        intent.putExtra("function", 3);
                        startActivity(intent);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        // closePay runs when the lookup ends in the onEndNetwork hook, together
                        // with dismissing the dialog.
                        closePay();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });

            }

            @Override
            public void onNegative(MaterialDialog mMaterialDialog) {
                mMaterialDialog.dismiss();
                // Choosing to pay later also marks the payment branch finished so the completion
                // check can proceed.
                closePay();
            }
        }).show();
    }

    @Override
    public void onConfimClick(ReqBodyHistoryPrescriptionState mInfo) {
        // A null result from the filter popup means a full reset. Otherwise the popup's indexes
        // are mapped to request values.
        if (mInfo == null) {//为空就重置
            setReSet();
        } else {
            startTime = mInfo.startTime;
            endTime = mInfo.endTime;
            // status -1 clears orderType, and other values are shifted up by one. For example,
            // status 0 gives "1" and status 3 gives "4".
            if (mInfo.status < 0) {
                orderType = null;
            } else {
                orderType = (mInfo.status + 1) + "";
            }
            // Status 2 is special: it filters by medicineType "疗程" and clears the orderType set
            // just above.
            if (mInfo.status == 2) {
                medicineType = "疗程";
                orderType = null;
            } else {
                medicineType = null;
            }

            // orderSource -1 clears payment, 0 to 2 are sent as is, and values above 2 skip one.
            // For example, 3 is sent as "4".
            payment = mInfo.orderSource < 0 ? null : (mInfo.orderSource > 2 ? mInfo.orderSource + 1 : mInfo.orderSource) + "";
            refresh.autoRefresh();
        }
    }


    /**
     * @param bean identification为0时扫码收款，否则直接收款
     */
    @Override
    public void CallBack(ReceptionRootBean.ListBean bean, String value) {
        // Rows with identification 0 are paid by scanning a customer code. Other rows are charged
        // directly.
        if (bean.getIdentification() == 0) {
            ScanQCCode();
        } else {
            receivablesPrescriptionOrder(bean);
        }
    }

    /**
     * Reuses a single doctor popup, refilled with the chosen row's bean each time.
     */
    private void initPayWayDoctorPop(int position) {
        ReceptionRootBean.ListBean item = mAdapter.getItem(position);
        if (inputDoctorPopup == null) {
            inputDoctorPopup = new InputDoctorPopup(mContext);
            inputDoctorPopup.setCompeleteCallBack(this);
        }
        inputDoctorPopup.setItem(item);
        inputDoctorPopup.showPopupWindow();
    }


    @Override
    public void PayBeanCallBack(ReceptionRootBean.ListBean bean, String value) {
        // A code typed or delivered by a popup goes through the same payment path as a scanned
        // code.
        sendQCPay(bean, value);
    }

    @Override
    public void ScanQCCode() {
        go2ZXingCheckPermission();
    }

    /**
     * @Description: 扫码及退款返回结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request 1000 carries the scanned text in the codedContent
        // extra, and 9530 is the refund screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    //进行解码成功
                    String codedContent = data.getStringExtra("codedContent");
                    if (!TextUtils.isEmpty(codedContent)) {
                        // A non-empty scan fills both popups and starts the code payment straight
                        // away.
                        setQcCode(codedContent);
                    } else {
                        ToastUtils.showLong(mContext, "请重新扫描！");
                    }
                }
            } else if (requestCode == 9530) {
                refresh.autoRefresh();
            }
        }
    }

    /**
     * @Description: 设置二维码
     */
    private void setQcCode(String codedContent) {
        // Pushes the code into every popup that exists. An empty string is used after failures to
        // clear the fields without paying.
        if (inputDoctorPopup != null) {
            inputDoctorPopup.setQcCode(codedContent);
        }
        payWayPop.setQcCode(codedContent);
        // A non-empty code pays for the bean currently held by payWayPop.
        if (!TextUtils.isEmpty(codedContent)) {
            sendQCPay(payWayPop.getItem(), codedContent);
        }
    }


    /**
     * Set by startPollCheck and read by the runnable to choose between the 2000 ms polling branch
     * and the 300 ms idle branch.
     */
    private boolean isCheckResult = false;
    /**
     * Handler created with the fragment, so the poll runnable is posted back to the thread that
     * created the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * The loop reschedules itself forever. While isCheckResult is set it polls every 2000 ms, and
     * otherwise it only wakes every 300 ms. The loop stops only when the handler is cleared.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isCheckResult) {
                //查询订单是否了支付
                pollCheck();
                //循环查询周期为2秒
                mHandler.postDelayed(this, 2000);
            } else {
                //延迟器
                mHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * Any earlier loop is removed before the new one is posted, so only one loop runs. The first
     * poll comes after 3000 ms and later ones every 2000 ms: at 3 s, 5 s, 7 s and so on.
     */
    private void startPollCheck() {
        //查询是否支付了
        isCheckResult = true;
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 3000);
    }

    /**
     * @Favorites: 扫码支付
     */
    private void sendQCPay(ReceptionRootBean.ListBean item, String qcCode) {
        // The order is stored in a field because pollCheck and the 入柜 call after a polled success
        // read it later, outside this call.
        orderItem = item;
        loadingDialog = APPUtil.getLoadingDialog(mContext, "请稍等", "正在加载...");
        loadingDialog.show();
        ReqBodyReceivables mReq = new ReqBodyReceivables();
        if (item.getSharedOrgId() != 0) {
            mReq.receiver = item.getReceiver();
            mReq.receiverPhone = item.getReceiverPhone();
            mReq.receiverAddress = item.getReceiverAddress();
            mReq.receiverProvince = item.getReceiverProvince();
            mReq.receiverCounty = item.getReceiverCounty();
            mReq.receiverCity = item.getReceiverCity();
        }

        // The scanned code, derate amount and order type are sent together with the receiver
        // fields that are filled only for shared orders.
        HttpUtils.getInstance().orderPpayment(orderItem.getId(), qcCode, item.getDerateMoney(), item.getOrderType(), 2, null, mReq, new BaseObserver<PaymentOrderResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(PaymentOrderResultBean paymentResultBean) {
                // Result codes 1, 4 and 0 are handled. Any other code changes nothing, so the
                // loading dialog stays open.
                if (paymentResultBean != null && paymentResultBean.getCode() == 1) {//支付成功
                    loadingDialog.hide();
                    paySuccess();
                } else if (paymentResultBean != null && paymentResultBean.getCode() == 4) {//等待用户输入密码
                    // Code 4 leaves the loading dialog open while polling decides the outcome.
                    startPollCheck();
                } else if (paymentResultBean != null && paymentResultBean.getCode() == 0) {//失败
                    loadingDialog.hide();
                    setQcCode("");
                    ToastUtils.showShort(mContext, "支付失败！请获取最新的收款码重试！");
                }
            }

            @Override
            public void onHandleError(BaseErrorBean bean) {
                super.onHandleError(bean);
                loadingDialog.hide();
                setQcCode("");
                ToastUtils.showShort(mContext, "支付失败！请获取最新的收款码重试！");
            }
        });
    }

    private ReceptionRootBean.ListBean orderItem;

    private void pollCheck() {
        //查询订单支付状态
        HttpUtils.getInstance().loadOrderStateById(this.orderItem.getId(), new BaseObserver<ReceptionRootBean.ListBean>(mActivity) {
            @Override
            protected void onHandleSuccess(ReceptionRootBean.ListBean listBean) {
                // isPay 0 is read as the customer cancelling. It reuses paySuccess only for its
                // cleanup, which stops the loop and reloads the list.
                if (listBean != null && listBean.getIsPay() == 0) {
                    //未支付
                    paySuccess();
                    ToastUtils.showShort(mContext, "用户取消支付！");
                } else if (listBean != null && (listBean.getIsPay() == 1 || listBean.getIsPay() == 2)) {
                    //支付成功
                    paySuccess();
                    // Only the paid outcome runs the 入柜 step for the polled order and closes the
                    // doctor popup.
                    aiRuGui(orderItem);
                    ToastUtils.showShort(mContext, "支付成功！");
                    if (inputDoctorPopup != null) {
                        inputDoctorPopup.dismiss();
                    }
                } else {
                    // Any other state, or a null bean, stops polling and clears the entered code.
                    mHandler.removeCallbacksAndMessages(null);
                    loadingDialog.hide();
                    setQcCode("");
                    ToastUtils.showShort(mContext, "支付异常！");
                }
            }

            @Override
            public void onHandleError(BaseErrorBean bean) {
                super.onHandleError(bean);
                loadingDialog.hide();
                setQcCode("");
                // A request error also clears all handler callbacks, which ends the loop.
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Shared cleanup for every finished code payment: it hides loading, resets the pay popup,
     * reloads page 1 and removes all pending poll runnables.
     */
    private void paySuccess() {
        loadingDialog.hide();
        payWayPop.dismiss();
        payWayPop.setQcCode("");
        refresh.autoRefresh();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set to true once the 入柜 step has finished. Together with sharePayBool it gates the
     * completion event.
     */
    private boolean ruGuiBool = false;
    /**
     * False while a shared-pharmacy purchase payment is still pending. Own-pharmacy orders set it
     * to true at once because they have no such step.
     */
    private boolean sharePayBool = true;



    //入柜
    private void aiRuGui(ReceptionRootBean.ListBean item) {
        // Set before the 入柜 work starts, so a shared order waits for closePay as well as
        // closeRuGui.
        if (item.getSharedOrgId() != 0) {
            sharePayBool = false;
        } else {
            sharePayBool = true;
        }

        if (item == null && TextUtils.isEmpty(item.getMedicineType())) {
            closeRuGui();
            return;
        }

        // Every early exit still calls closeRuGui, so ruGuiBool is raised even when there is
        // nothing to submit.
        if (TextUtils.isEmpty(item.getMedicineType()) || item.getMedicineType().indexOf("中药颗粒瓶装") == -1 || TextUtils.isEmpty(UserDataUtils.getInstance().getDomainAddress())) {
            //不含中药颗粒瓶装或没有柜子地址时，直接结束入柜
            closeRuGui();
            return;
        }

        // Loads the order's detail by id. Only the 中药颗粒瓶装 entry of the JSON response is used.
        ReqBodyPrecriptionOrderDetail mInfo = new ReqBodyPrecriptionOrderDetail(item.getId());

        //加载每个处方的数据
        HttpUtils.getInstance().loadAllOrderDetailsByEntity(mInfo, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String json) {
                if (json != null && json.length() > 0) {
                    try {
                        // optString returns an empty string for a missing key. An empty or
                        // unparsable list, like a JSONException, ends the step through closeRuGui
                        // without submitting.
                        List<RecordMedicineInfo> infolist = JSON.parseArray(new JSONObject(json).optString("中药颗粒瓶装"), RecordMedicineInfo.class);
                        if (infolist != null && infolist.size() > 0) {
                            receivablesPrescri(item, infolist);
                        } else {
                            closeRuGui();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        closeRuGui();
                    }
                } else {
                    closeRuGui();
                }
            }
        });
    }


    /**
     * Marks the 入柜 branch finished, then re-checks whether both branches are done.
     */
    private void closeRuGui() {
        ruGuiBool = true;//表示入柜由回来了
        closeOpenPersALL();
    }

    /**
     * Marks the shared purchase-payment branch finished, then runs the same check.
     */
    private void closePay() {
        //共享药房采购单支付流程结束
        sharePayBool = true;//表示支付也回来了
        closeOpenPersALL();
    }

    /**
     * For tab codes 0 and above nothing is posted. Only a negative code with both branches
     * finished posts PAY_OPEN_PERSCRIPTION_ORDER_SUCCESS.
     */
    private void closeOpenPersALL() {
        if (function >= 0) {

        } else {
            if (ruGuiBool && sharePayBool) {//入柜和支付都结束后发送通知
                APPUtil.post(new EventCenter(C.CODE.PAY_OPEN_PERSCRIPTION_ORDER_SUCCESS));
            }
        }
    }

}
