/*
 * Resets a forgotten password in two requests. getCode checks the phone number and asks the server
 * for a code; save then sends the phone, code and new password. Both read the fields fresh and
 * trimmed through text, and leave the server's refusals to BaseObserver's message.
 */
package com.lanvilix.zhenlian.module.login;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * Forgotten password: a code sent to the account's phone lets the user set a new password of 6 to
 * 16 characters.
 */
public class GetPassWord extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        // No toolbar; the layout's own back view closes the screen.
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_get_password;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.login_forget_password);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_get_code).setOnClickListener(v -> getCode());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    /**
     * Trimmed, so surrounding spaces count neither toward a length nor toward a match.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void getCode() {
        // Only the phone format is checked here; the server decides whether to send.
        if (!APPUtil.isMobile(text(R.id.et_phone))) {
            ToastUtils.showShort(mContext, R.string.string9);
            return;
        }
        HttpUtils.getInstance().sendResetPasswordCaptcha(text(R.id.et_phone), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                ToastUtils.showLong(mContext, "发送验证码成功，请注意查收！");
            }
        });
    }

    private void save() {
        String password = text(R.id.et_password);
        // The length is counted after trimming. For example, "12345" is refused while a 6- or
        // 16-character password passes; the code itself is left for the server to judge.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort(mContext, "请设置6-16位新密码");
            return;
        }
        HttpUtils.getInstance().resetPassword(text(R.id.et_phone), text(R.id.et_code), password, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                ToastUtils.showLong(mContext, "密码已重置，请登录");
                // Closes the screen, so the user lands back at login.
                finish();
            }
        });
    }
}
