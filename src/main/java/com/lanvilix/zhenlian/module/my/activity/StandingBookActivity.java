/*
 * Shows a paged list of ledger entries for one medicine id taken from the launching intent. init
 * builds the adapter, a vertical RecyclerView and the SmartRefreshLayout listeners, then initData
 * reads the id and starts an automatic refresh. Pull-to-refresh and load-more both call
 * refreshData, which requests a page through HttpUtils and, on success, replaces or extends the
 * shared list and updates pageNum. When the network call ends, endRefreshList stops both
 * indicators.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.adapter.BillAdapter;
import com.lanvilix.zhenlian.module.my.bean.TledgerInfoRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseReqBody;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 台账管理
 */
public class StandingBookActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    BillAdapter billAdapter;
    /**
     * Page last loaded. It starts at 1, and a refresh resets it to 1.
     */
    int pageNum = 1;
    /**
     * Edited in place and never reassigned; every change is followed by notifyDataSetChanged on
     * billAdapter.
     */
    List<TledgerInfoRootBean.ListBean> list = new ArrayList<>();
    /**
     * Set in initData and sent with every request; null when the intent carries no MedicineId
     * extra.
     */
    String medicineId;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_bill;
    }

    @Override
    protected void init() {
        mTvTitle.setText("台账");
        // 填充数据
        billAdapter = new BillAdapter(R.layout.item_bill, list);
        APPUtil.onBindEmptyView(mContext, billAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // 设置竖向滑动
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(billAdapter);
        billAdapter.notifyDataSetChanged();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshData(true);
                Log.e("llllllll","OnRefreshListener onRefresh");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshData(false);
                Log.e("llllllll","OnRefreshListener onLoadMore");
            }
        });

        // Runs after both listeners are set, so the automatic refresh it starts reaches the
        // refresh listener.
        initData();
    }

    private void initData() {
        medicineId = getIntent().getStringExtra("MedicineId");
        refresh.autoRefresh();
    }

    protected void refreshData(final boolean isRefresh) {
        BaseReqBody baseReqBody = new BaseReqBody(true);
        baseReqBody.medicineId=medicineId;
        // Load-more requests the page after pageNum; pageNum advances only when its rows are added.
        // For example, pageNum 2 requests page 3 and becomes 3 once that page is appended.
        HttpUtils.getInstance().loadByEntity(isRefresh ? 1 : (pageNum + 1),baseReqBody,new BaseObserver<TledgerInfoRootBean>(mActivity) {
            @Override
            protected void onHandleSuccess(TledgerInfoRootBean mInfo) {
                // A null or empty load-more reply leaves the list as it was; a null or empty
                // refresh reply clears it.
                if (mInfo!=null&&mInfo.getList()!=null&&mInfo.getList().size()>0) {
                    if(isRefresh){
                        pageNum = 1;
                        list.clear();
                        list.addAll(mInfo.getList());
                        // Re-enables load-more after an earlier no-more-data state.
                        refresh.setNoMoreData(false);
                    }else{
                        // Compares the rows already shown with the server total before adding
                        // anything. For example, with 20 shown and a total of 25, a page of 5 is
                        // appended. The next load-more sees 25 of 25, discards its rows and
                        // signals no more data.
                        if (list.size() >= mInfo.getTotal()) {
                            billAdapter.loadMoreEnd();
                            refresh.finishLoadMoreWithNoMoreData();
                        }else {
                            pageNum += 1;
                            list.addAll(mInfo.getList());
                        }
                    }
                    billAdapter.notifyDataSetChanged();
                } else if (isRefresh) {
                    pageNum = 1;
                    list.clear();
                    billAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                // Stopping the indicators here covers both request types with one call site.
                endRefreshList();
            }
        });
    }

    private void endRefreshList() {
        // refresh becomes null once the view binding's unbind runs, so a late reply must not touch
        // it.
        if (refresh == null) {
            return;
        }
        // Both finish calls are made because this method does not know which request ran; the
        // argument is a delay in milliseconds.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }
}
