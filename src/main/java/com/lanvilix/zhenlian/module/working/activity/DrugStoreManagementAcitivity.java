/*
 * Shows a screen with two tabs, one per drug store type, each a DrugStoreFragment inside a
 * ViewPager, with a tab strip and the pager kept in step both ways. A title-bar button opens an
 * add screen chosen by the current tab. For the first tab, that screen also gets `function`, the
 * drug type taken from the latest DRUG_TYPE_SWITCH event. The view fields must be bound before
 * initView runs, and initView must run only once because it appends to the title list.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.widget.DrugStoreFragment;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 药房管理（中药房、成药房）
 */

public class DrugStoreManagementAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    BaseFragmentPagerAdapter mTabPagerAdapter;
    /**
     * Tab titles; the size of this list sets the number of pages, fragments, tab entries and the
     * offscreen limit.
     */
    private List<String> mTilte = new ArrayList<>();

    /**
     * Paired with onPause under the same "DrugStoreManagement" key so each page start has a
     * matching end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "DrugStoreManagement");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "DrugStoreManagement");
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_reception;
    }

    @Override
    protected void init() {
        initView();
    }

    /**
     * Drug type passed to AddMedicineChineseActivity; stays 0 until a DRUG_TYPE_SWITCH event
     * arrives.
     */
    int function = 0;

    /**
     * Events with any other code are ignored, and `function` keeps its last value.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.DRUG_TYPE_SWITCH) {
                int type = eventCenter.getEventPosition();
                function = type;
            }
        }
    }

    @OnClick({R.id.tv_title_left})
    public void onViewClicked(View view) {
        // A second tap detected by APPUtil.isDoubleClick opens nothing.
        if (APPUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_title_left:
                // Tab 0, the first title, opens AddMedicineChineseActivity with the stored type
                // and an empty string; every other tab opens AddMedicineActivity with no
                // arguments.
                if (liveSlidingTab.getCurrentTab() == 0) {
                    AddMedicineChineseActivity.opan(mActivity, function, "");
                } else {
                    startActivity(AddMedicineActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        mTvTitle.setText("药房管理");
        mTilte.add("中药房");
        mTilte.add("成药房");
        //初始化Fragment
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        List<Fragment> mFragmentList = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            // Each fragment gets its tab index as the page position, with null and -1 as its other
            // arguments.
            mFragmentList.add(DrugStoreFragment.newInstance(null, i, -1));
        }
        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                mTilte, mFragmentList);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        //初始化tabLayout
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            tabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(tabEntities);
        // Tab taps move the pager, and the page listener below moves the tab strip, so swipes and
        // taps stay in agreement.
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        liveSlidingTab.setCurrentTab(0);
        Drawable drawable = APPUtil.getDrawable(mContext, R.drawable.add_icon);
        // Bounds are required because setCompoundDrawables draws the drawable at its set bounds;
        // the size is 2/5 of its minimum, e.g. 60×60 gives 24×24 after integer division.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 5, drawable.getMinimumHeight() * 2 / 5);
        tv_title_left.setCompoundDrawables(null, null, drawable, null);
        tv_title_left.setVisibility(View.VISIBLE);
    }
}
