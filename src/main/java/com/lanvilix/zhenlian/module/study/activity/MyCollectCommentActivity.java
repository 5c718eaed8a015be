/*
 * Lists the current user's comments ten at a time and opens the commented video when a row is
 * tapped. init builds a LiveCollectCommentAdapter over the shared list, wires pull-to-refresh and
 * load-more to refreshData, and loads page 1. Without user info, refreshData only stops the
 * spinners. Otherwise it queries by the user's id, resets or advances pageNum, appends the
 * returned page, and marks the end of data once everything is loaded. onEndNetwork stops both
 * indicators after each request.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.adapter.LiveCollectCommentAdapter;
import com.lanvilix.zhenlian.module.study.bean.CollectCommentList;
import com.lanvilix.zhenlian.module.study.bean.LiveTypes;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoComment2;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCollectCommentActivity extends BaseActivity {
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    LiveTypes.VideoTypesBean mLiveOtherColumn;
    LiveCollectCommentAdapter liveAdapter;

    int pageNum = 1;
    /**
     * Backing data for the adapter; refreshData edits it in place before notifying.
     */
    List<CollectCommentList.ListBean> list = new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "ModuleStudyMyComment");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "ModuleStudyMyComment");
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_my_collect_video;
    }

    @Override
    protected void init() {
        mTvTitle.setText("我的评论");

        liveAdapter = new LiveCollectCommentAdapter(R.layout.item_study_collect_comment, list);

        APPUtil.onBindEmptyView(mContext, liveAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 8,APPUtil.getColor(mActivity,R.color.gray_bg_t)));

        mRecyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Either child id opens the video attached to the comment.
                if (id == R.id.item_home_recommed_girdview||id == R.id.item_study_root) {
                    // A comment whose getVideo is null shows a toast instead of opening the
                    // player.
                    VideoCourseInfo model = liveAdapter.getData().get(position).getVideo();
                    if (model == null) {
                        ToastUtils.showLong(mContext, "视频已下架，无法观看！");
                        return;
                    }
                    LiveStudyActivity.opan(mActivity, model);
                }
            }
        });
        liveAdapter.notifyDataSetChanged();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                refreshData(false);
            }
        });
        refreshData(true);

        APPUtil.buriedPoint("202605100", mActivity);
    }

    /**
     * 刷新数据
     */
    protected void refreshData(boolean refreshBool) {
        // Without user info there is no id to query by. The indicators are still stopped so that
        // the pull gesture does not stay spinning.
        if (UserDataUtils.getInstance().getUserInfo() == null) {
            endRefreshList();
            return;
        }
        HttpUtils.getInstance().queryCommentList(refreshBool ? 1 : (pageNum + 1), 10, new ReqBodyVideoComment2(UserDataUtils.getInstance().getUserInfo().getId() + ""), new BaseObserver<CollectCommentList>(mActivity) {
            @Override
            protected void onHandleSuccess(CollectCommentList result) {
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    // Re-enables load-more after an earlier end-of-data.
                    refresh.setNoMoreData(false);
                } else {
                    // Load-more advances pageNum on any success, including an empty page.
                    pageNum++;
                }

                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    list.addAll(result.getList());
                }
                // Data ends when nothing is shown, the result is null, or the shown count reaches
                // the total. With a total of 23, pages of 10, 10 and 3 bring the list to 23, and
                // load-more stops.
                if(list.size() == 0 || result == null || list.size() >= result.getTotal()){
                    liveAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                liveAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    private void endRefreshList() {
        // refresh is set to null by unbind, so a callback that arrives late must check it first.
        if (refresh != null) {
            refresh.finishRefresh(1);
            refresh.finishLoadMore(1);
        }
    }
}
