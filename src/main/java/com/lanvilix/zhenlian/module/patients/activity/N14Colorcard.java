/*
 * Screen that shows the activity_uran_colorcard layout and sets its title from the uran_bsk
 * string.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

/**
 * 色卡说明
 */
public class N14Colorcard extends BaseActivity {

    @Override
    protected int getView() {
        return R.layout.activity_uran_colorcard;
    }

    @Override
    protected Toolbar getToolbar() {
        // Returns the bound toolbar, unlike MedicalRecord, whose getToolbar returns null.
        return mToolBar;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;

    @Override
    protected void init() {
        mTvTitle.setText(R.string.uran_bsk);
    }
}
