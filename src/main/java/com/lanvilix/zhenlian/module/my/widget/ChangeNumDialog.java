/*
 * Lets the user type a whole number, prefilled by setNum, and on confirm broadcasts it through
 * APPUtil.post to whichever subscriber handles that event code. Cancel and confirm both close the
 * dialog.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.view.BaseDialog;

/**
 * Types a quantity in. Confirming posts event 509 with the number as its position.
 */
public class ChangeNumDialog extends BaseDialog implements View.OnClickListener {
    private final EditText et_num;

    public ChangeNumDialog(Context context) {
        super(context, R.style.ChangeNumDialog, R.layout.dialog_change_num);
        et_num = findViewById(R.id.et_num);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setNum(int num) {
        et_num.setText(String.valueOf(num));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            String num = et_num.getText().toString();
            // An empty box posts 0 instead of parsing. Otherwise the text is parsed as an int and
            // sent as the event's third argument, with null data, so "12" goes out as 12.
            APPUtil.post(new EventCenter(C.CODE.CAR_CHANGE_ALL, null, TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num)));
        }
        dismiss();
    }
}
