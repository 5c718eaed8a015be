package com.lanvilix.zhenlian.module.visitsonline.fragment;

import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;

/**
 * The home screen's interaction page.
 */
public class DoctorHomeFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_page_title)).setText(R.string.tab_interaction);
    }
}
