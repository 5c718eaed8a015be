/*
 * Hosts the case-circle list fragment in the shared content frame under a case-detail title. The
 * fragment gets -1 for its first four numbers, 1 as its mode, and the post id and topic id from
 * the launching intent; getStringExtra gives null for whichever extra is absent.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.study.widget.YiAnQuanFragment;

/**
 * One post of the case circle ("id"), or the posts on one topic ("titleId"), with their comments.
 */
public class YiAnQuanDetailActivity extends BaseActivity {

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
        ((TextView) findViewById(R.id.tv_title)).setText("医案详情");
        // replace swaps out any fragment the frame already holds, so the frame keeps one list at a
        // time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, YiAnQuanFragment.newInstance(-1, -1, -1, -1, 1,
                getIntent().getStringExtra("id"), getIntent().getStringExtra("titleId"))).commit();
    }
}
