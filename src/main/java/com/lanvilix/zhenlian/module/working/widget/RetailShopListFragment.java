/*
 * Shows a paged, searchable list of the organisation's clinics with their status, and lets the
 * user filter by keyword, status and area, add a clinic, stop or start one, or open its report.
 * The filter controls write the fields keyWord, state, areaId and areaLevel and then call
 * refresh.autoRefresh, whose listener runs refreshData, which reads those fields into the request
 * body. initData loads the area tree and the remaining seat count, and adding a clinic is gated on
 * that count being above zero. When it is zero, a purchase popup is shown, and the payment outcome
 * comes back through EventBus events or, when no event arrives, is reported from onResume.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.lanvilix.zhenlian.module.my.bean.OrgVersionResultBean;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.activity.AddClinicActivity;
import com.lanvilix.zhenlian.module.working.activity.ClinicReportFormsActivity;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterRetailShopList;
import com.lanvilix.zhenlian.module.working.bean.RetailShopAreaResultBean;
import com.lanvilix.zhenlian.module.working.bean.RetailShopParentResultBean;
import com.lanvilix.zhenlian.module.working.bean.RetailShopResultBean;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.WheelPickerArea2Layout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Filter state lives in fields shared between the click handlers, the popups and refreshData, so
 * any control that changes a filter must also trigger a refresh for the list to match it.
 */
