/*
 * Shows the shared fragment_page layout and sets its title text to the study tab string in
 * initView.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;

/**
 * The study home page.
 */
public class StudyHomeFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_page_title)).setText(R.string.tab_study);
    }
}
