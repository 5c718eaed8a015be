/*
 * Lists the doctor's consultation orders page by page and opens OnlineMessage2Activity for a
 * tapped one. onResume reloads the first page each time the screen returns, and pull gestures on
 * the SmartRefreshLayout refresh or fetch the next page. loadData requests orders through
 * HttpUtils.getPrescriptionOrderList with isConsultation set, then replaces or appends to the
 * shared inquiries list that the adapter renders.
 */
package com.lanvilix.zhenlian.module.visitsonline.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.visitsonline.OnlineMessage2Activity;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's interaction page: the online inquiries, each opening OnlineMessage2Activity.
 */
public class DoctorHomeFragment extends BaseFragment {
    /**
     * Shared with the adapter by reference, so every change must be followed by
     * notifyDataSetChanged.
     */
    private final List<ReceptionRootBean.ListBean> inquiries = new ArrayList<>();
    private BaseAdapter<ReceptionRootBean.ListBean, BaseViewHolder> mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The last page loaded. It only moves on success, so a failed load-more retries the same page.
     */
    private int pageNum = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_doctor_home;
    }

    @Override
    public void initView() {
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        RecyclerView rvInquiry = getView().findViewById(R.id.rv_inquiry);
        rvInquiry.setLayoutManager(new LinearLayoutManager(mContext));
        rvInquiry.setAdapter(mAdapter = new BaseAdapter<ReceptionRootBean.ListBean, BaseViewHolder>(R.layout.item_online_message, inquiries) {
            @Override
            protected void convert(BaseViewHolder helper, ReceptionRootBean.ListBean item) {
                helper.setText(R.id.tv_online_name, item.getUserName() + "  " + item.getCreateTime())
                        .setText(R.id.tv_online_content, item.getConditionDesc());
            }
        });
        // Gives the adapter an empty view to show while the list has no rows.
        APPUtil.onBindEmptyView(mContext, mAdapter);
        // The user id arrives as a string and is parsed into the int extra; parseInt throws on a
        // non-numeric id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mContext, OnlineMessage2Activity.class)
                .putExtra("inquiryId", inquiries.get(position).getInquiryId())
                .putExtra("consultationUserId", Integer.parseInt(inquiries.get(position).getUserId()))));
        refreshLayout.setOnRefreshListener(refresh -> loadData(true));
        refreshLayout.setOnLoadMoreListener(refresh -> loadData(false));
    }

    @Override
    public void onResume() {
        // Reloading the first page on each resume shows any change made in the opened inquiry
        // after returning from it.
        super.onResume();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // Asks only for consultation orders (isConsultation = 1); the constructor argument is
        // null.
        ReqBodyPrecriptionOrderList body = new ReqBodyPrecriptionOrderList(null);
        body.isConsultation = 1;
        HttpUtils.getInstance().getPrescriptionOrderList(refresh ? 1 : pageNum + 1, body, new BaseObserver<ReceptionRootBean>(mActivity) {
            @Override
            protected void onHandleSuccess(ReceptionRootBean data) {
                // A refresh resets the page to 1. A load-more that asked for page 3 records 3
                // here.
                pageNum = refresh ? 1 : pageNum + 1;
                if (refresh) {
                    inquiries.clear();
                }
                if (data != null && data.getList() != null) {
                    inquiries.addAll(data.getList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onEndNetwork() {
                // Runs the base end handling before stopping both indicators.
                super.onEndNetwork();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
