/*
 * Asks for confirmation before unbinding WeChat: only the positive button of the confirm dialog
 * calls back into the wallet screen's deleteWechatInfo.
 */
package com.lanvilix.zhenlian.module.my.activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteWechatConfirmCallback implements MaterialDialog.SingleButtonCallback {
    final MyWalletActivity activity;

    DeleteWechatConfirmCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Negative or neutral presses fall through and leave the binding untouched.
        if (which.equals(DialogAction.POSITIVE)) {
            activity.deleteWechatInfo();
        }
    }
}
