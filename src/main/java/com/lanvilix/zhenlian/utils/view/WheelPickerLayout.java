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
 * Year, month and day wheels between a first and a last time ("yyyy-MM-dd HH:mm"). Confirming
 * reports the picked day, at the hour and minute of the time last set, in milliseconds.
 */
public class WheelPickerLayout extends LinearLayout {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    private final Calendar time = Calendar.getInstance();
    private String nowTime;
    private PickerClickListener listener;

    public interface PickerClickListener {
        void onCancel();

        void onSubmit(Long time);
    }

    public WheelPickerLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_picker_time, this, true);
        npYear = findViewById(R.id.np_one);
        npMonth = findViewById(R.id.np_two);
        npDay = findViewById(R.id.np_three);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays());
        npYear.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                time.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue());
                listener.onSubmit(time.getTimeInMillis());
            }
        });
    }

    /**
     * @param type the wheels' kind; 0, the only one used, is the day
     */
    public void setPickerTime(String startTime, String endTime, String nowTime, int type) {
        this.nowTime = nowTime;
        npYear.setMinValue(Integer.parseInt(startTime.substring(0, 4)));
        npYear.setMaxValue(Integer.parseInt(endTime.substring(0, 4)));
        setTime(nowTime);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_picker_title)).setText(title);
    }

    public void setWheelPickerClickListener(PickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheels back to the time given as now.
     */
    public void reCover() {
        setTime(nowTime);
    }

    /**
     * Turns the wheels to this time ("yyyy-MM-dd HH:mm").
     */
    public void setTime(String text) {
        Date date = DateUtil.string2Date(text, PATTERN);
        if (date == null) {
            return;
        }
        time.setTime(date);
        npYear.setValue(time.get(Calendar.YEAR));
        npMonth.setValue(time.get(Calendar.MONTH) + 1);
        fillDays();
        npDay.setValue(time.get(Calendar.DAY_OF_MONTH));
    }

    private void fillDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMinValue(1);
        npDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Leaves only the year and month wheels, for picking a month.
     */
    public void setDayGone() {
        npDay.setVisibility(GONE);
    }
}
