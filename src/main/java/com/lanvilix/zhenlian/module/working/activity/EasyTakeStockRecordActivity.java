/*
 * Pages through the organisation's stock-take gains and losses with pull-to-refresh and load-more.
 * refreshData builds the same filter on every call, asking for page 1 on refresh or pageNum + 1 on
 * load-more. pageNum changes only in the success callback, so a failed load-more repeats the same
 * page next time. The adapter, refresh layout and paging state are shared between init and
 * refreshData.
 */
package com.lanvilix.zhenlian.module.working.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetClinicMedicineHisList;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.working.bean.StockMedicineList;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stock-take log: every stock-take gain and loss of the organisation, newest first, page by
 * page, with the count before and after.
 */
public class EasyTakeStockRecordActivity extends BaseActivity {
    /**
     * The adapter holds this instance, so it is only cleared and appended to, never replaced.
     */
    private final List<MedicineInfo> list = new ArrayList<>();
    private BaseAdapter<MedicineInfo, BaseViewHolder> adapter;
    private SmartRefreshLayout refresh;
    /**
     * The last page loaded successfully; a refresh resets it to 1 only after its response arrives.
     */
    private int pageNum = 1;

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_easy_take_stock_record;
    }

    @Override
    protected void init() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        adapter = new BaseAdapter<MedicineInfo, BaseViewHolder>(R.layout.item_take_stock_his, list) {
            @Override
            protected void convert(BaseViewHolder helper, MedicineInfo item) {
                helper.setText(R.id.tv_name, item.getCommodityName());
                helper.setText(R.id.tv_type, item.getTypeName());
                helper.setText(R.id.tv_med_num, String.valueOf(item.getBeforeCount()));
                helper.setText(R.id.tv_med_num_now, String.valueOf(item.getAfterCount()));
            }
        };
        APPUtil.onBindEmptyView(mContext, adapter);
        RecyclerView recyclerView = findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refresh = findViewById(R.id.refresh);
        // Both gestures use the same loader; the flag picks whether the list is replaced or
        // extended.
        refresh.setOnRefreshListener(refreshLayout -> refreshData(true));
        refresh.setOnLoadMoreListener(refreshLayout -> refreshData(false));
        // The first load runs as a refresh, so it asks for page 1 and clears the list.
        refreshData(true);
    }

    private void refreshData(boolean isRefresh) {
        // The org id is read anew on every request, and the operation types restrict results to
        // gains and losses.
        ReqBodyGetClinicMedicineHisList req = new ReqBodyGetClinicMedicineHisList(null, UserDataUtils.getInstance().getOrgInfo().getId());
        req.optTypeList = Arrays.asList("盘盈", "盘亏");
        // Example: with pages 1 and 2 loaded, pageNum is 2, so load-more asks for page 3, while
        // refresh always asks for page 1.
        HttpUtils.getInstance().getPancunMedicineHisList(isRefresh ? 1 : pageNum + 1, req, new BaseObserver<StockMedicineList>(mActivity) {
            @Override
            protected void onHandleSuccess(StockMedicineList result) {
                if (isRefresh) {
                    pageNum = 1;
                    list.clear();
                    // The no-more-data flag is cleared on refresh, so load-more works again after
                    // an earlier end-of-list.
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                if (result != null && result.getList() != null) {
                    list.addAll(result.getList());
                }
                // Paging stops once the loaded count reaches the server total. For example, with a
                // total of 25, 20 rows loaded keeps load-more enabled and 25 rows ends it. A null
                // result also ends paging.
                if (result == null || list.size() >= result.getTotal()) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onEndNetwork() {
                // Both indicators are finished because the same callback serves refresh and
                // load-more; only the one that started this request is active.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }
}
