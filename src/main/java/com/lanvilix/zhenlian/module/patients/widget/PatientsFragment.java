package com.lanvilix.zhenlian.module.patients.widget;

import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The home screen's patients page.
 */
public class PatientsFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_page_title)).setText(R.string.tab_patients);
        setFooterText();
    }

    /**
     * Shows the text that ends the list, which the home screen sets in ClassicsFooter.
     */
    public void setFooterText() {
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.tv_page_content)).setText(ClassicsFooter.REFRESH_FOOTER_ALLLOADED);
        }
    }
}
