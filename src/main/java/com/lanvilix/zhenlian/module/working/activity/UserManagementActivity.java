/*
 * Shows user permissions as two tabs, users and roles, each backed by a fragment in a `ViewPager`.
 * Listeners on the tab bar and the pager keep both showing the same index. The "添加" title button
 * opens a different add screen depending on the current tab. Analytics page tracking starts on
 * resume and ends on pause.
 */
package com.lanvilix.zhenlian.module.working.activity;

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
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.widget.RoleFragment;
import com.lanvilix.zhenlian.module.working.widget.UserFragment;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户权限
 */
public class UserManagementActivity extends BaseActivity {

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
     * Tab titles; their order must match the fragment order in `initView`, so index 0 is users and
     * index 1 is roles.
     */
    private List<String> mTilte = new ArrayList<>();

    @OnClick({R.id.tv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                // Tab 0 is the user list, so any other tab (the roles tab) opens the permission
                // editor.
                if (liveSlidingTab.getCurrentTab() == 0) {
                    startActivity(AddUserActivity.class);
                } else {
                    AddPermissionsActivity.opan(mActivity, true,null);
                }
                break;
        }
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
        return R.layout.activity_user_management;
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            eventCenter.getEventCode();
        }
    }

    /**
     * 初始化
     */
    protected void initView() {
        mTvTitle.setText("用户权限");
        tv_title_left.setText("添加");
        mTilte.add("用户");
        mTilte.add("角色");
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new UserFragment());
        fragments.add(new RoleFragment());
        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTilte, fragments);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        final String[] mTitles = new String[mTilte.size()];
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Builds one tab per title in pager order, so tab i always maps to page i.
        for (int i = 0; i < mTilte.size(); i++) {
            tabs.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(tabs);
        // Tab taps move the pager, and the page listener below moves the tab on swipes.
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
        // Starts on the users tab.
        liveSlidingTab.setCurrentTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in `onPause` so each start pairs with its end.
        UMengUtil.onPageStart(mContext,"UserManagement");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext,"UserManagement");
    }
}
