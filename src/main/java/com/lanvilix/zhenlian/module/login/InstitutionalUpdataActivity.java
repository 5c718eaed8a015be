package com.lanvilix.zhenlian.module.login;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;

/**
 * An organisation whose information must be brought up to date before its users can log in: shows
 * which organisation ("orgName", "phone") and how to do it.
 */
public class InstitutionalUpdataActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_institutional_updata;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.institutional_updata);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_org_name)).setText(getIntent().getStringExtra("orgName"));
        ((TextView) findViewById(R.id.tv_phone)).setText(getIntent().getStringExtra("phone"));
    }
}
