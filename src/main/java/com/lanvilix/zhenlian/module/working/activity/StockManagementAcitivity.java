/*
 * Hosts two stock-in management tabs in a ViewPager: index 0 holds a FragmentMedicineStock and
 * index 1 a StockHistoryFragment. The CommonTabLayout and the pager keep each other in step. A tab
 * tap moves the pager, and a page change selects the matching tab. A PUT_IN_STORAGE event from
 * EventBus sends both back to the first tab. Analytics record the page between onResume and
 * onPause.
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
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.widget.FragmentMedicineStock;
import com.lanvilix.zhenlian.module.working.widget.StockHistoryFragment;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 入库管理
 */
public class StockManagementAcitivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    BaseViewPager liveViewpager;
    /**
     * Tab titles. Their count sets how many fragments, pager pages and tab entries are built, so
     * all three stay the same length.
     */
    private List<String> mTilte = new ArrayList<>();
    BaseFragmentPagerAdapter mTabPagerAdapter;

    @Override
    protected int getView() {
        return R.layout.activity_reception;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "StockManagement");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "StockManagement");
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
    public void onEventMainThread(EventCenter event) {
        if (null != event) {
            switch (event.getEventCode()) {
                case C.CODE.PUT_IN_STORAGE:
                    liveSlidingTab.setCurrentTab(0);
                    liveViewpager.setCurrentItem(0);
                    break;
            }
        }
    }

    /**
     * No view ids are handled, so every click is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    private void initView() {
        mTvTitle.setText("入库管理");
        mTilte.add("药品入库");
        mTilte.add("入库历史");
        // An offscreen limit equal to the tab count (2) keeps both fragments alive while the user
        // switches tabs.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            // Position 0 becomes the stock-in fragment, and every later position gets a history
            // fragment built with its index.
            if (i == 0) {
                fragmentList.add(FragmentMedicineStock.getInstance(i));
            } else {
                fragmentList.add(StockHistoryFragment.getInstance(i));
            }
        }
        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTilte, fragmentList);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        String[] mStrings = new String[mTilte.size()];
        mTilte.toArray(mStrings);
        ArrayList<CustomTabEntity> mStringTabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            mStringTabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(mStringTabEntities);
        // Tab taps drive the pager, and reselecting a tab does nothing.
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                liveViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Every page change, including ones set from code, updates the selected tab.
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                liveSlidingTab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Selects the first tab to match the pager's starting page 0, then calls
        // setCanScroll(false) on the pager.
        liveSlidingTab.setCurrentTab(0);
        liveViewpager.setCanScroll(false);
    }

}
