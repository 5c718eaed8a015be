/*
 * Shows two links that open the agreement screens, a decline button that only closes the dialog,
 * and an agree button that closes the dialog and calls the listener.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.app.Activity;
import android.content.Context;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.login.AgreementAcitivity;
import com.lanvilix.zhenlian.utils.view.BaseDialog;

/**
 * Asks the user to accept the user agreement and the privacy policy, which it links to.
 */
public class ToastPrivacyDialog extends BaseDialog {
    private ClickableAgreementListener listener;

    public interface ClickableAgreementListener {
        void onAgreement();
    }

    public ToastPrivacyDialog(Context context) {
        super(context, R.style.BaseDialog, R.layout.dialog_toast_privacy);
        // The context must be an Activity, because it is cast for each link. The title and the
        // number are passed on to the agreement screen as given.
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> AgreementAcitivity.open((Activity) context, "用户协议", 7));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> AgreementAcitivity.open((Activity) context, "隐私政策", 8));
        findViewById(R.id.tv_disagree).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            // setClickableAgreementListener must be called before agree is tapped, because the
            // listener is called without a null check.
            listener.onAgreement();
        });
    }

    public void setClickableAgreementListener(ClickableAgreementListener listener) {
        this.listener = listener;
    }
}
