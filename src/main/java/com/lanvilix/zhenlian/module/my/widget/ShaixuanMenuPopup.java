/*
 * Lets the user pick a start date and an end date as text, then hands both strings on when
 * confirmed. They go to the registered listener or, if none is set, over the event bus. Reset
 * clears both dates and hands on null, not an object with empty strings, so a receiver can tell a
 * reset from an empty filter.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

/**
 * A time-span filter for order and prescription lists. Confirm hands the span to the listener, or,
 * with none set, posts it as event 515; reset hands on a null.
 */
public class ShaixuanMenuPopup extends BasePopupWindow {
    private int function;
    private onConfimClickListener listener;

    public interface onConfimClickListener {
        void onSelectConfimClick(ReqBodyHistoryPrescriptionState state);
    }

    public ShaixuanMenuPopup(Context context) {
        super(context);
        // The shared layout's state and source lists are hidden, which leaves only the two date
        // fields.
        findViewById(R.id.rv_state).setVisibility(View.GONE);
        findViewById(R.id.rv_source).setVisibility(View.GONE);
        for (int id : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            TextView date = findViewById(id);
            date.setOnClickListener(v -> {
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date, not on the date already shown. Calendar months
                // start at 0, so month index 2 with day 5 is written after the year as 03-05.
                new DatePickerDialog(v.getContext(), (picker, year, month, day) ->
                        date.setText(String.format("%d-%02d-%02d", year, month + 1, day)),
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
            });
        }
        findViewById(R.id.tv_clean).setOnClickListener(v -> {
            initData();
            confirm(null);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ReqBodyHistoryPrescriptionState state = new ReqBodyHistoryPrescriptionState();
            // A date that was not picked is sent as an empty string, and both dates are passed on
            // as shown, in whatever order the user picked them.
            state.startTime = ((TextView) findViewById(R.id.tv_start_date)).getText().toString();
            state.endTime = ((TextView) findViewById(R.id.tv_end_date)).getText().toString();
            confirm(state);
        });
    }

    private void confirm(ReqBodyHistoryPrescriptionState state) {
        // The popup is dismissed before the state is handed on, for both confirm and reset.
        dismiss();
        if (listener != null) {
            listener.onSelectConfimClick(state);
        } else {
            APPUtil.post(new EventCenter(C.CODE.HISTORY_SELECT_CHANGE, state));
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_shaixuan_purchase);
    }

    /**
     * The list the popup filters (the caller's function), -1 for the prescription history.
     */
    public void setFunction(int function) {
        this.function = function;
    }

    public void setOnConfimClickListener(onConfimClickListener listener) {
        this.listener = listener;
    }

    public void initData() {
        ((TextView) findViewById(R.id.tv_start_date)).setText("");
        ((TextView) findViewById(R.id.tv_end_date)).setText("");
    }
}
