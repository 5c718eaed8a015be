/*
 * Reads its filters straight from the views when confirm is tapped: two free-text time fields, a
 * supplier Spinner and a status RadioGroup. setDate fills the Spinner with a leading 全部 entry
 * followed by the supplier names, keeping the suppliers in the same order, so Spinner position p
 * above 0 stands for suppliers[p-1]. Reset restores the views through initData and dismisses
 * before notifying; confirm builds a ReqBodyHistoryPrescriptionState, dismisses and passes it on.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The stock-in history's filter: a time range, a supplier and a status (-1 all, 0 not in stock,
 * 1 in stock, 2 revoked). Confirm hands them on; reset hands on null.
 */
public class ShaixuanStockMenuPopup extends BasePopupWindow {
    private final List<SupplierBean> suppliers = new ArrayList<>();
    private onConfimClickListener listener;

    public interface onConfimClickListener {
        void onConfimClick(ReqBodyHistoryPrescriptionState data);
    }

    public ShaixuanStockMenuPopup(Context context) {
        super(context);
        // The views are reset before dismissing, so the popup opens clean next time.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            initData();
            dismiss();
            if (listener != null) {
                listener.onConfimClick(null);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_shaixuan_stock);
    }

    public void setOnConfimClickListener(onConfimClickListener listener) {
        this.listener = listener;
    }

    /**
     * The suppliers to choose from, after "全部".
     */
    public void setDate(List<SupplierBean> data) {
        // A new adapter is built on each call, so calling again replaces the whole list of names.
        suppliers.clear();
        List<String> names = new ArrayList<>();
        names.add("全部");
        if (data != null) {
            suppliers.addAll(data);
            for (SupplierBean supplier : data) {
                names.add(supplier.getSupplierOrgName());
            }
        }
        Spinner spinner = findViewById(R.id.sp_supplier);
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Back to no filter.
     */
    public void initData() {
        ((EditText) findViewById(R.id.et_start_time)).setText("");
        ((EditText) findViewById(R.id.et_end_time)).setText("");
        ((Spinner) findViewById(R.id.sp_supplier)).setSelection(0);
        ((RadioGroup) findViewById(R.id.rg_state)).check(R.id.rb_state_all);
    }

    private void confirm() {
        ReqBodyHistoryPrescriptionState state = new ReqBodyHistoryPrescriptionState();
        String start = ((EditText) findViewById(R.id.et_start_time)).getText().toString().trim();
        String end = ((EditText) findViewById(R.id.et_end_time)).getText().toString().trim();
        // Blank or whitespace-only times are sent as null, not as empty strings.
        state.startTime = start.isEmpty() ? null : start;
        state.endTime = end.isEmpty() ? null : end;
        int supplier = ((Spinner) findViewById(R.id.sp_supplier)).getSelectedItemPosition();
        // Position 0 is 全部 and yields -1; position 2, for example, picks suppliers.get(1).
        state.orderSource = supplier > 0 ? suppliers.get(supplier - 1).getSupplierOrgId() : -1;
        int checked = ((RadioGroup) findViewById(R.id.rg_state)).getCheckedRadioButtonId();
        // Any other checked id, including rb_state_all or nothing checked (-1), gives status -1.
        state.status = checked == R.id.rb_state_not_in ? 0 : checked == R.id.rb_state_in ? 1 : checked == R.id.rb_state_revoked ? 2 : -1;
        dismiss();
        if (listener != null) {
            listener.onConfimClick(state);
        }
    }
}
