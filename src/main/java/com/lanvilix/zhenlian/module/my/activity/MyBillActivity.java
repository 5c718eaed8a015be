/*
 * Loads the user's bills ten at a time through HttpUtils.loadBill and shows them in a list with
 * pull-to-refresh and load-more. A refresh requests page 1 and replaces the list; a load-more
 * requests pageNum + 1 and appends to it. pageNum changes only when a response arrives, so a
 * failed request leaves it on the last page loaded. Load-more is switched off once the list holds
 * as many bills as the reported total.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.BillBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单: the wallet's bills, the money into and out of its balance, a page at a time.
 */
public class MyBillActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so it is only cleared and added to, never replaced.
     */
    private final List<BillBean.ListBean> list = new ArrayList<>();
    private BaseAdapter<BillBean.ListBean, BaseViewHolder> adapter;
    private SmartRefreshLayout refresh;
    /**
     * Last page loaded, counting from 1.
     */
    private int pageNum = 1;

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_bill;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("账单");
        adapter = new BaseAdapter<BillBean.ListBean, BaseViewHolder>(R.layout.item_wallet_bill, list) {
            @Override
            protected void convert(BaseViewHolder helper, BillBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_time, item.getCreateTime());
                // Positive amounts get a plus sign and negatives keep their own minus: 12.5 shows
                // "+12.5", -3.0 shows "-3.0", 0.0 shows "0.0".
                helper.setText(R.id.tv_money, (item.getMoney() > 0 ? "+" : "") + item.getMoney());
            }
        };
        APPUtil.onBindEmptyView(mContext, adapter);
        RecyclerView recyclerView = findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(refreshLayout -> refreshData(true));
        refresh.setOnLoadMoreListener(refreshLayout -> refreshData(false));
        // The first load counts as a refresh, so it asks for page 1.
        refreshData(true);
    }

    private void refreshData(boolean isRefresh) {
        // The page is worked out when the request is made, but pageNum advances only on success.
        // After pages 1 and 2 have arrived, a load-more asks for page 3.
        HttpUtils.getInstance().loadBill(isRefresh ? 1 : pageNum + 1, 10, UserDataUtils.getInstance().getUserInfo().getId(), new BaseObserver<BillBean>(mActivity) {
            @Override
            protected void onHandleSuccess(BillBean result) {
                if (isRefresh) {
                    pageNum = 1;
                    list.clear();
                    // A refresh turns load-more back on in case an earlier end of data had
                    // switched it off.
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                if (result != null && result.getList() != null) {
                    list.addAll(result.getList());
                }
                // With a total of 25, the list holds 25 after three pages, so load-more ends; a
                // null result ends it too.
                if (result == null || list.size() >= result.getTotal()) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onEndNetwork() {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }
}
