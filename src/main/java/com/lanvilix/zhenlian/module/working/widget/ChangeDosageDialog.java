/*
 * A dialog with a number box and unit spinners filled with option names. setData sets the mode,
 * the title, the spinner lists and whether the pack spinner and slash show. It must run before
 * confirm, or the spinners have nothing selected. confirm checks the input, builds one string from
 * the number and the chosen names, dismisses, and then passes the string to the listener.
 */
package com.lanvilix.zhenlian.module.working.widget;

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
 * Picks a number and units. Mode 0, the packing, gives "count unit/packUnit" ("10 片/盒"); modes 1
 * (a dosage) and 2 (a sale unit) give "number/unit" ("0.5/g").
 */
public class ChangeDosageDialog extends BaseDialog {
    private final EditText etNum;
    private final Spinner spUnit;
    private final Spinner spPackUnit;
    /**
     * Set by setData. 0 shows the pack spinner, and every other value builds the "number/unit"
     * string.
     */
    private int mode;
    private ConfirmClickListener listener;

    public interface ConfirmClickListener {
        void ConfirmClick(String data);
    }

    public ChangeDosageDialog(Context context) {
        super(context, R.style.BaseDialog, R.layout.dialog_change_dosage);
        etNum = findViewById(R.id.et_num);
        spUnit = findViewById(R.id.sp_unit);
        spPackUnit = findViewById(R.id.sp_pack_unit);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    public void setData(int mode, List<TypeInfo> units) {
        // With one list, both spinners offer the same names, though only mode 0 shows the second.
        setData(mode, units, units);
    }

    public void setData(int mode, List<TypeInfo> units, List<TypeInfo> packUnits) {
        this.mode = mode;
        ((TextView) findViewById(R.id.tv_title)).setText(mode == 0 ? "包装规格" : mode == 1 ? "剂量" : "售卖单位");
        spUnit.setAdapter(namesAdapter(units));
        spPackUnit.setAdapter(namesAdapter(packUnits));
        // The pack spinner and its slash show only for packing. In other modes they are gone, and
        // confirm ignores the pack spinner.
        int packVisibility = mode == 0 ? View.VISIBLE : View.GONE;
        spPackUnit.setVisibility(packVisibility);
        findViewById(R.id.tv_slash).setVisibility(packVisibility);
    }

    private ArrayAdapter<String> namesAdapter(List<TypeInfo> options) {
        List<String> names = new ArrayList<>();
        // A null list gives an empty adapter, so that spinner's getSelectedItem is null and
        // confirm refuses.
        if (options != null) {
            for (TypeInfo option : options) {
                names.add(option.getOptionName());
            }
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names);
    }

    private void confirm() {
        String num = etNum.getText().toString().trim();
        // getSelectedItem is null when a spinner's list is empty. The pack spinner counts only in
        // mode 0, where it is shown.
        if (TextUtils.isEmpty(num) || spUnit.getSelectedItem() == null
                || (mode == 0 && spPackUnit.getSelectedItem() == null)) {
            ToastUtils.showShort(getContext(), "请输入数量并选择单位");
            return;
        }
        // The number goes in as typed after trimming, with no parsing. The spinner items are the
        // option names, so their text is what gets joined.
        String data = mode == 0 ? num + " " + spUnit.getSelectedItem() + "/" + spPackUnit.getSelectedItem()
                : num + "/" + spUnit.getSelectedItem();
        // The dialog closes before the listener runs, so the listener can open another dialog
        // without this one on top.
        dismiss();
        if (listener != null) {
            listener.ConfirmClick(data);
        }
    }
}
