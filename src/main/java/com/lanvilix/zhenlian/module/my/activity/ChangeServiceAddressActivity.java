/*
 * Lists each entry of ConfigDatas.SERVICE_ADDRESSES as a radio button and checks the one whose
 * index is stored. On a change it stores the new index, resets ConfigDatas' URLs to it and
 * re-initialises HttpUtils, so the switch takes effect at once. The caller started it for a result
 * and gets RESULT_OK once any change was made.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.config.ConfigDatas;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * Debug builds: chooses which of ConfigDatas' service addresses the app talks to. The choice is kept
 * and used at once.
 */
public class ChangeServiceAddressActivity extends BaseActivity {

    /**
     * requestCode is passed through unchanged; without a change of address the result stays
     * RESULT_CANCELED.
     */
    public static void opan(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChangeServiceAddressActivity.class), requestCode);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_change_service_address;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.change_service_address);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RadioGroup group = findViewById(R.id.rg_address);
        for (int i = 0; i < ConfigDatas.SERVICE_ADDRESSES.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids are index plus one, so no button has id 0 or the group's -1 for "none checked";
            // the listener subtracts one again. For example, the third address (index 2) gets id
            // 3.
            button.setId(i + 1);
            button.setText(ConfigDatas.SERVICE_ADDRESSES[i]);
            group.addView(button);
        }
        // Checking before the listener is attached keeps this first check from saving, resetting
        // and reporting a change.
        group.check(APPUtil.getServiceAddressIndex(this) + 1);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // reInit runs only after the index is saved and reSetUrl has run, so it runs with the
            // new index already in ConfigDatas.
            APPUtil.saveServiceAddressIndex(mContext, checkedId - 1);
            ConfigDatas.reSetUrl(checkedId - 1);
            HttpUtils.getInstance().reInit(mContext);
            setResult(RESULT_OK);
        });
    }
}
