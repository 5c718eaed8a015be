/*
 * Builds a tabbed screen whose title and tab names depend on two checks in UserDataUtils. Each tab
 * name gets one ReceptionFragment created with that tab's index, held by a pager adapter that
 * keeps every page in memory. Tab taps move the pager and pager swipes move the tab highlight, so
 * both show the same position, starting at 0.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.widget.ReceptionFragment;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @class description 收银管理
 */
public class ReceptionAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    /**
     * Tab names; after the else branch of initView this is the fixed-size Arrays.asList view of
     * the resource array, so adding to it then throws.
     */
    private List<String> mTilte = new ArrayList<>();
    BaseFragmentPagerAdapter mTabPagerAdapter;
    /**
     * 执行onStart后执行
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The same page key must be passed to onPageEnd in onPause.
        UMengUtil.onPageStart(mContext, "CashManagement");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "CashManagement");
    }
    @Override
    protected int getView() {
        return R.layout.activity_reception;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        initView();
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    private void initView() {
        String[] string_arr = getResources().getStringArray(R.array.tab_reception_string_arr);
        // When either check is true, only the first two array entries become tabs, so the resource
        // array needs at least two; otherwise every entry becomes a tab.
        if (UserDataUtils.getInstance().isDoctorVisitsNoSelectOrg() || UserDataUtils.getInstance().isDoctorOnline()) {
            mTvTitle.setText("订单详情");
            mTilte.add(string_arr[0]);
            mTilte.add(string_arr[1]);
        } else {
            mTvTitle.setText("收银管理");
            mTilte = Arrays.asList(string_arr);
        }
        // A limit equal to the tab count keeps every fragment alive; with 4 tabs, up to 4 pages on
        // each side of the current one are retained.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        List<Fragment> list_fragment = new ArrayList<>();                   //定义要装fragment的列表
        for (int i = 0; i < mTilte.size(); i++) {
            // The index passed equals the tab position, so fragment i serves tab i.
            list_fragment.add(ReceptionFragment.getInstance(i));
        }
        // Titles and fragments are passed as two lists that must stay the same length and order.
        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTilte, list_fragment);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        String[] mTitles = new String[mTilte.size()];
        mTitles = mTilte.toArray(mTitles);
        // tab
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            mTabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(mTabEntities);
        // A tap on a tab moves the pager; reselecting the current tab does nothing.
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                liveViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Pager swipes move the tab highlight back, keeping both on the same position.
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                liveSlidingTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the highlight on the first tab, matching the pager's first page.
        liveSlidingTab.setCurrentTab(0);
    }
}
