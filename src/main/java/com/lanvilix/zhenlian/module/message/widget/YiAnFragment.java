/*
 * Hosts YiAnTabFragment in the fl_content container of fragment_yian.
 */
package com.lanvilix.zhenlian.module.message.widget;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;

/**
 * The medical cases page: the case circle.
 */
public class YiAnFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_yian;
    }

    @Override
    public void initView() {
        // The child is added only when the container is empty, so a restored child fragment is not
        // joined by a duplicate.
        if (getChildFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, new YiAnTabFragment()).commit();
        }
    }
}
