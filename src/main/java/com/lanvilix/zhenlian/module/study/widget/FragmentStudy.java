/*
 * Study page whose tab bar is built in initView, one tab per entry of the study_tabs string array.
 * setTabSelect picks a tab by its position.
 */
package com.lanvilix.zhenlian.module.study.widget;

import com.google.android.material.tabs.TabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;

/**
 * The study page, with a tab per kind of study.
 */
public class FragmentStudy extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_study;
    }

    @Override
    public void initView() {
        TabLayout tabLayout = getView().findViewById(R.id.tab_study);
        for (String title : getResources().getStringArray(R.array.study_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    /**
     * Needs the view to exist, and the index must be within the array the tabs were built from.
     */
    public void setTabSelect(int index) {
        TabLayout tabLayout = getView().findViewById(R.id.tab_study);
        tabLayout.selectTab(tabLayout.getTabAt(index));
    }
}
