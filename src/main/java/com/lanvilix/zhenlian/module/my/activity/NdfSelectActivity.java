package com.lanvilix.zhenlian.module.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.ndf.ScanActivity;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * Chooses the kind of test strip for a patient's urine test and starts its scan; the scan's action
 * is the kind (1 routine 11 items, 2 routine 14 items, 3 ovulation, 4 early pregnancy).
 */
public class NdfSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The user's token for the check service.
     */
    public static String USERTOKEN;

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_ndf_select;
    }

    @Override
    protected void init() {
        USERTOKEN = APPUtil.getAccessToken(mContext);
        ((TextView) findViewById(R.id.tv_title)).setText("尿检");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_11i).setOnClickListener(this);
        findViewById(R.id.btn_14i).setOnClickListener(this);
        findViewById(R.id.btn_ovulation).setOnClickListener(this);
        findViewById(R.id.btn_pregnancy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        }
        String action = id == R.id.btn_11i ? "1" : id == R.id.btn_14i ? "2" : id == R.id.btn_ovulation ? "3" : "4";
        Intent intent = new Intent(getIntent()).setClass(this, ScanActivity.class).setAction(action);
        startActivityForResult(intent, 100);
    }

    /**
     * A scan that recorded its check has opened the result in NDFActivity: the choice is done.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
