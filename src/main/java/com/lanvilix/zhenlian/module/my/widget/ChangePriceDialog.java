/*
 * Collects one decimal price and, once it is non-empty, passes it to confirm, which broadcasts it.
 * A subclass can override confirm to send the text elsewhere and still keep the same input checks.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.view.BaseDialog;

/**
 * Asks for one retail price for the checked medicines; it goes out as event 513 with the price
 * as text.
 */
public class ChangePriceDialog extends BaseDialog {
    protected final EditText etValue;

    public ChangePriceDialog(Context context) {
        super(context, R.style.BaseDialog, R.layout.dialog_change_value);
        ((TextView) findViewById(R.id.tv_title)).setText("批量修改售价");
        etValue = findViewById(R.id.et_value);
        // Number keyboard with a decimal point allowed, so a value like 12.5 can be typed.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String value = etValue.getText().toString().trim();
            // Whitespace-only input counts as empty after the trim, so the toast shows and the
            // dialog stays open for another try.
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showShort(getContext(), "请输入");
                return;
            }
            confirm(value);
            dismiss();
        });
    }

    /**
     * The price is posted as the typed text, not parsed, so any conversion is left to the event's
     * subscriber.
     */
    protected void confirm(String value) {
        APPUtil.post(new EventCenter(C.CODE.PRICE_CHANGE_ALL, value));
    }
}
