/*
 * Shows the text of the "comment" extra in an editor taken from the advice layout. When save is
 * tapped, it returns the text trimmed, under the same "comment" key, with RESULT_OK. Leaving by
 * back returns no result data.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

/**
 * 编辑评论: edits the comment handed in as the "comment" extra and hands the text back as the result.
 */
public class CommentEditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.save)
    TextView mTvSave;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    /**
     * The name comes from the reused layout's id; here the field holds the comment being edited.
     */
    @BindView(R.id.etLoginPassword1)
    EditText etLoginPassword1;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_advice;
    }

    @Override
    protected void init() {
        mTvTitle.setText("编辑评论");
        mTvSave.setText(R.string.save);
        // A missing extra gives null, which leaves the editor empty.
        etLoginPassword1.setText(getIntent().getStringExtra("comment"));
    }

    @OnClick(R.id.save)
    public void onViewClicked(View view) {
        // The text is trimmed, so "  nice  " comes back as "nice". An all-blank text returns ""
        // rather than no result.
        setResult(RESULT_OK, new Intent().putExtra("comment", etLoginPassword1.getText().toString().trim()));
        finish();
    }
}
