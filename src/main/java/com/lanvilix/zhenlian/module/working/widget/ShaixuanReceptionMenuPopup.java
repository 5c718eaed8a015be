/*
 * Builds its radio options at construction: each string of reception_order_kind and
 * reception_pay_way becomes a RadioButton whose id is its index plus one, and the confirm path
 * subtracts one to get the index back. Dates are chosen through a DatePickerDialog and kept twice:
 * the plain date in the TextView, and a timestamp string in startTime or endTime, which is what
 * the request carries. One onClick handles the date fields, clear and confirm by view id; clear
 * and confirm call the listener before dismissing.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;

import java.util.Calendar;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * Filter of the prescription order lists: the kind of order (status, the index in
 * reception_order_kind), the way it was paid (orderSource, the index in reception_pay_way) and a
 * date range. Clear hands back null, confirm the chosen filters; both close the popup.
 */
public class ShaixuanReceptionMenuPopup extends BasePopupWindow implements View.OnClickListener {
    private final int function;
    private onConfimClickListener onConfimClickListener;
    private RadioGroup rg_status, rg_pay_way;
    private TextView tv_start_date, tv_end_date;
    private String startTime, endTime;

    /**
     * @param function the list the popup filters (ReceptionFragment's function)
     */
    public ShaixuanReceptionMenuPopup(Context context, int function) {
        super(context);
        this.function = function;
        // A tap outside the popup closes it without notifying the listener.
        setAllowDismissWhenTouchOutside(true);
        rg_status = findViewById(R.id.rg_status);
        rg_pay_way = findViewById(R.id.rg_pay_way);
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_end_date = findViewById(R.id.tv_end_date);
        addOptions(rg_status, R.array.reception_order_kind);
        addOptions(rg_pay_way, R.array.reception_pay_way);
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        findViewById(R.id.tv_clean).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_menu_reception);
    }

    private void addOptions(RadioGroup group, int arrayId) {
        String[] options = getContext().getResources().getStringArray(arrayId);
        for (int i = 0; i < options.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // The offset is undone in onClick: the third option gets id 3 and is sent as index 2.
            button.setId(i + 1);
            button.setText(options[i]);
            group.addView(button);
        }
    }

    public void setOnConfimClickListener(onConfimClickListener onConfimClickListener) {
        this.onConfimClickListener = onConfimClickListener;
    }

    /**
     * Clears every choice.
     */
    public void initData() {
        // startTime and endTime go back to null, so a confirm before new dates are picked sends no
        // dates, and the fields get their placeholder text back.
        rg_status.clearCheck();
        rg_pay_way.clearCheck();
        startTime = null;
        endTime = null;
        tv_start_date.setText("开始时间");
        tv_end_date.setText("结束时间");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_start_date || id == R.id.tv_end_date) {
            pickDate(id == R.id.tv_start_date);
        } else if (id == R.id.tv_clean) {
            initData();
            if (onConfimClickListener != null) {
                onConfimClickListener.onConfimClick(null);
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            ReqBodyHistoryPrescriptionState state = new ReqBodyHistoryPrescriptionState();
            state.startTime = startTime;
            state.endTime = endTime;
            // getCheckedRadioButtonId returns -1 when nothing is checked, which gives -2 after the
            // subtraction; the two checks below turn that into -1, the value for no choice.
            state.status = rg_status.getCheckedRadioButtonId() - 1;
            state.orderSource = rg_pay_way.getCheckedRadioButtonId() - 1;
            if (state.status < 0) {
                state.status = -1;
            }
            if (state.orderSource < 0) {
                state.orderSource = -1;
            }
            if (onConfimClickListener != null) {
                onConfimClickListener.onConfimClick(state);
            }
            dismiss();
        }
    }

    private void pickDate(final boolean start) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // A fixed locale keeps the digits and layout of the string the same whatever the
                // device language.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                if (start) {
                    // The start time takes the first second of its day and the end time the last,
                    // so the range covers both chosen days whole.
                    startTime = date + " 00:00:00";
                    tv_start_date.setText(date);
                } else {
                    endTime = date + " 23:59:59";
                    tv_end_date.setText(date);
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface onConfimClickListener {
        /**
         * @param mInfo the filters, or null to clear them
         */
        void onConfimClick(ReqBodyHistoryPrescriptionState mInfo);
    }
}