public class RetailShopListFragment extends BaseFragment {

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.tv_address)
    TextView tv_address;
    BaseAdapter mListAdapter;

    /**
     * A null filter field means no restriction for that criterion, because the value is copied
     * into the request body as it is.
     */
    String keyWord = null;
    Integer state = null;
    Integer areaLevel = null;
    Integer areaId = null;
    /**
     * Number of the last page that loaded successfully; load-more asks for the page after it.
     */
    int pageNum = 1;
    /**
     * Backing list handed to the adapter in initRv, so it must be changed in place with clear and
     * addAll, never replaced, or the adapter would keep showing the old instance.
     */
    List<RetailShopResultBean.ListBean> list = new ArrayList<>();


    SelectTypeBottomPopup selectTypeBottomPopup;
    private List<TypeInfo> dataList = new ArrayList<>();
    List<RetailShopAreaResultBean> dataStrList = new ArrayList<>();
    /**
     * Picker column indexes, not area ids: oneId indexes dataStrList and twoId indexes that
     * entry's area tree list.
     */
    Integer oneId, twoId;
    private BottomSheetDialog mSheetDialog;
    private WheelPickerArea2Layout mView;
    RetailShopResultBean.ListBean itemBean;
    /**
     * Stays null until queryParentByOrgId succeeds, and the add-clinic button waits on that.
     */
    Integer surplusSeatCount = null;
    /**
     * Set just before AddClinicActivity opens, so onResume knows to fetch the seat count again.
     */
    boolean addClinic = false;

    @OnClick({R.id.ll_add_pro_service, R.id.tv_address, R.id.tv_shaixuan, R.id.tv_reset, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_pro_service: // 添加诊所
                // Three cases: no seat count yet, no seats left (offer a purchase), or seats left
                // (open the add screen with the count).
                if(surplusSeatCount == null) {
                    ToastUtils.showShort(mContext, "请稍等...");
                }else if(surplusSeatCount.intValue() == 0) {
                    // Confirming the dialog starts the purchase flow, which loads the version list
                    // first when it is not cached.
                    APPUtil.showCommonTipsDialog(mContext, "温馨提示", "当前分店数为0\n需要购买才能添加诊所", "去购买", "取消", new ChangeDosageDialog.ConfirmClickListener() {
                        @Override
                        public void ConfirmClick(String text) {
                            loadOrgVersion();
                        }
                    });
                } else {
                    addClinic = true;
                    Bundle bundle = new Bundle();
                    bundle.putInt("surplusSeatCount", surplusSeatCount);
                    openActivity(AddClinicActivity.class, bundle);
                }
                break;
            case R.id.tv_address: // 地址选择
                showBottomDialog(dataStrList);
                break;
            case R.id.tv_reset: // 重置
                setReSet();
                break;
            case R.id.tv_search: // 搜索
                searchData();
                break;
            case R.id.tv_shaixuan: // 筛选
                showSelectTypeBottomPopup();
                break;
        }
    }

    /**
     * The popup is built once from mOrgVersionResultBean, so the bean must be loaded before the
     * first call to showSelectAddSubbranchBottomPopup.
     */
    SelectAddSubbranchBottomPopup mSelectAddSubbranchBottomPopup;
    OrgVersionResultBean mOrgVersionResultBean;

    /**
     * 请选择添加分店规格
     */
    public void showSelectAddSubbranchBottomPopup() {
        // Later calls reuse the same popup, which keeps the bean it was created with.
        if (mSelectAddSubbranchBottomPopup == null) {
            mSelectAddSubbranchBottomPopup = new SelectAddSubbranchBottomPopup(mContext, mOrgVersionResultBean);
            mSelectAddSubbranchBottomPopup.setOnItemClickListener(new SelectAddSubbranchBottomPopup.onItemSelectListener() {
                @Override
                public void onWechatPay() {
                    // 微信支付
                    mEventComed = false;
                    mIsPay = true;
                }
            });
        }
        mSelectAddSubbranchBottomPopup.showPopupWindow();
    }

    /**
     * 加载版本信息
     */
    private void loadOrgVersion() {
        // Once the version bean is cached, the network call is skipped.
        if (mOrgVersionResultBean != null) {
            showSelectAddSubbranchBottomPopup();
            return;
        }
        MaterialDialog loadingDialog = APPUtil.getLoadingDialog(mActivity, "请稍等", "加载中...");
        loadingDialog.show();
        HttpUtils.getInstance().loadAllVersionPrice(new BaseObserver<List<OrgVersionResultBean>>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(List<OrgVersionResultBean> mList) {
                // The entry at index 3 is the one used, so a list with fewer than four entries is
                // treated as an error.
                if (mList != null && mList.size() >= 4) {
                    mOrgVersionResultBean = mList.get(3);
                    // 弹出选择
                    showSelectAddSubbranchBottomPopup();
                } else {
                    ToastUtils.showShort(mContext, "版本获取异常！");
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The loading dialog is closed here, when BaseObserver reports the end of the
                // request, rather than only on success.
                loadingDialog.dismiss();
            }
        });
    }

    private void showSelectTypeBottomPopup() {
        if (selectTypeBottomPopup == null) {
            selectTypeBottomPopup = new SelectTypeBottomPopup(mContext, 3);
            selectTypeBottomPopup.setOnItemClickListener(new SelectTypeBottomPopup.onItemClickListener() {
                @Override
                public void onPopupItemClick(int position, TypeInfo typeInfo) {
                    tv_shaixuan.setText(typeInfo.getOptionName());
                    state = typeInfo.getId();
                    // Id 0 is the "全部" option from initData; turning it into null sends no status
                    // filter at all.
                    if (state == 0) {
                        state = null;
                    }
                    // autoRefresh fires the onRefresh listener set in initLazyView, which reloads
                    // page 1 with the new state.
                    refresh.autoRefresh();
                }
            });
        }
        APPUtil.hideSystemKeyBoard(mActivity);
        selectTypeBottomPopup.setDate(dataList);
        selectTypeBottomPopup.setTitle("请选择状态");
        // Highlights the option whose label matches the current filter text.
        selectTypeBottomPopup.setSelectItem(tv_shaixuan.getText().toString());
        selectTypeBottomPopup.showPopupWindow();
    }

    private void showBottomDialog(List list) {
        // The area list is empty until queryChildAreaList succeeds, so the picker is not opened
        // before then.
        if (list.size() <= 0) {
            ToastUtils.showShort(mContext, "请稍等");
            return;
        }
        // The picker view and the sheet are created once; later calls only feed them fresh data.
        if (mView == null) {
            mView = new WheelPickerArea2Layout(mContext);
            mView.setTitle("请选择地区");
            mView.setWheelPickerClickListener(new WheelPickerArea2Layout.PickerClickListener() {
                @Override
                public void onCancel() {
                    mSheetDialog.dismiss();
                }

                @Override
                public void onSubmit(String name, Integer oneId, Integer twoId, Integer threeId) {
                    // The second column, when present, overrides the first. Index 0 of each second
                    // column is the "全部" child inserted by queryChildAreaList, which copies its
                    // parent's id and level, so picking it filters the same way as the parent.
                    // threeId is not used.
                    RetailShopListFragment.this.oneId = oneId;
                    RetailShopListFragment.this.twoId = twoId;
                    if (mSheetDialog != null) {
                        mSheetDialog.dismiss();
                    }
                    tv_address.setText(name);
                    RetailShopAreaResultBean parent = dataStrList.get(RetailShopListFragment.this.oneId);
                    areaLevel = parent.getAreaLevel();
                    areaId = parent.getAreaId();
                    if (RetailShopListFragment.this.twoId != null) {
                        RetailShopAreaResultBean area = parent.getAreaTreeList().get(RetailShopListFragment.this.twoId);
                        areaLevel = area.getAreaLevel();
                        areaId = area.getAreaId();
                    }
                    refresh.autoRefresh();
                }
            });
        }
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(mContext);
            mSheetDialog.setContentView(mView);
        }
        mView.setData(list);
        mSheetDialog.show();
    }

    private void setReSet() {
        // Clearing the text triggers the TextWatcher, but that watcher acts only while the box has
        // focus; the autoRefresh at the end reloads either way.
        et_search.setText("");
        keyWord = null;
        state = null;
        areaLevel = null;
        areaId = null;
        tv_address.setText("全部");
        tv_shaixuan.setText("全部");
        refresh.autoRefresh();
    }

    /**
     * Unlike the TextWatcher, this takes the box text without trimming it.
     */
    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        keyWord = et_search.getText().toString();
        refresh.autoRefresh();
    }

    /**
     * mIsPay is true between starting a WeChat payment and handling its outcome; mEventComed
     * records whether any PayEvent has arrived since that payment started.
     */
    private boolean mIsPay;
    private boolean mEventComed = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Set before the mIsPay check, so onResume does not report a failure for a payment whose
        // event has already arrived.
        mEventComed = true;
        // Only a payment started from this fragment is handled, and clearing mIsPay makes any
        // repeated event a no-op.
        if (mIsPay) {
            mIsPay = false;
            if (event.isSuccess()) {
                // 支付成功
                ToastUtils.showShort(mContext, "支付成功！");
                if (mSelectAddSubbranchBottomPopup != null) {
                    mSelectAddSubbranchBottomPopup.dismiss();
                }
                // 刷新剩余分店数
                queryParentByOrgId();
            } else {
                ToastUtils.showShort(mContext, "支付失败请重试！");
            }
        }
    }

    /**
     * Without a threadMode this uses EventBus's default posting thread, and it ignores events
     * until hasFetchData is set.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null && hasFetchData) {
            if (eventCenter.getEventCode() == C.CODE.ORG_VERSION__PAY_SUCCESS) {
                ToastUtils.showShort(mContext, "购买成功！可继续添加诊所");
                if (mSelectAddSubbranchBottomPopup != null) {
                    mSelectAddSubbranchBottomPopup.dismiss();
                }
                queryParentByOrgId();
            } else if (eventCenter.getEventCode() == C.CODE.ADD_SUB_BRANCH) {
                // This event code reopens the purchase flow, using the cached version bean if
                // there is one.
                loadOrgVersion();
            }
        }
    }

    /**
     * The argument is stored in the arguments Bundle under the "function" key.
     */
    public static RetailShopListFragment newInstance(int function) {
        RetailShopListFragment fragment = new RetailShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("function", function);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        bindViews();
    }

    /**
     * setOnKeyListener keeps a single listener, so the identical one set later in initLazyView
     * replaces this one.
     */
    private void bindViews() {
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP counts, so one Enter press runs one search; returning false lets
                // the key continue its normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchData();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipping text changes made while the box has no focus keeps programmatic
                // changes, such as the one in setReSet, from starting a search.
                if (!et_search.hasFocus()) {
                    return;
                }
                keyWord = et_search.getText().toString().trim();
                // An empty keyword clears the rows at once, before the unfiltered reload returns.
                // This assumes initRv has already created mListAdapter.
                if (TextUtils.isEmpty(keyWord)) {
                    list.clear();
                    mListAdapter.notifyDataSetChanged();
                }
                // Each edit calls refreshData directly instead of autoRefresh, so no refresh
                // header is shown while typing.
                refreshData(true);
            }
        });
    }

    @Override
    public void initData() {
        // The ids are the status codes sent as the filter and checked in the row binding: 1
        // awaiting activation, 2 awaiting binding, 3 bound, 4 stopped, with 0 meaning all.
        dataList.add(new TypeInfo("全部", 0));
        dataList.add(new TypeInfo("已绑定", 3));
        dataList.add(new TypeInfo("待绑定", 2));
        dataList.add(new TypeInfo("待激活", 1));
        dataList.add(new TypeInfo("已停用", 4));
        // Both requests run independently; the address picker needs the first and the add button
        // needs the second.
        queryChildAreaList();
        queryParentByOrgId();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_retail_shop_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void lazyInitData() {
        initLazyView();
    }

    /**
     * Each row's status code sets its label and badge colour, and whether its action links look
     * enabled.
     */
    public void initRv() {
        mListAdapter = new BaseAdapter<RetailShopResultBean.ListBean, BaseViewHolder>(R.layout.item_retail_shop, list) {
            @Override
            protected void convert(BaseViewHolder helper, RetailShopResultBean.ListBean item) {
                // Falls back to the temporary user name when the organisation name is empty.
                helper.setText(R.id.tv_org_name, TextUtils.isEmpty(item.getOrgName()) ? item.getTempUserName() : item.getOrgName());
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_phone, item.getPhone());
                // A region of "A" and an address of "B" give "A,B"; an empty region with address
                // "B" gives ",B".
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(item.getRegionName())) {
                    buffer.append(item.getRegionName());
                }
                if (!TextUtils.isEmpty(item.getOrgAddress())) {
                    buffer.append(",");
                    buffer.append(item.getOrgAddress());
                }
                helper.setText(R.id.tv_address, buffer.toString());
                // Rows are recycled, so the default button text and badge are set on every bind
                // and only status 4 changes them.
                helper.setText(R.id.tv_block_up, "停用");
                TextView tv = helper.getView(R.id.tv_state);
                tv.setBackgroundResource(R.drawable.shape_yellow_state);
                String format = "";
                if (item.getStatus() == 1) { // 待激活
                    format = "待激活";
                } else if (item.getStatus() == 2) { // 待绑定
                    format = "待绑定";
                } else if (item.getStatus() == 3) { //已绑定
                    tv.setBackgroundResource(R.drawable.shape_main_color_state);
                    format = "已绑定";
                } else if (item.getStatus() == 4) { //已停用
                    tv.setBackgroundResource(R.drawable.shape_red_state);
                    helper.setText(R.id.tv_block_up, "启用");
                    format = "已停用";
                }
                // Status 3 or higher shows the links in the main colour; lower codes show grey,
                // matching the click handler, which refuses them.
                if (item.getStatus() >= 3) {
                    helper.setTextColor(R.id.tv_block_up, APPUtil.getColor(mContext, R.color.main_color));
                    helper.setTextColor(R.id.tv_statement, APPUtil.getColor(mContext, R.color.main_color));
                } else {
                    helper.setTextColor(R.id.tv_block_up, APPUtil.getColor(mContext, R.color.text_color_999));
                    helper.setTextColor(R.id.tv_statement, APPUtil.getColor(mContext, R.color.text_color_999));
                }
                tv.setText(format);
                // Registering these child views is what routes their taps to the
                // OnItemChildClickListener below.
                helper.addOnClickListener(R.id.tv_statement);
                helper.addOnClickListener(R.id.tv_block_up);
            }
        };
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps within the double-click window are ignored.
                if (APPUtil.isDoubleClick())//防止双击
                    return;
                // itemBean is a field, and stopOrStartClinic reads it when the dialog is
                // confirmed, so it acts on whichever row was tapped last.
                itemBean = list.get(position);
                switch (view.getId()) {
                    case R.id.tv_block_up: // 停用启用
                        // Only bound (3) or stopped (4) clinics can be switched; 4 offers starting
                        // it again and 3 offers stopping it.
                        if (itemBean.getStatus() < 3) { // 待激活 待绑定 不允许停用启用
                            ToastUtils.showShort(mContext, "等待用户绑定！");
                        } else {
                            if (itemBean.getStatus() == 4) { // 已停用
                                APPUtil.showCommonTipsDialog(mContext, "温馨提示", String.format("确认要启用【%s】?", itemBean.getOrgName()), "确定", "取消", new ChangeDosageDialog.ConfirmClickListener() {
                                    @Override
                                    public void ConfirmClick(String text) {
                                        stopOrStartClinic(1/*0停用 1启用*/);
                                    }
                                });
                            } else {
                                APPUtil.showCommonTipsDialog(mContext, "温馨提示", String.format("确认要停用【%s】?", itemBean.getOrgName()), "确定", "取消", new ChangeDosageDialog.ConfirmClickListener() {
                                    @Override
                                    public void ConfirmClick(String text) {
                                        stopOrStartClinic(0/*0停用 1启用*/);
                                    }
                                });
                            }
                        }

                        break;
                    case R.id.tv_statement: // 报表
                        if (itemBean.getStatus() >= 3) { // 待激活 待绑定 不可查看报表
                            ClinicReportFormsActivity.opan(mActivity, itemBean);
                        } else {
                            ToastUtils.showShort(mContext, "暂不可查看！");
                        }

                        break;

                }
            }
        });
    }

    public void initLazyView() {
        initRv();
        // Sets the adapter's empty-state view, which shows when no rows are loaded.
        APPUtil.onBindEmptyView(mContext, mListAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setBackgroundResource(R.color.gray_bg_t);
        mListAdapter.notifyDataSetChanged();

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchData();
                }
                return false;
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshData(false);
            }
        });
        // Lets scrolling near the end trigger load-more, and autoRefresh then loads the first
        // page.
        refresh.setEnableAutoLoadMore(true);
        refresh.autoRefresh();
    }

    /**
     * refreshBool true reloads from page 1, false appends the next page; either way the current
     * filter fields go into the request.
     */
    protected void refreshData(boolean refreshBool) {
        BodyParameterRetailShopList bodyParameter = new BodyParameterRetailShopList();
        bodyParameter.queryParam = keyWord;
        bodyParameter.status = state;
        bodyParameter.areaId = areaId;
        bodyParameter.areaLevel = areaLevel;

        // Refresh always asks for page 1, while load-more asks for the page after pageNum, which
        // advances only on success. A refresh followed by two load-mores requests pages 1, 2 and 3,
        // with 15 rows each.
        HttpUtils.getInstance().queryChildPageList(refreshBool ? 1 : pageNum + 1, 15, bodyParameter,
                new BaseObserver<RetailShopResultBean>(mActivity) {
                    @Override
                    protected void onHandleSuccess(RetailShopResultBean result) {
                        // The result is dropped when the refresh view binding is gone.
                        if (refresh == null) return;
                        if (refreshBool) {
                            // On refresh the old rows are cleared only once the new page arrives,
                            // and the no-more-data flag is reset so load-more works again.
                            pageNum = 1;
                            list.clear();
                            refresh.setNoMoreData(false);
                        } else {
                            pageNum++;
                        }
                        if (result != null && result.getList() != null) {
                            if (result.getList().size() > 0) {
                                list.addAll(result.getList());
                            }
                        }
                        // With a total of 32, pages 1 and 2 give 30 rows, which is below the
                        // total, so paging continues; page 3 adds 2 rows, reaching 32, and paging
                        // ends. An empty list or a null result also ends paging.
                        if (list.size() == 0 || result == null || list.size() >= result.getTotal()) {
                            mListAdapter.loadMoreEnd();
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                        mListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEndNetwork() {
                        super.onEndNetwork();
                        // Ends the refresh or load-more animation once the request is over,
                        // whatever the outcome.
                        endRefreshList();
                    }
                });
    }

    /**
     * Turns the server's area tree into the two-level picker data. A parent whose children count 3
     * and 5 gets a "全部" child with a count of 8 at index 0. The top-level "全部" counts every
     * parent's own count, including "其他", which gets no "全部" child.
     */
    protected void queryChildAreaList() {
        HttpUtils.getInstance().queryChildAreaList(new BaseObserver<List<RetailShopAreaResultBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RetailShopAreaResultBean> result) {
                if (result != null && !result.isEmpty()) {
                    int totalCount = 0;
                    for (RetailShopAreaResultBean areaResultBean : result) {
                        totalCount += areaResultBean.getCount();
                        if ("其他".equals(areaResultBean.getName())) {
                            continue;
                        }
                        int subtotalCount = 0;
                        for (RetailShopAreaResultBean country : areaResultBean.getAreaTreeList()) {
                            subtotalCount += country.getCount();
                        }
                        RetailShopAreaResultBean totalAll = new RetailShopAreaResultBean("全部", subtotalCount);
                        totalAll.setAreaId(areaResultBean.getAreaId());
                        totalAll.setAreaLevel(areaResultBean.getAreaLevel());
                        areaResultBean.getAreaTreeList().add(0, totalAll);
                    }
                    // Inserting at index 0 shifts every picker index by one against the server
                    // list, which the indexes in onSubmit already account for.
                    result.add(0, new RetailShopAreaResultBean("全部", totalCount));
                    // Replaced in place because showBottomDialog and onSubmit read this same list
                    // instance.
                    dataStrList.clear();
                    dataStrList.addAll(result);
                }
            }
        });
    }

    protected void queryParentByOrgId() {
        HttpUtils.getInstance().queryParentByOrgId(new BaseObserver<RetailShopParentResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(RetailShopParentResultBean result) {
                if (result != null) {
                    // The seat count is left unchanged when the result is null.
                    surplusSeatCount = result.getSurplusSeatCount();
                }
            }
        });
    }

    List<AreaBean> areaList = new ArrayList<>();

    /**
     * Parses the area JSON returned by NetDataManager and replaces the contents of areaList.
     */
    private void getArea() {
        NetDataManager.loadAllArea(mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String result) {
                List<AreaBean> areaBeans = JSON.parseArray(result, AreaBean.class);
                areaList.clear();
                areaList.addAll(areaBeans);
            }
        });
    }

    private void endRefreshList() {
        if (refresh == null) {
            return;
        }
        // Both are finished because the request may have come from either a refresh or a
        // load-more.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    /**
     * 停用启用
     */
    private void stopOrStartClinic(int type/*0停用 1启用*/) {
        // The org id comes from the itemBean field, not from a parameter.
        HttpUtils.getInstance().stopOrStartClinic(itemBean.getOrgId(), type/*0停用 1启用*/, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                ToastUtils.showShort(mContext, (type == 1) ? "启用成功！" : "停用成功！");
                // 刷新数据
                refresh.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back after opening the add screen refetches the seat count, since adding a clinic
        // may have used a seat.
        if (addClinic) {
            addClinic = false;
            queryParentByOrgId();
        }

        // Resuming while a payment is in progress and no PayEvent has arrived is reported as a
        // failure. mIsPay stays set, so a PayEvent that arrives later is still handled.
        if (!mEventComed) { // 未接收EventBus 判断为支付失败
            if (mIsPay) {
                ToastUtils.showShort(mActivity, R.string.pay_failed);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
