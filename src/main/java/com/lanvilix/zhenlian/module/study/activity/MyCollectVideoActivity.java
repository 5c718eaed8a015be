/*
 * Shows a searchable, paged list of collected videos inside a SmartRefreshLayout. Pull-to-refresh,
 * load-more, the search button and the reset button all end in refreshData, which asks
 * queryCollectVideoList for ten rows with the current keyWord. The success callback is the only
 * place that changes pageNum and list. It takes each entry's video, adds it to list, and redraws
 * liveAdapter. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lanvilix.zhenlian.module.study.adapter.PayVideoAdapter;
import com.lanvilix.zhenlian.module.study.bean.CollectVideoList;
import com.lanvilix.zhenlian.module.study.bean.LiveTypes;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyCollectVideo;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

public class MyCollectVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Last page loaded. Load-more asks for the next page and increments it once the response
     * succeeds. A refresh always asks for page 1 and resets it once the response succeeds.
     */
    int pageNum = 1;
    /**
     * Built in init over list. refreshData changes list and then calls notifyDataSetChanged on
     * this adapter, so both must keep referring to the same list.
     */
    BaseAdapter liveAdapter;
    List<VideoCourseInfo> list = new ArrayList<>();
    LiveTypes.VideoTypesBean mLiveOtherColumn;
    /**
     * A null keyWord means no filter. searchData sets it from the text field and setReSet clears
     * it. Every request body carries its current value.
     */
    String keyWord=null;


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        UMengUtil.onPageStart(mContext, "ModuleStudyMyCollect");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "ModuleStudyMyCollect");
    }

    @Override
    protected int getView() {
        return R.layout.activity_my_collect_video;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        mTvTitle.setText( "我的收藏");
        ll_search.setVisibility(View.VISIBLE);
        liveAdapter = new PayVideoAdapter( list);
        // The empty view is attached before the adapter goes into the RecyclerView, so an empty
        // first result shows it.
        APPUtil.onBindEmptyView(mContext, liveAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mActivity, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(liveAdapter);
        liveAdapter.notifyDataSetChanged();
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
        // Loads page 1 straight away instead of waiting for a pull gesture.
        refreshData(true);
        APPUtil.buriedPoint("202505000", mActivity);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    /**
     * Computes the page to request: 1 for a refresh, otherwise pageNum + 1. For example, with
     * pageNum 2 a load-more asks for page 3. pageNum only moves inside onHandleSuccess, so a
     * failed load-more asks for the same page again next time.
     */
    protected void refreshData(boolean refreshBool) {
        HttpUtils.getInstance().queryCollectVideoList(refreshBool ? 1 : pageNum + 1, 10, new ReqBodyCollectVideo(keyWord), new BaseObserver<CollectVideoList>(mActivity) {
            @Override
            protected void onHandleSuccess(CollectVideoList data) {
                // A refresh empties the old rows and clears the no-more-data state that an earlier
                // load-more may have set.
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                if (data != null) {
                    // Each entry contributes only its getVideo() value to the list.
                    for (CollectVideoList.ListBean cvl: data.getList()){
                        list.add(cvl.getVideo());
                    }
                }
                // Paging stops when nothing is loaded, when the response is null, or when list
                // holds at least getTotal() rows. With a total of 23, page 3 brings list to 23,
                // and 23 >= 23 ends paging.
                if (list.size() == 0 || data == null || list.size() >= data.getTotal()) {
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
        // refresh becomes null once the view binding is unbound, so a response that arrives after
        // that point does nothing here.
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_reset:
                setReSet();
                break;
        }
    }

    /**
     * The keyword must be stored before autoRefresh, because autoRefresh fires the refresh
     * listener, which calls refreshData(true) and reads keyWord.
     */
    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        keyWord = et_search.getText().toString();
        refresh.autoRefresh();
    }

    /**
     * Clears the filter and reloads page 1 by calling refreshData directly, not through the
     * refresh header.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refreshData(true);
    }
}
