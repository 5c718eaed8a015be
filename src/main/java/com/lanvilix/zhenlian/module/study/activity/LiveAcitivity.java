/*
 * Shows a title from the starting intent and fills fl_content with a FragmentWebView for the given
 * url.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.study.widget.FragmentWebView;

/**
 * A live lecture, watched on its channel's web page.
 */
public class LiveAcitivity extends BaseActivity {

    /**
     * init reads "title" and "url" back, so starting the screen any other way leaves both null.
     */
    public static void open(Activity activity, String title, String url) {
        activity.startActivity(new Intent(activity, LiveAcitivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_live;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // replace rather than add keeps a single web fragment in fl_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, FragmentWebView.get(getIntent().getStringExtra("url"))).commit();
    }
}
