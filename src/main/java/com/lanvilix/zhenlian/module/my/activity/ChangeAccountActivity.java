package com.lanvilix.zhenlian.module.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * 切换账号: the account whose login is stored, and the way to log in with another.
 */
public class ChangeAccountActivity extends BaseActivity {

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
        ((TextView) findViewById(R.id.tv_title)).setText("切换账号");
        ((TextView) findViewById(R.id.tv_content)).setText("当前账号:" + APPUtil.getUsername(mContext));
        TextView action = findViewById(R.id.tv_action);
        action.setText("登录其他账号");
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            startActivity(Login.class);
            finish();
        });
    }
}
