/*
 * Uses the BaseDialog style with the custom_dialog_version_tips layout; setData puts the given
 * text in tv_content, and both tv_close and iv_close dismiss the dialog.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.BaseDialog;

/**
 * The sign-in of a meeting: shows its lucky-draw activity.
 */
public class UserSignInDialog extends BaseDialog {

    public UserSignInDialog(Activity activity) {
        super(activity, R.style.BaseDialog, R.layout.custom_dialog_version_tips);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Overwrites any earlier text.
     */
    public void setData(String activity) {
        ((TextView) findViewById(R.id.tv_content)).setText(activity);
    }
}
