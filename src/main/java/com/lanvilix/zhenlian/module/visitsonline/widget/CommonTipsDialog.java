/*
 * Shows a one-button notice built on BaseDialog. Callers fill the title, text and button label
 * through the setters, each of which looks its view up again, and a tap on the button closes the
 * dialog before telling the listener.
 */
package com.lanvilix.zhenlian.module.visitsonline.widget;

import android.content.Context;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.working.widget.ChangeDosageDialog;
import com.lanvilix.zhenlian.utils.view.BaseDialog;

/**
 * A notice with a title, a text and one button; the listener hears the button.
 */
public class CommonTipsDialog extends BaseDialog {
    private ChangeDosageDialog.ConfirmClickListener listener;

    public CommonTipsDialog(Context context) {
        super(context, R.style.BaseDialog, R.layout.dialog_common_tips);
        // Dismiss runs first, so the dialog closes even when no listener is set; the listener is
        // passed null because there is no value to confirm.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.ConfirmClick(null);
            }
        });
    }

    public void setConfirmClickListener(ChangeDosageDialog.ConfirmClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setTextView(CharSequence text) {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    public void setConfirmText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_confirm)).setText(text);
    }
}
