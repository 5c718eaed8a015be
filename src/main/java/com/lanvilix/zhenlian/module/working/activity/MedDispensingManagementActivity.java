/*
 * Shows a paged, searchable list of paid prescription orders for dispensing, with three tabs that
 * filter by dispensing status and two counters for undispensed and dispensed orders. Tab taps and
 * pager swipes set func, and search, reset and tab changes set or clear keyWord and then start the
 * pull-to-refresh, whose listener calls refreshData(true). refreshData builds the request from
 * keyWord and func, fetches page 1 or the page after pageNum, and fills the shared list that the
 * adapter displays; a refresh also reloads the counters. Row taps open the detail screen for the
 * tapped order, and an OK result with request code 9599 reloads everything.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.patients.widget.NullPagerAdapter;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.OrderDispensingCount;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MedDispensingManagementActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_weifa)
    TextView tv_weifa;
    @BindView(R.id.tv_yifa)
    TextView tv_yifa;
    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    private List<String> mTilte = new ArrayList<>();
    NullPagerAdapter mTabPagerAdapter;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    BaseAdapter mListAdapter;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Search keyword sent with every list request; it is null after a reset or a tab change.
     */
    String keyWord = null;
    /**
     * Selected tab position, also used as the dispensing filter: 0 and 1 are sent as the status,
     * and 2 sends no status so all orders match.
     */
    int func = 0;
    /**
     * The last page loaded. Load-more requests the page after it, and a refresh sends page 1.
     */
    int pageNum = 1;
    int itemPosition = -1;

    @OnClick({R.id.tv_search, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset: //重置
                setReSet();
                break;
            case R.id.tv_search://搜索
                searchData();
                break;
        }
    }

    /**
     * Clears the search box and keyword, then starts the refresh animation, whose listener calls
     * refreshData(true), so the list reloads from page 1 with the current func. Tab changes call
     * this too, so switching tabs also drops any search.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refresh.autoRefresh();
    }

    /**
     * Hides the keyboard, takes the box text as the keyword and reloads from page 1 through the
     * refresh listener. Both the search button and Enter in the box call this.
     */
    public void searchData() {
        APPUtil.hideSystemKeyBoard(MedDispensingManagementActivity.this.mActivity);
        keyWord = et_search.getText().toString();
        refresh.autoRefresh();
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected int getView() {
        return R.layout.activity_med_dispensing_management;
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
                default:
                    break;
            }
        }
    }

    protected void initView() {
        mTvTitle.setText("发药管理");
        mTilte.add("未发药");
        mTilte.add("已发药");
        mTilte.add("全部");
        // Keeps every tab page alive, so the pager holds all three at once.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        mTabPagerAdapter = new NullPagerAdapter(getSupportFragmentManager(), mTilte);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        String[] strs = new String[mTilte.size()];
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            // Tabs carry titles only; both icon ids are 0.
            CustomTabEntity mTabEntity = new TabEntity(mTilte.get(i), 0, 0);
            mTabEntities.add(mTabEntity);
        }
        liveSlidingTab.setTabData(mTabEntities);
        // A tab tap or a pager swipe changes func and reloads. A swipe also moves the indicator
        // through onPageSelected.
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                func=position;
                setReSet();
                liveViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                liveSlidingTab.setCurrentTab(position);
                // onTabSelect sets func before it calls setCurrentItem, so this guard stops a
                // second reload when the selection came from a tab tap; only swipes reach setReSet
                // here.
                if (func != position) {
                    func = position;
                    setReSet();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the undispensed tab; initLazyView then runs the first load.
        liveSlidingTab.setCurrentTab(0);
        func=0;
        initLazyView();
    }

    /**
     * Rows shown by mListAdapter; refreshData clears and appends to it, and the child-click
     * handler reads the tapped order from it by position.
     */
    List<ReceptionRootBean.ListBean> list = new ArrayList<>();

    public void initLazyView() {
        mListAdapter = new BaseAdapter<ReceptionRootBean.ListBean, BaseViewHolder>(R.layout.item_med_disp, list) {
            @Override
            protected void convert(BaseViewHolder holder, ReceptionRootBean.ListBean bean) {
                holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getUserName())?"佚名":bean.getUserName());
                holder.setText(R.id.tv_num, bean.getUserPhone());
                holder.setText(R.id.tv_time, !TextUtils.isEmpty(bean.getCreateUserName())?bean.getCreateUserName():"佚名");
                String createTime = bean.getCreateTime();
                // Shows only the first 10 characters of the creation time, so a 19-character
                // timestamp keeps its first 10; shorter or empty values show an unknown label
                // instead.
                holder.setText(R.id.tv_content, (!TextUtils.isEmpty(createTime)&&createTime.length()>=10)?bean.getCreateTime().substring(0,10):"未知");
                //订单类型
                if ("1".equals(bean.getOrderType())) {
                    // Order type codes 1, 2 and 5 each get their own label; any other code, null
                    // included, leaves the type blank.
                    holder.setText(R.id.tv_type, "开处方订单");
                } else if ("2".equals(bean.getOrderType())) {
                    holder.setText(R.id.tv_type, "售药订单");
                } else if ("5".equals(bean.getOrderType())) {
                    holder.setText(R.id.tv_type, "共享药房采购订单");
                } else {
                    holder.setText(R.id.tv_type, "");
                }
                // 头像
                ImageView iv_avatar = holder.getView(R.id.iv_avatar);
                // Only the exact male value picks the male avatar; any other value, null included,
                // gets the other avatar.
                if ("男".equals(bean.getSex())) {
                    iv_avatar.setImageResource(R.drawable.huanzh_nan);
                } else {
                    iv_avatar.setImageResource(R.drawable.toux_nvz);
                }
                // 发药状态 0未发药;1已发药
                TextView tv_state = holder.getView(R.id.tv_state);
                // Status 0 shows in red and status 1 in dark text.
                if (bean.getDispensStatus() == 0) {
                    tv_state.setTextColor(APPUtil.getColor(mContext,R.color.red_deep_t));
                    tv_state.setText("未发药");
                } else if (bean.getDispensStatus()== 1) {
                    tv_state.setTextColor(APPUtil.getColor(mContext,R.color.text_color_333));
                    tv_state.setText("已发药");
                }
                // Registers both the detail link and the whole row, so the child-click listener
                // below receives either tap.
                holder.addOnClickListener(R.id.tv_detil);
                holder.addOnClickListener(R.id.ll_item_root);
            }
        };
        APPUtil.onBindEmptyView(mContext, mListAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setBackgroundResource(R.color.gray_bg_t);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_root:
                    case R.id.tv_detil:
                        // Both tap targets open the same detail screen for the order at the tapped
                        // position.
                        itemPosition = position;
                        ReceptionRootBean.ListBean bean = list.get(position);
                        MedDispensingDetailActivity.open(MedDispensingManagementActivity.this.mActivity, bean);
                        break;
                }
            }
        });

        mListAdapter.notifyDataSetChanged();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up triggers, so one Enter press searches once; returning false lets the
                // box handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchData();
                }
                return false;
            }
        });  //添加监听器
        // Pull-down and every autoRefresh reload page 1; pulling up or auto load-more asks for the
        // next page.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshData(false);
            }
        });
        refresh.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // First load, called directly because no refresh animation has been started yet.
        refreshData(true);
    }

    /**
     * Loads one page of orders: true asks for page 1, resets pageNum and replaces the rows, false
     * asks for pageNum + 1 and appends. Rows are cleared only once the new page arrives, so a
     * failed refresh keeps the old rows, and pageNum advances only on success, so a failed
     * load-more asks for the same page next time.
     */
    protected void refreshData(final boolean refreshBool) {
        if (refreshBool) {
            // A refresh also updates the two counters; load-more does not.
            getOrderDispensingCount();
        }
        ReqBodyPrecriptionOrderList reqBodyPrecriptionOrderList = new ReqBodyPrecriptionOrderList(null);
        reqBodyPrecriptionOrderList.keyWord =keyWord;// 搜索关键字
        // Fixed payment-status filter sent with every request.
        reqBodyPrecriptionOrderList.payStatus = "1,2";  //支付状态
        reqBodyPrecriptionOrderList.dispensStatus = String.valueOf(func); //发药状态 0未发药;1已发药;全部时不限
        if (func == 2) {
            reqBodyPrecriptionOrderList.dispensStatus = null;
        }
        // For example, after pages 1 and 2 have loaded pageNum is 2, so load-more asks for page 3
        // while a refresh asks for page 1.
        final int page = refreshBool ? 1 : pageNum + 1;
        HttpUtils.getInstance().getPrescriptionOrderList(page, reqBodyPrecriptionOrderList, new BaseObserver<ReceptionRootBean>(mActivity) {
            @Override
            protected void onHandleSuccess(ReceptionRootBean bean) {
                pageNum = page;
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    refresh.setNoMoreData(false);
                }
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    list.addAll(bean.getList());
                } else {
                    ToastUtils.showLong(mContext, "没有查询到相关信息！");
                }
                // Stops further load-more when nothing is shown, the response is null, or the rows
                // have reached the server total, e.g. 25 rows held with a total of 25. The next
                // refresh turns load-more back on above.
                if (list.size() == 0 || bean == null || list.size() >= bean.getTotal()) {
                    mListAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                mListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    /**
     * Fetches per-status order counts: status 0 fills the undispensed counter and status 1 the
     * dispensed counter. Other statuses are ignored, and an empty result only shows a toast.
     */
    protected void getOrderDispensingCount() {
        HttpUtils.getInstance().getOrderDispensingCount(new BaseObserver<List<OrderDispensingCount>>(mActivity) {

            @Override
            protected void onHandleSuccess(List<OrderDispensingCount> list) {
                if (!list.isEmpty()) {
                    for (OrderDispensingCount dsig : list) {
                        if (dsig.getDispensStatus() == 0) {
                            tv_weifa.setText(String.valueOf(dsig.getOrderCount()));
                        } else if (dsig.getDispensStatus() == 1) {
                            tv_yifa.setText(String.valueOf(dsig.getOrderCount()));
                        }
                    }
                }else{
                    ToastUtils.showLong(mContext, "没有查询到相关信息！");
                }

            }
        });
    }

    /**
     * 下拉刷新结束
     */
    private void endRefreshList() {
        // refresh is null once the bindings have been cleared, so a late response must not touch
        // it.
        if (refresh == null) {
            return;
        }
        // Ends both animations after 1 ms, because this method does not know which of the two
        // started the request.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name, so the two calls
        // stay paired.
        UMengUtil.onPageStart(mContext, "UserManagement");

    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "UserManagement");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return with this request code reloads the list from page 1 along with the
        // counters.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9599) {
                refreshData(true);
                getOrderDispensingCount();
            }
        }
    }
}
