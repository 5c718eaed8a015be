/*
 * Lists video courses from queryVideoList, ten per page, with keyword search, pull-to-refresh and
 * automatic load-more. Callers start it through newInstance, which passes a title and an optional
 * type. When a type is given, two tabs switch the sort column between create_time and pv.
 * Otherwise the sort is fixed to create_time descending. Each reload goes through
 * refresh.autoRefresh and then refreshData(true), and upDataList is the only place that changes
 * pageNum and mVideoList.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.adapter.PayVideoAdapter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoCourse;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseListBean;
import com.lanvilix.zhenlian.module.study.bean.VideoResultBean;
import com.lanvilix.zhenlian.module.visitsonline.adapter.EmptyPageAdapter;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class PayVideoActivity extends BaseActivity {
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Built over mVideoList. upDataList changes that list and then calls notifyDataSetChanged
     * here.
     */
    PayVideoAdapter mAdapter;


    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.live_sliding_tab)
    SlidingTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    BaseViewPager liveViewpager;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * A null keyWord means no filter. searchData and setReSet set it before triggering a refresh.
     */
    String keyWord = null;

    /**
     * Last page loaded. It is advanced after a successful load-more and reset to 1 after a
     * successful refresh.
     */
    int pageNum = 1;

    /**
     * Rows currently shown. A refresh clears it and a load-more appends to it.
     */
    List<VideoCourseInfo> mVideoList = new ArrayList<>();
    /**
     * Set only by the tabs: initTabView starts it at create_time, and tab 1 switches it to pv. It
     * is sent only when type is non-empty.
     */
    String sortColumn;
    /**
     * Sent only when a type is set, and nothing here changes it from "desc".
     */
    String sortTag = "desc";
    /**
     * Read from the "type" extra. An empty or null type hides the tabs and fixes the sort in
     * refreshData.
     */
    String type;

    /**
     * Starts the activity with the title and type extras that init reads.
     */
    public static void newInstance(Context content, String title, String type) {
        Intent intent = new Intent(content, PayVideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        content.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_pay_video;
    }

    @Override
    protected void init() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        ll_search.setVisibility(View.VISIBLE);
        // The sort tabs exist only for a non-empty type.
        if (!TextUtils.isEmpty(type)) {
            initTabView();
        }
        mAdapter = new PayVideoAdapter(mVideoList);
        APPUtil.onBindEmptyView(mContext, mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter-key release triggers the search. Returning false lets the key event
                // continue to the text field.
                if(keyCode==KeyEvent.KEYCODE_ENTER&&keyEvent.getAction()==KeyEvent.ACTION_UP){
                    searchData();
                }
                return false;
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        // Loads the next page automatically when the list is scrolled to its end.
        refresh.setEnableAutoLoadMore(true);
        // The first load goes through the refresh header, which calls refreshData(true).
        refresh.autoRefresh();
    }

    /**
     * The ViewPager holds only empty pages. It exists to drive the tab strip, and swiping is
     * disabled, so tab selection alone changes pages. The selected position picks the sort column.
     */
    public void initTabView() {
        liveSlidingTab.setVisibility(View.VISIBLE);
        List<String> titleList = new ArrayList<>();
        titleList.add("最新发布");
        titleList.add("最多观看");
        liveViewpager.setCanScroll(false);
        liveViewpager.setAdapter(new EmptyPageAdapter(titleList));
        // Keeps both tab pages alive.
        liveViewpager.setOffscreenPageLimit(titleList.size());
        String[] tabTitle = (String[]) titleList.toArray(new String[titleList.size()]);
        liveSlidingTab.setViewPager(liveViewpager, tabTitle);
        liveSlidingTab.setCurrentTab(0);
        // Starts on tab 0, so the default sort must match tab 0's column.
        sortColumn = "create_time";
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 sorts by create_time and position 1 by pv. Any other position keeps
                // the previous column.
                if (position == 0) {
                    sortColumn = "create_time";
                } else if (position == 1) {
                    sortColumn = "pv";
                }
                // Reloads from page 1 with the new sort.
                refresh.autoRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.tv_search, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_reset:
                setReSet();
                break;
        }
    }

    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        // Stored before autoRefresh because the refresh callback builds the request from keyWord.
        keyWord = et_search.getText().toString();
        refresh.autoRefresh();
    }

    private void setReSet() {
        et_search.setText("");
        keyWord=null;
        // Reloads through the refresh header with no keyword.
        refresh.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void refreshData(boolean refreshBool) {
        ReqBodyVideoCourse body = new ReqBodyVideoCourse();
        body.keyword = keyWord;
        // Without a type, the tab-driven sortColumn is ignored and create_time descending is
        // always used.
        if (TextUtils.isEmpty(type)) {
            body.sortColumn = "create_time";
            body.sortTag = "desc";
        } else {
            body.type = type;
            body.sortColumn = sortColumn;
            body.sortTag = sortTag;
        }
        // Requests ten rows per page. Load-more requests the page after pageNum.
        HttpUtils.getInstance().queryVideoList(refreshBool ? 1 : pageNum + 1, 10, body, new BaseObserver<VideoResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(VideoResultBean videoResultBean) {
                // Passes only the page info on, and upDataList handles a null value.
                upDataList(videoResultBean.getPageInfo(), refreshBool);
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    /**
     * Applies one page to mVideoList. A refresh resets pageNum to 1 and empties the list; a
     * load-more increments pageNum. Paging ends when the list is empty, the data is null or the
     * list reaches getTotal(). With a total of 15, page 2 brings the list to 15 rows, and 15 >= 15
     * ends paging.
     */
    private void upDataList(VideoCourseListBean data, boolean refreshBool) {
        // refresh is null after the binding is unbound, so a late response is ignored.
        if (refresh == null) {
            return;
        }
        if (refreshBool) {
            pageNum = 1;
            mVideoList.clear();
            // Clears any earlier no-more-data state so load-more works again after a refresh.
            refresh.setNoMoreData(false);
        } else {
            pageNum++;
        }
        if (data != null && data.getList() != null) {
            mVideoList.addAll(data.getList());
        }
        if (mVideoList.size() == 0 || data == null || mVideoList.size() >= data.getTotal()) {
            mAdapter.loadMoreEnd();
            refresh.finishLoadMoreWithNoMoreData();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void endRefreshList() {
        // Skipped once the binding has cleared refresh. Otherwise it ends both the refresh and
        // load-more states, whichever one started the request.
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    private void go2PlayVide(VideoCourseInfo videoCourseInfo) {
        // Opens LiveStudyActivity for the given course through its opan method.
        LiveStudyActivity.opan(mActivity, videoCourseInfo);
    }
}
