/*
 * A static messages tab page that inflates fragment_page and sets its title to tab_message.
 */
package com.lanvilix.zhenlian.module.message.widget;

import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;

/**
 * The messages page.
 */
public class MessageFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_page;
    }

    /**
     * Reads getView(), so it must run after the fragment's view exists.
     */
    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_page_title)).setText(R.string.tab_message);
    }
}
