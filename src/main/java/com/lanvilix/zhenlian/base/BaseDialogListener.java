package com.lanvilix.zhenlian.base;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.utils.listener.DialogListener;

/**
 * A dialog listener whose buttons do nothing until overridden.
 */
public abstract class BaseDialogListener implements DialogListener {
    @Override
    public void onPositive(MaterialDialog dialog) {
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
