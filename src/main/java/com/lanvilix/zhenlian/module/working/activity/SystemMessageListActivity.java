/*
 * Shows the latest system messages in a vertical list. Cached messages from `HomeActivity` are
 * shown first, and the server copy is reloaded on every resume. When the org version is 4, a
 * second request then appends one synthetic "unbind" notice per branch store that asked to leave
 * its head store. `list` is the adapter's only backing list and is changed in place. `unbindList`
 * remembers which entries are synthetic so that each refresh swaps them out instead of stacking
 * duplicates.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.working.adapter.SystemMessageAdapter;
import com.lanvilix.zhenlian.module.working.bean.ReqBodySystemMessage;
import com.lanvilix.zhenlian.module.working.bean.RetailShopResultBean;
import com.lanvilix.zhenlian.module.working.bean.SystemMessageBean;
import com.lanvilix.zhenlian.module.working.bean.SystemMessageResultBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新消息列表
 */
public class SystemMessageListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    SystemMessageAdapter mAdapter;
    /**
     * Page number sent with each request; `refreshData` only ever sets it back to 1.
     */
    int pageNum = 1;
    /**
     * Backing list handed to the adapter; every change must be followed by `notifyDataSetChanged`
     * to show up.
     */
    List<SystemMessageBean> list = new ArrayList<>();
    /**
     * Entries built from branch unbind requests, kept so the next `queryApplyReleasePageList` can
     * remove exactly these from `list` before adding the new set.
     */
    List<SystemMessageBean> unbindList = new ArrayList<>();

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        mTvTitle.setText("最新消息");
        // Copies the cached messages into the activity's own list so content appears before the
        // network reply arrives.
        if (HomeActivity.systemMessageBeanList != null) {
            list.clear();
            list.addAll(HomeActivity.systemMessageBeanList);
        }
        mAdapter = new SystemMessageAdapter(R.layout.item_system_message, list);
        APPUtil.onBindEmptyView(mContext, mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.default_line_color)));
        mRecyclerView.setAdapter(mAdapter);
        // Only a tap on the row root opens the detail screen, which receives the tapped bean under
        // the key "SystemMessageBean".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item_root) {
                    Intent intent = new Intent(mActivity, SystemMessageDetailActivity.class);
                    intent.putExtra("SystemMessageBean", mAdapter.getItem(position));
                    startActivity(intent);
                }
            }
        });
        mAdapter.notifyDataSetChanged();
        // The static cache is cleared once copied, so a later opening of this screen does not seed
        // from the same data again.
        HomeActivity.systemMessageBeanList = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one and each return from the detail screen.
        refreshData(true);
    }

    @Override
    protected int getView() {
        return R.layout.activity_circle_message_list;
    }

    /**
     * 刷新列表数据
     *
     * @param refreshBool 刷新时间换起 还是 加载更多
     */
    protected void refreshData(boolean refreshBool) {
        // The page size of 2000 asks for the whole message set in one page.
        HttpUtils.getInstance().loadSystemMessage(pageNum, 2000, new ReqBodySystemMessage(0),
                new BaseObserver<SystemMessageResultBean>(mActivity) {
                    @Override
                    protected void onHandleSuccess(SystemMessageResultBean data) {
                        // A null or empty reply empties the list, which also drops any unbind
                        // notices until the follow-up query adds them back.
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            // A refresh replaces the contents. Otherwise the list is compared with
                            // the server total: with total 30 and 30 items already held, the
                            // adapter is told loading has ended; with 20 held, the page is
                            // appended.
                            if (refreshBool) {
                                pageNum = 1;
                                list.clear();
                                list.addAll(data.getList());
                            } else {
                                if (list.size() >= data.getTotal()) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    list.addAll(data.getList());
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            list.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        // Runs only after the message request has ended, so the unbind notices are
                        // added after the refresh branch has already cleared and refilled `list`.
                        queryApplyReleasePageList();
                    }
                });
    }

    /**
     * 查询申请分店列表
     */
    public void queryApplyReleasePageList() {
        // Other org versions get no unbind notices and leave
        // `HomeActivity.messageChainReleaseList` unchanged.
        if (UserDataUtils.getInstance().getOrgInfo().getVersion() != 4) return;
        HttpUtils.getInstance().queryApplyReleasePageList(1, 2000, new BaseObserver<RetailShopResultBean>(mActivity) {

            @Override
            protected void onHandleSuccess(RetailShopResultBean resultBean) {
                // Removes the notices added last time before rebuilding them, so repeated resumes
                // do not duplicate them.
                list.removeAll(unbindList);
                unbindList.clear();
                if (resultBean.getList() != null) {
                    for (RetailShopResultBean.ListBean listBean : resultBean.getList()) {
                        SystemMessageBean systemMessageBean = new SystemMessageBean();
                        systemMessageBean.setTitle("解绑提示");
                        // For a branch named "A" the text becomes "【A】分店，申请解除总店绑定。".
                        systemMessageBean.setDescription(String.format("【%s】分店，申请解除总店绑定。", listBean.getOrgName()));
                        systemMessageBean.setRemoveBindReason(listBean.getRemoveBindReason());
                        systemMessageBean.setOrgId(listBean.getOrgId());
                        list.add(systemMessageBean);
                        unbindList.add(systemMessageBean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Publishes the raw branch list to `HomeActivity`, even when it is null.
                HomeActivity.messageChainReleaseList = resultBean.getList();
            }
        });
    }
}
