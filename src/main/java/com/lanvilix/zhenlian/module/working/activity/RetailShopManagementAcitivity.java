/*
 * Hosts three fragments (a shop list, financial statistics and data statistics) in a BaseViewPager
 * driven by a CommonTabLayout. init runs initView, which fills the title list and builds one
 * fragment per title in the same order. It then wires the tab bar and the pager so each follows
 * the other. onResume and onPause report page start and end to UMengUtil under the class's
 * canonical name.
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
import com.lanvilix.zhenlian.module.working.widget.RetailShopDataStatisticsFragment;
import com.lanvilix.zhenlian.module.working.widget.RetailShopFinancialStatisticsFragment;
import com.lanvilix.zhenlian.module.working.widget.RetailShopListFragment;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 连锁分店管理(分店店铺列表/分店的财务/分店的数据统计)
 */
public class RetailShopManagementAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    BaseViewPager liveViewpager;
    /**
     * Tab titles. Index i here is both the tab position and the fragment position in the adapter,
     * so this list and the fragment list must keep the same length and order.
     */
    private List<String> mTilte = new ArrayList<>();
    BaseFragmentPagerAdapter mTabPagerAdapter;
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so the two names must change
        // together.
        UMengUtil.onPageStart(mContext, RetailShopManagementAcitivity.class.getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, RetailShopManagementAcitivity.class.getCanonicalName());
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

    @Override
    protected int getView() {
        return R.layout.activity_reception;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    private void initView() {
        // Sets the toolbar title, then the three tab titles in the order the fragments are added
        // below.
        mTvTitle.setText("门店管理");
        mTilte.add("门店列表");
        mTilte.add("财务统计");
        mTilte.add("数据统计");
        // A limit equal to the page count (here 3) keeps every fragment alive when tabs switch,
        // instead of recreating it.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        liveViewpager.setCanScroll(false);

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new RetailShopListFragment());
        fragments.add(new RetailShopFinancialStatisticsFragment());
        fragments.add(new RetailShopDataStatisticsFragment());
        // Titles and fragments are passed as parallel lists, so mTilte.get(i) labels
        // fragments.get(i).
        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTilte, fragments);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        String[] tabTitles = new String[mTilte.size()];
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One TabEntity per title, with zeros for its other two arguments, giving three tabs in
        // pager order.
        for (int i = 0; i < mTilte.size(); i++) {
            mTabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(mTabEntities);
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager. The page listener below moves the tab highlight back in
                // step, which also covers page changes made any other way.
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
                // Keeps the highlighted tab matched to the page now shown.
                liveSlidingTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab, matching the pager's initial item 0.
        liveSlidingTab.setCurrentTab(0);
    }
}
