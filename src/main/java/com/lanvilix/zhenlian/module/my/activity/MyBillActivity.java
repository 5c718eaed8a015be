package com.lanvilix.zhenlian.module.my.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;

/**
 * 账单: the wallet's bills.
 */
public class MyBillActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_set_info;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("账单");
    }
}
