/*
 * Lists the comments of the course given to newInstance, ten per page, each with its replies
 * joined under it. load(true) fetches page 1 and replaces the list, and load(false) fetches the
 * next page and appends it. pageNum only moves after a successful answer, so a failed load-more
 * retries the same page. Loading more stops once the list holds the server's total. Every onResume
 * reloads from page 1.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.CommentBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoComment;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a video course, ten a page, with their replies. Reloaded each time the page
 * comes into view; "回复" asks the screen for a reply to that comment (event 543).
 */
public class FragmentLiveComment extends BaseFragment {
    /**
     * Shared with the adapter: change it, then call notifyDataSetChanged.
     */
    private final List<CommentBean.ListBean> comments = new ArrayList<>();
    private BaseAdapter<CommentBean.ListBean, BaseViewHolder> adapter;
    private SmartRefreshLayout refresh;
    /**
     * The last page loaded with success; it is 1 after any refresh.
     */
    private int pageNum = 1;

    public static FragmentLiveComment newInstance(String courseId) {
        FragmentLiveComment fragment = new FragmentLiveComment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initView() {
        // Uses getView, so it only works once the fragment's view exists.
        RecyclerView list = getView().findViewById(R.id.rv_live);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseAdapter<CommentBean.ListBean, BaseViewHolder>(R.layout.item_live_comment, comments) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getCreateTime());
                StringBuilder replies = new StringBuilder();
                if (item.getReplyList() != null) {
                    for (CommentBean.ReplyBean reply : item.getReplyList()) {
                        // Replies are joined with a newline between them. For example, two replies
                        // give "A：hi" and "B：ok" on two lines, with no leading newline.
                        replies.append(replies.length() > 0 ? "\n" : "").append(reply.getUserName()).append("：").append(reply.getContent());
                    }
                }
                helper.setText(R.id.tv_replies, replies);
                // The replies line is hidden when the comment has none.
                helper.setGone(R.id.tv_replies, replies.length() > 0);
                // The event carries the comment's id and 1; the screen handling it opens the reply
                // input.
                helper.getView(R.id.tv_reply).setOnClickListener(v -> APPUtil.post(new EventCenter(C.CODE.STUDY_SHOW_COMMENT, item.getId(), 1)));
            }
        };
        list.setAdapter(adapter);
        refresh = getView().findViewById(R.id.refresh);
        refresh.setOnRefreshListener(refreshLayout -> load(true));
        refresh.setOnLoadMoreListener(refreshLayout -> load(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page shows, dropping any extra pages loaded before.
        load(true);
    }

    private void load(final boolean refreshBool) {
        // Only set by newInstance; a fragment made another way has no arguments here.
        String courseId = getArguments().getString("courseId");
        // The page asked for is 1 on refresh and pageNum + 1 otherwise, so after two pages it is
        // 3. The course id goes both as an argument and in the body.
        HttpUtils.getInstance().queryCommentList(refreshBool ? 1 : pageNum + 1, 10, courseId, new ReqBodyVideoComment(courseId),
                new BaseObserver<CommentBean>((Activity) mContext) {
                    @Override
                    protected void onHandleSuccess(CommentBean result) {
                        // The list is only reset once the answer comes, so a failed refresh keeps
                        // the old comments showing.
                        if (refreshBool) {
                            pageNum = 1;
                            comments.clear();
                            refresh.setNoMoreData(false);
                        } else {
                            pageNum++;
                        }
                        if (result != null && result.getList() != null) {
                            comments.addAll(result.getList());
                        }
                        // With a total of 23, pages give 10, 20 and 23 items, and the third stops
                        // loading more. A null result also stops it.
                        if (result == null || comments.size() >= result.getTotal()) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onEndNetwork() {
                        // Called at the end either way, so whichever spinner was started gets
                        // closed.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }
}
