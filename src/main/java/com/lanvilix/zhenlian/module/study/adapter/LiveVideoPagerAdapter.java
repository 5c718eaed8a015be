/*
 * Supplies a course screen's view pager with three fragments built once in the constructor, the
 * comments page bound to the course id; titles come from the caller and set the page count.
 */
package com.lanvilix.zhenlian.module.study.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.module.study.widget.FragmentLiveComment;
import com.lanvilix.zhenlian.module.study.widget.FragmentLiveCourse;
import com.lanvilix.zhenlian.module.study.widget.FragmentLiveIntroduce;

/**
 * The pages of a video course: introduction, videos and comments. getItem gives the same page
 * each time, so its screen can hand data to it.
 */
public class LiveVideoPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] pages;
    private final String[] titles;

    public LiveVideoPagerAdapter(FragmentManager fm, VideoCourseInfo videoCourseInfo, String[] titles) {
        // With this behaviour only the page on screen reaches the resumed state; pages beside it
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        pages = new Fragment[]{new FragmentLiveIntroduce(), new FragmentLiveCourse(),
                FragmentLiveComment.newInstance(videoCourseInfo.getId())};
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be 0 to 2; each call returns the instance built in the constructor.
        return pages[position];
    }

    @Override
    public int getCount() {
        // The count comes from titles, which must have at most three entries or getItem would
        // index past the pages array.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
