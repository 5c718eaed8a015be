package com.lanvilix.zhenlian.module.message.widget;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.module.study.activity.CircleMessageListActivity;
import com.lanvilix.zhenlian.module.study.widget.YiAnQuanFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The case circle: shared cases and requests for help, newest first, under a title bar whose height
 * (titleHight) the lists use to keep the commented post above the keyboard; "消息" opens the
 * circle's messages.
 */
public class YiAnTabFragment extends BaseFragment {
    public static int titleHight;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_yian_tab;
    }

    @Override
    public void initView() {
        List<String> titles = Arrays.asList("医案分享", "病例求助");
        ViewPager pager = getView().findViewById(R.id.live_viewpager);
        pager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, Arrays.asList(
                YiAnQuanFragment.newInstance(0, 0, -1, -1, 1, null, null),
                YiAnQuanFragment.newInstance(1, 0, -1, -1, 1, null, null))));
        ((SlidingTabLayout) getView().findViewById(R.id.live_sliding_tab)).setViewPager(pager);
        View title = getView().findViewById(R.id.ll_title);
        title.post(() -> titleHight = title.getHeight());
        getView().findViewById(R.id.tv_message).setOnClickListener(v -> startActivity(new Intent(mContext, CircleMessageListActivity.class)));
    }
}
