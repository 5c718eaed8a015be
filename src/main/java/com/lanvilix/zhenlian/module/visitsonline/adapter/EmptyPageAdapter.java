/*
 * Feeds a ViewPager blank pages whose count and titles come from the given list, so a tab strip
 * can show and switch titles while the pager itself displays nothing.
 */
package com.lanvilix.zhenlian.module.visitsonline.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Empty pages, one per title: a tab strip bound to it switches what its screen shows.
 */
public class EmptyPageAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied. After the list changes, the adapter needs
     * notifyDataSetChanged for the pager to follow.
     */
    private final List<String> titles;

    public EmptyPageAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a plain empty View, added to the container and returned as its own key.
        View page = new View(container.getContext());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the blank View itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
