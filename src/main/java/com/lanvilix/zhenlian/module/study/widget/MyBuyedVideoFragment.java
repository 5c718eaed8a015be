/*
 * Fetches a paged list of video courses through HttpUtils.getMyCoursePage into a RecyclerView,
 * with pull-to-refresh and load-more from a SmartRefreshLayout. initView wires the list and starts
 * the first load. A matching search event stores the keyword and reloads from the first page. On
 * success, load either replaces or appends to the shared courses list, which the adapter renders
 * directly, and it switches load-more off once the list reaches the reported total.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.adapter.PayVideoAdapter;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoCourse;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseListBean;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The video courses the user bought, ten a page, searched by the keyword that event 647 brings for
 * this page (type); a tap opens the course.
 */
public class MyBuyedVideoFragment extends BaseFragment {
    /**
     * Handed to the adapter by reference and changed in place by load, so every change must be
     * followed by notifyDataSetChanged.
     */
    private final List<VideoCourseInfo> courses = new ArrayList<>();
    private PayVideoAdapter adapter;
    private SmartRefreshLayout refresh;
    /**
     * The last page that loaded. It only moves in the success callback, so a failed load-more asks
     * for the same page again.
     */
    private int pageNum = 1;
    private String keyWord;

    /**
     * The type stored here is compared with the event position in onEventMainThread, so each
     * instance reacts only to searches aimed at its own page.
     */
    public static MyBuyedVideoFragment newInstance(int type) {
        MyBuyedVideoFragment fragment = new MyBuyedVideoFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initView() {
        RecyclerView list = getView().findViewById(R.id.rv_live);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayVideoAdapter(courses);
        list.setAdapter(adapter);
        refresh = getView().findViewById(R.id.refresh);
        refresh.setOnRefreshListener(refreshLayout -> load(true));
        refresh.setOnLoadMoreListener(refreshLayout -> load(false));
        load(true);
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // getArguments is read without a null check, which works because newInstance always sets
        // the arguments.
        if (eventCenter.getEventCode() == C.CODE.SHOP_ORDER_KEYWORK_SEARCH && eventCenter.getEventPosition() == getArguments().getInt("type")) {
            keyWord = (String) eventCenter.getData();
            load(true);
        }
    }

    private void load(final boolean refreshBool) {
        ReqBodyVideoCourse body = new ReqBodyVideoCourse();
        // An empty keyword is sent as null, so a cleared search lists every course instead of
        // searching for an empty string.
        body.keyword = keyWord == null || keyWord.isEmpty() ? null : keyWord;
        // A refresh asks for page 1, and a load-more asks for pageNum + 1; for example, page 3
        // after two pages have loaded.
        HttpUtils.getInstance().getMyCoursePage(refreshBool ? 1 : pageNum + 1, 10, body, new BaseObserver<VideoCourseListBean>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(VideoCourseListBean result) {
                if (refreshBool) {
                    pageNum = 1;
                    courses.clear();
                    // Turns load-more back on after an earlier refresh or search had marked the
                    // end of the list.
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                if (result != null && result.getList() != null) {
                    courses.addAll(result.getList());
                }
                // With a total of 23, the third page brings the list to 23 and load-more is
                // switched off. A null result also ends paging.
                if (result == null || courses.size() >= result.getTotal()) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onEndNetwork() {
                // Stops both indicators, whichever of refresh or load-more started this request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }
}
