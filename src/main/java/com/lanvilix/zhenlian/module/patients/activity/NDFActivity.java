package com.lanvilix.zhenlian.module.patients.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;

/**
 * A patient's urine tests; a scan hands it the intent it was started with.
 */
public class NDFActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.view_title_bar;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("尿检记录");
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
