package com.lanvilix.zhenlian.utils.listener;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The two buttons of a confirm dialog.
 */
public interface DialogListener {
    void onPositive(MaterialDialog dialog);

    void onNegative(MaterialDialog dialog);
}
