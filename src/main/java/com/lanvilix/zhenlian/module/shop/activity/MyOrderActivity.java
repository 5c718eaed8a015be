/*
 * Shows a user's orders on two tabs, goods orders and video orders, each backed by a fragment in a
 * ViewPager whose tab bar and page stay in step through listeners on both. The "function" extra
 * chooses the starting tab and a filter value for the goods fragment. A search box sends its
 * keyword, together with the tab bar's current index, as an EventCenter posted through APPUtil.
 * fillListData builds the pager adapter from the mTilte titles that bindEvent fills.
 */
package com.lanvilix.zhenlian.module.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.my.activity.MyOrderFragment;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.widget.MyBuyedVideoFragment;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

import lib.itkr.comm.mvp.XActivity;

public class MyOrderActivity extends XActivity implements View.OnClickListener {
    LinearLayout back;
    CommonTabLayout liveSlidingTab;
    ViewPager liveViewpager;
    BaseFragmentPagerAdapter mTabPagerAdapter;
    EditText et_search;
    /**
     * Tab titles shared by the tab bar and the pager adapter, so both list the same pages in the
     * same order.
     */
    private List<String> mTilte = new ArrayList<>();
    String keyWord = "";
    /**
     * Index of the last page selected by swiping or tapping; searches send the tab bar's current
     * tab instead of this value.
     */
    int keyWordFunction = 0;

    /**
     * Only a logged-in user reaches the order screen. Otherwise the login screen opens and the
     * calling activity is finished, so the caller is gone when login ends.
     */
    public static void opan(Activity mActivity, int function) {
        if (UserDataUtils.getInstance().isLogin()) {
            Intent intent = new Intent(mActivity, MyOrderActivity.class);
            intent.putExtra("function", function);
            mActivity.startActivity(intent);
        } else {
            mActivity.startActivity(new Intent(mActivity, Login.class));
            mActivity.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under the same name that onPause ends, so each visible stretch
        // counts as one page view.
        UMengUtil.onPageStart(mContext, "MallMyOrderList");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "MallMyOrderList");

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        back = (LinearLayout) findViewById(R.id.back);
        liveSlidingTab = (CommonTabLayout) findViewById(R.id.live_sliding_tab);
        liveViewpager = (ViewPager) findViewById(R.id.live_viewpager);
        et_search = findViewById(R.id.et_search);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mTilte.add("商品订单");
        mTilte.add("视频订单");
        // The limit equals the number of titles, which is two here, so both fragments stay alive
        // while the user switches tabs.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            tabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(tabEntities);
        // Tapping a tab moves the pager, and the page listener below moves the tab bar back, which
        // keeps the two in sync either way.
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
                keyWordFunction = position;
                // Each page gets its own search hint, because goods orders are searched by name or
                // order number.
                if (position == 0) {
                    et_search.setHint("商品名称/订单号");
                } else if (position == 1) {
                    et_search.setHint("请输入搜索内容/关键字");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release runs one search per Enter press; returning false lets
                // the key event continue to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchData();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the box becomes empty, whether from deleting text or from reset, an empty
                // keyword goes out for the current tab, so results clear without pressing search.
                // Non-empty edits post nothing until a search is made.
                if (editable == null || "".equals(editable.toString())) {
                    keyWord = "";
                    APPUtil.post(new EventCenter(C.CODE.SHOP_ORDER_KEYWORK_SEARCH, keyWord, liveSlidingTab.getCurrentTab()));
                }
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillListData();
    }

    public void fillListData() {
        // A missing extra reads as 0. For example, function 3 gives MyOrderFragment.newInstance(0,
        // 3) on tab 0, while function 5 gives newInstance(0, 0) and opens tab 1.
        int function = getIntent().getIntExtra("function", 0);
        List<Fragment> mListFragment = new ArrayList<>();
        if (function > 0 && function < 5) {
            mListFragment.add(MyOrderFragment.newInstance(0, function));
        } else {
            mListFragment.add(MyOrderFragment.newInstance(0, 0));
        }
        mListFragment.add(MyBuyedVideoFragment.newInstance(1));
        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTilte, mListFragment);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        // The tab bar is set directly as well, because ViewPager does not report a selection for
        // the page it already shows, such as page 0.
        if (function == 5) {
            liveSlidingTab.setCurrentTab(1);
            liveViewpager.setCurrentItem(1);
        } else {
            liveSlidingTab.setCurrentTab(0);
            liveViewpager.setCurrentItem(0);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must hold the ids that bindUI and bindEvent look up, or those lookups return
        // null.
        return R.layout.activity_shop_my_order;
    }

    @Override
    public Object newP() {
        // No presenter is used; the screen talks to its fragments only through posted events.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                searchData();
                break;
            default:
                break;
        }
    }

    public void searchData() {
        APPUtil.hideSoftInputFromWindow(mActivity);
        // The text is sent as typed, without trimming, and an empty box sends an empty keyword.
        keyWord = et_search.getText().toString();
        APPUtil.post(new EventCenter(C.CODE.SHOP_ORDER_KEYWORK_SEARCH, keyWord, liveSlidingTab.getCurrentTab()));
    }

    /**
     * 重置条件
     */
    private void setReSet() {
        APPUtil.hideSoftInputFromWindow(mActivity);
        // Reset posts nothing itself; clearing the text makes the text watcher post the empty
        // keyword.
        et_search.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
