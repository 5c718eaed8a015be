/*
 * Shows a paged, pull-to-refresh list of stock history records, with keyword search, a filter
 * popup and actions on each row. The filters live in the fields keyWord, startTime, endTime,
 * clinicOrg and searchStatus. Each path that changes them ends in refresh.autoRefresh(), which
 * leads to refreshData(true) and reloads page one with the current values; scrolling to the end
 * calls refreshData(false) for the next page. Tapping a row opens a detail screen, or, after a
 * confirm dialog, either revokes the record on the server or fetches its medicine lines and posts
 * them as an EventCenter event. EventBus events can also force a reload, set a date range or
 * refill the popup's supplier list.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.activity.StockHistoryDetilAcitivity;
import com.lanvilix.zhenlian.module.working.adapter.StockHistoryAdapter;
import com.lanvilix.zhenlian.module.working.bean.PutInStockInfo;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyStockHistoryDetail;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyStockHistoryList;
import com.lanvilix.zhenlian.module.working.bean.StockHistoryRootBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StockHistoryFragment extends BaseFragment implements ShaixuanStockMenuPopup.onConfimClickListener {
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    StockHistoryAdapter mAdapter;
    ShaixuanStockMenuPopup menuPopup;

    int pageNum = 1;
    /**
     * Backing list shared with mAdapter; refreshData clears it or appends to it in place, and the
     * adapter shows the change after a notify call.
     */
    List<StockHistoryRootBean.ListBean> list = new ArrayList<>();
    /**
     * 点击菜单后查询数据
     * 关键字查询
     */
    String keyWord = null, startTime = null, endTime = null, searchStatus = "-1,1,3";
    /**
     * Source filter sent with each list request; null means no source filter, and onConfimClick
     * sets it to null for a negative orderSource.
     */
    Integer clinicOrg = null;

    /**
     * Stores the function code in the arguments bundle, so initData can read it back even after
     * the fragment is recreated; from there it is handed to the adapter through setFunc.
     */
    public static StockHistoryFragment getInstance(int function) {
        StockHistoryFragment stapleDrugsListFragmment = new StockHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("function", function);
        stapleDrugsListFragmment.setArguments(bundle);
        return stapleDrugsListFragmment;
    }

    @Override
    public void initView() {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_stok_history;
    }

    /**
     * Read from the arguments in initData; it stays 0 when the key is absent.
     */
    int function = 0;

    /**
     * Wires up the adapter, the list, the search box and the refresh callbacks but sends no
     * request; the first load comes from lazyInitData. Calling initDraft with an empty list
     * creates the filter popup here, so tv_shaixuan always has a popup to show.
     */
    @Override
    public void initData() {
        function = getArguments().getInt("function", 0);
        mAdapter = new StockHistoryAdapter(R.layout.item_stock_history_states, list);
        mAdapter.setFunc(function);
        APPUtil.onBindEmptyView(mContext, mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mActivity, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StockHistoryRootBean.ListBean item = mAdapter.getItem(position);
                Intent intent = new Intent();
                // The whole row travels as an extra, so the detail screen gets it without another
                // request.
                intent.putExtra("StockHistoryListBean", item);
                switch (view.getId()) {
                    // Both ids open the detail screen with the row attached.
                    case R.id.ll_root:
                    case R.id.tv_caozuo:
                        intent.setClass(mActivity, StockHistoryDetilAcitivity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_cexiao:
                        // The action depends on stock status: 1 offers a revoke, -1 offers
                        // warehousing, and any other status, such as the 3 set after a revoke,
                        // does nothing.
                        if (item.getStockStatus() == 1) {
                            APPUtil.getConfirmDialog(getContext(), "提示", "你确定撤销入库嘛？", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Only the positive button acts; any other button leaves the
                                    // row untouched.
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        revokeWarehousing(item.getId(), position);
                                    }
                                }
                            }).show();
                        } else if (item.getStockStatus() == -1) {
                            APPUtil.getConfirmDialog(getContext(), "提示", "你确定去入库？", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        warehousing(item, position);
                                    }
                                }
                            }).show();
                        }

                        break;
                }

            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key-up means one Enter press searches once instead of on both
                // down and up; returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    searchData();
                }
                return false;
            }
        });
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
        // Lets the layout start load-more by itself when the list is scrolled to its end.
        refresh.setEnableAutoLoadMore(true);
        initDraft(new ArrayList<>());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Handles three kinds of event and ignores any other code. The filter event copies only the
     * date range and keeps the keyword, clinicOrg and searchStatus, unlike onConfimClick.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.PRICE_PRICE_CHANGE || eventCenter.getEventCode() == C.CODE.CAR_BUY_SUCCESS) {//刷新
                refresh.autoRefresh();
            } else if (eventCenter.getEventCode() == C.CODE.HISTORY_SELECT_CHANGE) {//筛选
                // The payload is cast without a check, so a sender of this code must post a
                // ReqBodyHistoryPrescriptionState.
                ReqBodyHistoryPrescriptionState data = (ReqBodyHistoryPrescriptionState) eventCenter.getData();
                startTime = data.startTime;
                endTime = data.endTime;
                refresh.autoRefresh();
            } else if (eventCenter.getEventCode() == C.CODE.GET_SUPPLIER_LIST) {//刷新供应商
                List<SupplierBean> data = (List<SupplierBean>) eventCenter.getData();
                initDraft(data);
            }
        }
    }

    /**
     * The first page is loaded here rather than in initData. hidePage then lays a no-permission
     * view over the list when the user lacks library_history.
     */
    @Override
    protected void lazyInitData() {
        refreshData(true);
        hidePage();
        APPUtil.buriedPoint("201002100", mActivity);
    }

    /**
     * 是否有入库权限
     **/
    public void hidePage() {
        // The list loads either way; without the permission, an extra view is added to the
        // fragment's root, which is cast to ViewGroup.
        boolean selectSupportUnit = UserDataUtils.getInstance().getPermissionsList().contains("library_history");
        if (!selectSupportUnit) {
            View noPermissionsView = APPUtil.getNoPermissionsView(mContext);
            ((ViewGroup) getView()).addView(noPermissionsView);
        }
    }

    /**
     * Creates the popup once and reuses it, so later calls only replace its supplier data. The
     * parameter hides the list field of the same name.
     */
    private void initDraft(List<SupplierBean> list) {
        if (menuPopup == null) {
            menuPopup = new ShaixuanStockMenuPopup(mContext);
            menuPopup.setOnConfimClickListener(this);
        }
        menuPopup.setDate(list);
    }

    @OnClick({R.id.tv_shaixuan, R.id.tv_search, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shaixuan:
                // Anchors the popup to the parent of the filter label.
                menuPopup.showPopupWindow((View) tv_shaixuan.getParent());
                break;
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_reset:
                setReSet();
                break;
        }
    }

    /**
     * Clears the search box, the keyword, every filter field and the popup's own selection, then
     * reloads page one.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        cleanShaiXuan();
        refresh.autoRefresh();
    }

    /**
     * Resets both the fields and, when the popup exists, the popup's selection, so the two stay in
     * step.
     */
    private void cleanShaiXuan() {
        cleanState();
        if (menuPopup != null) {
            menuPopup.initData();
        }
    }

    private void cleanState() {
        startTime = null;
        endTime = null;
        clinicOrg = null;
        searchStatus = "-1,1,3";
    }

    /**
     * A search replaces all filters: the keyword comes from the box, and the time, source and
     * status filters go back to their defaults before the reload. An empty box sends an empty
     * keyword rather than null.
     */
    public void searchData() {
        APPUtil.hideSoftInputFromWindow(mActivity);

        keyWord = et_search.getText().toString();
        cleanShaiXuan();
        refresh.autoRefresh();
    }

    /**
     * 刷新数据
     */
    protected void refreshData(boolean refreshBool) {
        // The request is built from the filter fields as they are at call time.
        ReqBodyStockHistoryList bodyStockHistoryList = new ReqBodyStockHistoryList(clinicOrg, keyWord, startTime, endTime);
        bodyStockHistoryList.searchStatus = searchStatus;
        // Load-more sends pageNum + 1 and stores it only on success; a refresh always sends
        // page 1 and resets pageNum only on success. Example: after the first page pageNum is 1,
        // the next load-more asks for page 2 and leaves pageNum at 2.
        HttpUtils.getInstance().getStockHistoryList(refreshBool ? 1 : pageNum + 1, bodyStockHistoryList, new BaseObserver<StockHistoryRootBean>(mActivity) {
            @Override
            protected void onHandleSuccess(StockHistoryRootBean stockHistoryRootBean) {
                // The reply can arrive after unbind has set refresh to null, so the handler stops
                // there.
                if (refresh == null) return;
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    // Turns load-more back on if an earlier last page had switched it off.
                    refresh.setNoMoreData(false);
                } else {
                    pageNum += 1;
                }
                if (stockHistoryRootBean != null && stockHistoryRootBean.getList() != null && stockHistoryRootBean.getList().size() > 0) {
                    list.addAll(stockHistoryRootBean.getList());
                } else {
                    // An empty page shows this toast after a refresh and after a load-more alike.
                    ToastUtils.showLong(mContext, "没有查询到相关信息！");
                }
                // Marks the end when nothing is listed, when the body is null, or when the list
                // holds at least total rows. Example: with a total of 25, load-more stays on at 20
                // rows and stops at 25.
                if (list.size() == 0 || stockHistoryRootBean == null || list.size() >= stockHistoryRootBean.getTotal()) {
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

    private void endRefreshList() {
        if (refresh == null) return;
        refresh.finishRefresh(0x01);
        refresh.finishLoadMore(0x01);
    }

    /**
     * 撤销入库接口
     */
    protected void revokeWarehousing(String stockHistoryId, int position) {
        // Only a reply string of exactly "true" updates the local row.
        HttpUtils.getInstance().revokeWarehousing(stockHistoryId, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String string) {
                if ("true".equals(string)) {
                    // The row is looked up by id; on a "true" reply it is set to status 3
                    // locally, without reloading. Any other reply counts as failure.
                    for (int i = 0; i < list.size(); i++) {
                        if (stockHistoryId.equals(list.get(i).getId())) {
                            list.get(i).setStockStatus(3);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    ToastUtils.showLong(mContext, "撤销成功！");
                } else {
                    ToastUtils.showLong(mContext, "撤销失败！");
                }
            }
        });
    }

    /**
     * Shows a loading dialog, fetches the record's medicine lines, and hands them on through a
     * PUT_IN_STORAGE event instead of opening a screen itself. The dialog is dismissed in
     * onEndNetwork.
     */
    protected void warehousing(StockHistoryRootBean.ListBean item, int position) {
        MaterialDialog build = APPUtil.getLoadingDialog(mActivity, "请稍等", "加载中...");
        build.show();
        HttpUtils.getInstance().loadAllStockDetailsByEntity(new ReqBodyStockHistoryDetail(item.getId()), new BaseObserver<List<RecordMedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> tList) {
                // A null or empty reply does nothing: it posts no event and shows no toast.
                if (tList != null && tList.size() > 0) {
                    PutInStockInfo data = new PutInStockInfo();
                    // The type is taken from the first line only and decides for the whole record.
                    data.typeName = tList.get(0).getTypeName();//判断是否中药制剂
                    data.supplierOrgId = item.getSupplierOrgId();
                    data.supplierOrgName = item.getSupplierOrgName();
                    data.stockHistoryId = item.getId();
                    data.tList = tList;
                    // contains searches the fixed text, so the check passes for any typeName that
                    // appears in that text as a substring.
                    if ("中药颗粒瓶装，中药颗粒袋装，中药饮片，中西成药".contains(data.typeName)) {
                        APPUtil.post(new EventCenter(C.CODE.PUT_IN_STORAGE, data));
                    } else {
                        ToastUtils.showLong(mContext, "手机暂时不支持" + data.typeName + "类型的药品入库！");
                    }
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                build.dismiss();
            }
        });
    }

    @Override
    public void onConfimClick(ReqBodyHistoryPrescriptionState data) {
        if (data == null) {
            cleanState();
        } else {
            startTime = data.startTime;
            endTime = data.endTime;
            // Example: an orderSource of -1 gives a null clinicOrg, while 5 gives 5.
            clinicOrg = data.orderSource < 0 ? null : data.orderSource;
            if (data.status == -1) {
                searchStatus = "-1,1,3";
            } else if (data.status == 0) {
                searchStatus = "-1";
            } else if (data.status == 1) {
                searchStatus = "1";
            } else if (data.status == 2) {
                searchStatus = "3";
            }
        }
        refresh.autoRefresh();
    }

}
