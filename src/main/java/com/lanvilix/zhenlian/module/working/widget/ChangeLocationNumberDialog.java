/*
 * Reuses the price dialog's box and confirm flow to edit a location number. The constructor
 * retitles it and switches the box to plain text. setLocationNumber prefills the current value,
 * and confirm hands the entered text to the listener unchanged.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.widget.ChangePriceDialog;

/**
 * Changes one medicine's location number; the listener gets the new number.
 */
public class ChangeLocationNumberDialog extends ChangePriceDialog {
    private DialogComfirmListener listener;

    public interface DialogComfirmListener {
        void okClick(String number);
    }

    public ChangeLocationNumberDialog(Context context) {
        super(context);
        ((TextView) findViewById(R.id.tv_title)).setText("修改库位号");
        // Set after super, so it overrides any input type set there. Plain text lets letters be
        // typed as well as digits.
        etValue.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setDialogComfirmListener(DialogComfirmListener listener) {
        this.listener = listener;
    }

    public void setLocationNumber(String number) {
        // Prefills the current number so the user edits it rather than retyping it.
        etValue.setText(number);
    }

    @Override
    protected void confirm(String value) {
        // With no listener set, the entered value is dropped.
        if (listener != null) {
            listener.okClick(value);
        }
    }
}
