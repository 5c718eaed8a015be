package com.lanvilix.zhenlian.module.my.widget;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Asks for a reason in one line of text; confirming hands what was typed to the callback.
 */
public class EditReasonDialog {
    private final MaterialDialog.Builder builder;
    private String editHint = "";
    private Callback callback;

    /**
     * Hears the reason that was confirmed.
     */
    public interface Callback {
        void onChange(String value);
    }

    public EditReasonDialog(Activity activity) {
        builder = new MaterialDialog.Builder(activity).positiveText("确定").negativeText("取消");
    }

    public void setTitleText(String title) {
        builder.title(title);
    }

    public void setEditHint(String hint) {
        editHint = hint;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        builder.input(editHint, "", false, (dialog, input) -> {
            if (callback != null) {
                callback.onChange(input.toString());
            }
        }).show();
    }
}
