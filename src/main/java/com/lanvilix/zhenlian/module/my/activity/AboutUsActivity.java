/*
 * Reuses the activity_set_info layout to show a title and, in tv_content, the app name on one line
 * and the version on the next.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_set_info;
    }

    /**
     * For example, an app named X at version 1.2.0 shows "X" on the first line and "版本:1.2.0" on
     * the second.
     */
    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_content)).setText(APPUtil.getAppName() + "\n版本:" + APPUtil.getVersionName(mContext));
    }
}
