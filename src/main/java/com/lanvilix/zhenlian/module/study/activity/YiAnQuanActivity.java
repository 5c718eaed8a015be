package com.lanvilix.zhenlian.module.study.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.study.widget.YiAnQuanFragment;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

/**
 * The user's drafts of the case circle (source 10); the one tapped goes back to the form as event
 * 524 and this screen closes.
 */
public class YiAnQuanActivity extends BaseActivity {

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
        ((TextView) findViewById(R.id.tv_title)).setText("草稿箱");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, YiAnQuanFragment.newInstance(-1, -1, -1,
                UserDataUtils.getInstance().getUserInfo().getId(), 10, null, null)).commit();
    }
}
