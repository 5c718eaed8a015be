/*
 * Shows the organisation's version name and end time from the OrgInfo cached in UserDataUtils; no
 * request is made. Each text is set only when its data is present; otherwise the layout's own text
 * stays.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

/**
 * The organisation's version and when it ends, where it is renewed. Payment is a service this build
 * does not have (see README), so nothing can be bought here.
 */
public class SelectVersionActivity extends BaseActivity {

    /**
     * This screen sets no result, so the caller receives RESULT_CANCELED with its requestCode.
     */
    public static void opan(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectVersionActivity.class), requestCode);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_select_version;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.select_version);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The cached OrgInfo is null-checked. The version info and the end time are checked
        // separately, so either one can show without the other.
        OrgInfo orgInfo = UserDataUtils.getInstance().getOrgInfo();
        if (orgInfo != null && orgInfo.getVersionInfo() != null) {
            ((TextView) findViewById(R.id.tv_version)).setText(orgInfo.getVersionInfo().getName());
        }
        // TextUtils.isEmpty treats null and "" alike, so neither shows an end time; otherwise the
        // time is formatted into the version_end_time string.
        if (orgInfo != null && !TextUtils.isEmpty(orgInfo.getVersionEndTime())) {
            ((TextView) findViewById(R.id.tv_end_time)).setText(getString(R.string.version_end_time, orgInfo.getVersionEndTime()));
        }
    }
}
