/*
 * Activates an account by setting its password. setUsername must run before the activate button is
 * tapped, because the name goes into the request. activate checks the trimmed password length and
 * calls activateAccount. Only a result of exactly "true" shows the success toast, passes the
 * password to the listener and dismisses. Error hints from the server show as toasts, and the
 * popup stays open.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * An account's first login: the user activates it by setting a password of 6 to 16 characters,
 * which the listener receives once the server has taken it.
 */
public class OrgActivateFirstPopup extends BasePopupWindow {
    private String username;
    /**
     * Must be set before a successful activation, since it is called without a null check.
     */
    private ActivateSuccessListener activateSuccessListener;

    public interface ActivateSuccessListener {
        void onActivateSuccess(String password);
    }

    public OrgActivateFirstPopup(Context context) {
        super(context);
        findViewById(R.id.tv_activate).setOnClickListener(v -> activate());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_org_activate);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setActivateSuccessListener(ActivateSuccessListener activateSuccessListener) {
        this.activateSuccessListener = activateSuccessListener;
    }

    private void activate() {
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString().trim();
        // Length is counted after trim, and both ends are allowed: 6 and 16 pass, 5 and 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort(getContext(), "请设置6-16位密码");
            return;
        }
        HttpUtils.getInstance().activateAccount(username, password, new BaseObserver<String>(null) {
            @Override
            protected void onHandleSuccess(String result) {
                // Any other result, such as "false", does nothing: no toast, no callback, and the
                // popup stays open.
                if ("true".equals(result)) {
                    ToastUtils.showShort(getContext(), "激活成功，请登录");
                    // The listener gets the trimmed password, the same one sent to the server.
                    activateSuccessListener.onActivateSuccess(password);
                    dismiss();
                }
            }

            @Override
            protected void onHandleErrorHint(String errorHint) {
                // The server's hint is shown as given, and the user can try again in the same
                // popup.
                ToastUtils.showShort(getContext(), errorHint);
            }
        });
    }
}
