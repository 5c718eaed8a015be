package com.lanvilix.zhenlian.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels between a first and a last time ("yyyy-MM-dd HH:mm"); confirming
 * reports the chosen day's start in milliseconds. With the day wheel gone, the first of the month.
 */
public class WheelPickerLayout extends LinearLayout {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    private final Calendar first = Calendar.getInstance();
    private final Calendar last = Calendar.getInstance();
    private String initTime;
    private PickerClickListener listener;

    /**
     * Hears the cancel and confirm buttons.
     */
    public interface PickerClickListener {
        void onCancel();

        void onSubmit(Long time);
    }

    public WheelPickerLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_picker_common, this, true);
        npYear = findViewById(R.id.np_first);
        npMonth = findViewById(R.id.np_second);
        npDay = findViewById(R.id.np_third);
        for (NumberPicker wheel : new NumberPicker[]{npYear, npMonth, npDay}) {
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> limit());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmit(chosen().getTimeInMillis());
            }
        });
    }

    public void setWheelPickerClickListener(PickerClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * The times the wheels may reach and the one they show first.
     */
    public void setPickerTime(String firstTime, String lastTime, String time, int type) {
        first.setTime(parse(firstTime));
        last.setTime(parse(lastTime));
        initTime = time;
        npYear.setMinValue(first.get(Calendar.YEAR));
        npYear.setMaxValue(last.get(Calendar.YEAR));
        setTime(time);
    }

    /**
     * Shows this time on the wheels.
     */
    public void setTime(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(time));
        npYear.setValue(calendar.get(Calendar.YEAR));
        limit();
        npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        limit();
        npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Back to the time first given.
     */
    public void reCover() {
        setTime(initTime);
    }

    public void setDayGone() {
        npDay.setVisibility(GONE);
    }

    private static Date parse(String time) {
        Date date = DateUtil.string2Date(time, PATTERN);
        return date == null ? new Date() : date;
    }

    /**
     * Keeps the months and days inside the first and last times and the chosen month.
     */
    private void limit() {
        int year = npYear.getValue();
        npMonth.setMinValue(year == first.get(Calendar.YEAR) ? first.get(Calendar.MONTH) + 1 : 1);
        npMonth.setMaxValue(year == last.get(Calendar.YEAR) ? last.get(Calendar.MONTH) + 1 : 12);
        Calendar month = chosenMonth();
        boolean firstMonth = month.get(Calendar.YEAR) == first.get(Calendar.YEAR) && month.get(Calendar.MONTH) == first.get(Calendar.MONTH);
        boolean lastMonth = month.get(Calendar.YEAR) == last.get(Calendar.YEAR) && month.get(Calendar.MONTH) == last.get(Calendar.MONTH);
        npDay.setMinValue(firstMonth ? first.get(Calendar.DAY_OF_MONTH) : 1);
        npDay.setMaxValue(lastMonth ? last.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar chosenMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        return calendar;
    }

    private Calendar chosen() {
        Calendar calendar = chosenMonth();
        if (npDay.getVisibility() == VISIBLE) {
            calendar.set(Calendar.DAY_OF_MONTH, npDay.getValue());
        }
        return calendar;
    }
}
