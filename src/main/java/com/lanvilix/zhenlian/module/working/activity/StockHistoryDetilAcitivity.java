/*
 * Shows one stock-in record. The header comes from the record object passed in the launching
 * intent. Its medicine lines are fetched from the server by the record's id and listed in a
 * RecyclerView. init fills the header first, because refreshData later reads mBean for the
 * request. It then builds the adapter over the shared list, attaches it and loads once. Each
 * network result replaces the list contents, and every request, whether it succeeds or fails,
 * stops the refresh layout's animations. Page analytics start in onResume and end in onPause under
 * the same page name.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyStockHistoryDetail;
import com.lanvilix.zhenlian.module.working.bean.StockHistoryRootBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 入库详情
 */
public class StockHistoryDetilAcitivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_func)
    TextView tv_func;
    @BindView(R.id.tv_jianmianjine)
    TextView tv_jianmianjine;
    @BindView(R.id.tv_yifu)
    TextView tv_yifu;
    @BindView(R.id.tv_caozuoren)
    TextView tv_caozuoren;
    @BindView(R.id.tv_yingfujine)
    TextView tv_yingfujine;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.rukuren)
    TextView rukuren;
    @BindView(R.id.tv_rukuren)
    TextView tv_rukuren;

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * 当前已经显示到的页码数
     */
    int pageNum = 1;
    /**
     * The record passed in the intent under "StockHistoryListBean". initView sets it, and
     * refreshData reads it for the request id.
     */
    StockHistoryRootBean.ListBean mBean;
    BaseAdapter mAdapter;
    /**
     * The backing list handed to mAdapter. refreshData edits this same object in place and then
     * notifies the adapter, so it must not be swapped for a new list.
     */
    List<RecordMedicineInfo> list = new ArrayList<>();

    @Override
    protected int getView() {
        return R.layout.activity_stock_history_detil;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "InStorageHistoryDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "InStorageHistoryDetail");
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        initView();
        mAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_stocked_hist, list) {
            @Override
            protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                // The full name and the spec are shown on two lines, split by the newline between
                // them.
                helper.setText(R.id.tv_name, item.getFullName() + " " + "\n" + item.getAppShowRKSpec());
                helper.setText(R.id.tv_shengchanpih, TextUtils.isEmpty(item.getBatchNo()) ? "未知" : item.getBatchNo());
                String effectiveTime = item.getEffectiveTime();
                // Strings of at least 10 characters show their first 10. A null or
                // empty value, or one of fewer than 10 characters, shows "未知".
                helper.setText(R.id.tv_youxiaoqi,!TextUtils.isEmpty(effectiveTime) && effectiveTime.length() >= 10? effectiveTime.substring(0, 10) : "未知");
                // The quantity and its unit are joined with no separator.
                helper.setText(R.id.tv_caigoushuliang, item.getAppShowRKBuyNum() + item.getAppShowRKBuySpec());
                // The total price goes through APPUtil.formatDouble with 4 and then
                // StringUtil.getString before 元 is appended.
                helper.setText(R.id.tv_total_price, StringUtil.getString(APPUtil.formatDouble(item.getTotalPrice(), 4)) + "元");
                // Rows are recycled, so the expiry row's visibility is set in both branches. Only
                // a batch-management value of 1 in the org info shows it.
                if (UserDataUtils.getInstance().getOrgInfo().getBatchManage() == 1) {
                    helper.getView(R.id.ll_youxiaoqi).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_youxiaoqi).setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.ll_item_root);
            }
        };
        APPUtil.onBindEmptyView(mContext, mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(8, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(mAdapter);
        // Loads only after the adapter is attached, so the first result has a view to update.
        initData();
        // initData has turned off pull-to-refresh and load-more, so these listeners fire only if
        // those gestures are enabled again. A pull calls a replacing load, and load-more calls a
        // non-replacing one.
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
    }

    private void initView() {
        mTvTitle.setText("入库详情");
        // The launching intent must carry this extra, because every header field below and the
        // later request read from it.
        mBean = getIntent().getParcelableExtra("StockHistoryListBean");
        tv_func.setText(mBean.getSupplierOrgName());
        tv_jianmianjine.setText(StringUtil.getString(mBean.getTotalPrice()) + "元");
        // tv_yifu shows the record id and tv_yingfujine its creation time.
        tv_yifu.setText(mBean.getId());
        tv_caozuoren.setText(mBean.getCreateUserName());
        tv_yingfujine.setText(mBean.getCreateTime());
        tv_state.setText(mBean.getStockStatusStr());
        // The stock user row appears only when the status is 1, and an empty name shows 未知. For
        // other statuses the two views keep the visibility the layout gives them.
        if (mBean.getStockStatus() == 1) {
            rukuren.setVisibility(View.VISIBLE);
            tv_rukuren.setVisibility(View.VISIBLE);
            tv_rukuren.setText(TextUtils.isEmpty(mBean.getStockUserName()) ? "未知" : mBean.getStockUserName());
        }
    }

    private void initData() {
        // Turns off both gestures before the first load, which is always a replacing one
        // (refreshBool true).
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        refreshData(true);
    }

    protected void refreshData(final boolean refreshBool) {
        //获取入库历史详情
        ReqBodyStockHistoryDetail entity = new ReqBodyStockHistoryDetail(mBean.getId());
        HttpUtils.getInstance().loadAllStockDetailsByEntity(entity, new BaseObserver<List<RecordMedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> loadbean) {
                // A null or empty result changes nothing, so earlier rows stay on screen. Only a
                // refreshing load rewrites the list.
                if (loadbean != null && loadbean.size() > 0) {
                    if (refreshBool) {
                        pageNum = 1;
                        //清空旧数据
                        list.clear();
                        //添加新数据
                        list.addAll(loadbean);
                        // Clears any no-more-data state the layout kept from earlier loads.
                        refresh.setNoMoreData(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        } );
    }

    /**
     * 停止刷新控件
     */
    private void endRefreshList() {
        // The view fields are nulled when bindings are cleared, so a response that arrives after
        // that must not touch the layout.
        if (refresh == null) {
            return;
        }
        // Stops both animations with a 1 ms delay. Calling both covers whichever gesture started
        // the load.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (null != event) {
            switch (event.getEventCode()) {

            }
        }
    }

    /**
     * The switch has no cases, so any click passed in does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
