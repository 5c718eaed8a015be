/*
 * Builds on the dosage dialog layout, retitled "年龄", with the pack-unit spinner and the slash
 * hidden, so only the number field and one unit spinner remain. Callers must call setData to fill
 * the unit spinner. Until then the spinner has no selected item, and confirm only shows the
 * "请输入年龄" toast. On a valid confirm the dialog closes first and then hands the listener the
 * result.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.view.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for an age as a number and a unit (岁 or 月), handed on as "number-unit".
 */
public class ChangAgeDialog extends BaseDialog {
    private final EditText etNum;
    private final Spinner spUnit;
    private ConfirmClickListener listener;

    public interface ConfirmClickListener {
        void ConfirmClick(String info);
    }

    public ChangAgeDialog(Context context) {
        super(context, R.style.BaseDialog, R.layout.dialog_change_dosage);
        etNum = findViewById(R.id.et_num);
        spUnit = findViewById(R.id.sp_unit);
        ((TextView) findViewById(R.id.tv_title)).setText("年龄");
        findViewById(R.id.sp_pack_unit).setVisibility(View.GONE);
        findViewById(R.id.tv_slash).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String num = etNum.getText().toString().trim();
            // Both an empty number and a missing unit show the same toast, and the dialog stays
            // open.
            if (TextUtils.isEmpty(num) || spUnit.getSelectedItem() == null) {
                ToastUtils.showShort(getContext(), "请输入年龄");
                return;
            }
            dismiss();
            if (listener != null) {
                // The cast drops the fraction toward zero, so "12.7" with unit 岁 is handed on as
                // "12-岁".
                listener.ConfirmClick((int) Double.parseDouble(num) + "-" + spUnit.getSelectedItem());
            }
        });
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the spinner's item list from the units' option names, in the order given, and
     * replaces any adapter set before.
     */
    public void setData(List<TypeInfo> units) {
        List<String> names = new ArrayList<>();
        for (TypeInfo unit : units) {
            names.add(unit.getOptionName());
        }
        spUnit.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
    }
}
