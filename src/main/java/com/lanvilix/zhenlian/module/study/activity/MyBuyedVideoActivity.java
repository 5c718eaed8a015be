/*
 * Shows purchased video courses as a paged list with a keyword search, and opens the study screen
 * for a tapped row. init builds the adapter over the shared list field, wires pull-to-refresh and
 * load-more to refreshData, and starts the first refresh. refreshData requests a page of 10 with
 * the current keyWord. On success it rewrites or extends list and then notifies the adapter, and
 * onEndNetwork stops the spinners. The search and reset buttons only change keyWord and call
 * autoRefresh, so every new query goes through the refresh path and starts again at page 1.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.LiveTypes;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoCourse;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseListBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 已购视频
 */
public class MyBuyedVideoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    LiveTypes.VideoTypesBean mLiveOtherColumn;
    BaseAdapter<VideoCourseInfo, BaseViewHolder> liveAdapter;

    /**
     * Number of the last page loaded. Load-more increments it once its page is appended; a
     * refresh sets it back to 1.
     */
    int pageNum = 1;
    /**
     * Backing data shared with the adapter. refreshData edits this same instance in place and then
     * calls notifyDataSetChanged, so it must not be reassigned.
     */
    List<VideoCourseInfo> list = new ArrayList<>();
    /**
     * Keyword sent with every page request. It is null at start and after reset, and after a
     * search it is whatever the search box holds, which may be an empty string.
     */
    String keyWord = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the time the screen is visible; both
        // calls must use the same page name.
        UMengUtil.onPageStart(mContext, "ModuleStudyMyCollect");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "ModuleStudyMyCollect");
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
        mTvTitle.setText("已购视频");
        ll_search.setVisibility(View.VISIBLE);
        // Binds one purchased course per row. Rows are recycled, so every view is set on each
        // call, including the cleared image below.
        liveAdapter = new BaseAdapter<VideoCourseInfo, BaseViewHolder>(R.layout.item_study_video_buyed, list) {
            @Override
            protected void convert(BaseViewHolder helper, VideoCourseInfo item) {
                ImageView imageView = helper.getView(R.id.iv_thumb);
                if (!TextUtils.isEmpty(item.getThumb())) {
                    APPUtil.onLoadUrlImage(mContext, imageView, item.getThumb());
                } else {
                    // Clears any image left over from a recycled row when this course has no
                    // thumbnail.
                    Glide.with(mContext).clear(imageView);
                }
                helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "未知" : item.getTitle());
                helper.setText(R.id.tv_content, item.getSubheading());
                helper.setText(R.id.tv_course_count, "共" + item.getVideoCount() + "集");

                String date = item.getBuyEndTime();
                // Shows only the first 10 characters (the yyyy-MM-dd part) of a timestamp. Any
                // value shorter than 10 characters shows the "unknown date" text.
                helper.setText(R.id.tv_author, "购买于" + (!TextUtils.isEmpty(date) && date.length() >= 10 ? date.substring(0, 10) : "未知日期"));

                // Expiry is the buy time plus useMonth blocks of 30 days. A missing time, or a
                // parse that yields null, leaves dateUser null and shows the unknown-date text.
                Date buyDate = TextUtils.isEmpty(date) ? null : DateUtil.string2Date(date, "yyyy-MM-dd HH:mm:ss");
                // The 24L keeps the arithmetic in long, because one 30-day block is 2,592,000,000
                // ms, which is above the int maximum. For useMonth 3 the buy time moves ahead by
                // 7,776,000,000 ms, which is 90 days.
                String dateUser = buyDate == null ? null : DateUtil.date2String(new Date(buyDate.getTime() + (item.getUseMonth() * (24L * 60 * 60 * 1000 * 30))), "yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_on_sale, (!TextUtils.isEmpty(dateUser) && dateUser.length() > 10 ? dateUser.substring(0, 10) : "未知日期") + "到期");

                // Taps on this root id are handled by the child-click listener set up in init.
                helper.addOnClickListener(R.id.item_study_root);
            }
        };

        APPUtil.onBindEmptyView(mContext, liveAdapter);

        // A grid with one column behaves as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mActivity, R.color.gray_bg_t)));

        mRecyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.item_study_root) {
                    // A null entry shows a toast instead of opening the study screen.
                    VideoCourseInfo model = liveAdapter.getData().get(position);
                    if (model == null) {
                        ToastUtils.showLong(mContext, "视频已下架，无法观看！");
                        return;
                    }
                    LiveStudyActivity.opan(mActivity, model);
                }
            }
        });
        liveAdapter.notifyDataSetChanged();

        // Pull-down reloads from page 1 and pull-up appends the next page; both go through
        // refreshData.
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
        // Initial load, run as a refresh while keyWord is still null.
        refreshData(true);

        // Clicks on these two buttons are dispatched in onClick.
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    /**
     * 刷新数据
     */
    protected void refreshData(boolean refreshBool) {
        ReqBodyVideoCourse params = new ReqBodyVideoCourse();
        params.keyword = keyWord;
        // A refresh always requests page 1. Load-more requests pageNum + 1 and keeps that
        // increment only when the page is appended. The page size is 10.
        HttpUtils.getInstance().getMyCoursePage(refreshBool ? 1 : (pageNum + 1), 10, params, new BaseObserver<VideoCourseListBean>(mActivity) {
            @Override
            protected void onHandleSuccess(VideoCourseListBean result) {
                // A null or empty result changes nothing for load-more.
                // An empty refresh clears the items on screen.
                if (refreshBool || (result != null && result.getList() != null && result.getList().size() > 0)) {
                    if (refreshBool) {
                        pageNum = 1;
                        list.clear();
                        if (result != null && result.getList() != null) {
                            list.addAll(result.getList());
                        }

                        // Re-enables load-more, which an earlier end-of-data may have turned off.
                        refresh.setNoMoreData(false);
                    } else {
                        // The count already shown is compared with the total before appending.
                        // With a total of 25 and 20 shown, page 3 is appended and pageNum becomes
                        // 3. Once 25 are shown, a further non-empty page is dropped and loading is
                        // marked finished.
                        if (list.size() >= result.getTotal()) {
                            liveAdapter.loadMoreEnd();
                            refresh.finishLoadMoreWithNoMoreData();
                        } else {
                            pageNum++;
                            list.addAll(result.getList());
                        }
                    }
                    liveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                // Runs when the request ends and stops the indicator that started it.
                endRefreshList();
            }
        });
    }

    private void endRefreshList() {
        // refresh is set to null by the binding's unbind, so a network callback that arrives late
        // must check it first.
        if (refresh != null) {
            // The argument is a delay in milliseconds. Both indicators are stopped because either
            // pull-down or pull-up may have started the request.
            refresh.finishRefresh(1);
            refresh.finishLoadMore(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset: // 取消
                setReSet();
                break;
            case R.id.tv_search: // 搜索
                searchData();
                break;
        }
    }

    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        // An empty box sends an empty string, while reset sends null.
        keyWord = et_search.getText().toString();
        // autoRefresh fires the refresh listener, so the search runs as a page-1 reload.
        refresh.autoRefresh();
    }

    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refresh.autoRefresh();
    }
}
