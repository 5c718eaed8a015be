/*
 * The day labels are kept in days and the hour labels rebuilt into times on each day change;
 * confirm indexes both lists by the wheel positions. fillTimes reads currHour, which starts at 0,
 * so setCurrTime should come before setData for the first day to be cut.
 */
package com.lanvilix.zhenlian.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A day wheel (the labels given) and a time wheel of whole hours, 08:00 to 20:00; on the first day
 * only the hours still ahead of the current time are offered. Confirming reports the day's label,
 * the time and both positions.
 */
public class WheelPickerTheTimeLayout extends LinearLayout {
    private final NumberPicker npDay;
    private final NumberPicker npTime;
    private final List<String> days = new ArrayList<>();
    private final List<String> times = new ArrayList<>();
    private int currHour;
    private PickerClickListener listener;

    public interface PickerClickListener {
        void onCancel();

        void onSubmit(String date, String time, Integer oneId, Integer twoId);
    }

    public WheelPickerTheTimeLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_picker_time, this, true);
        npDay = findViewById(R.id.np_one);
        npTime = findViewById(R.id.np_two);
        findViewById(R.id.np_three).setVisibility(View.GONE);
        npDay.setOnValueChangedListener((picker, oldVal, newVal) -> fillTimes());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // When the first day has no hours left, times is empty and confirm does nothing.
            if (listener != null && !times.isEmpty()) {
                listener.onSubmit(days.get(npDay.getValue()), times.get(npTime.getValue()), npDay.getValue(), npTime.getValue());
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_picker_title)).setText(title);
    }

    public void setWheelPickerClickListener(PickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * The current time, "HH:mm:ss".
     */
    public void setCurrTime(String currTime) {
        // The hour is the first two characters, so "14:30:00" gives 14.
        currHour = Integer.parseInt(currTime.substring(0, 2));
    }

    public void setData(List<String> labels) {
        days.clear();
        days.addAll(labels);
        npDay.setDisplayedValues(null);
        npDay.setMinValue(0);
        // An empty label list still needs a range of one row, 0 to 0, with no labels.
        npDay.setMaxValue(Math.max(0, days.size() - 1));
        npDay.setDisplayedValues(days.isEmpty() ? null : days.toArray(new String[0]));
        npDay.setValue(0);
        fillTimes();
    }

    private void fillTimes() {
        times.clear();
        // On the first day the hours start after the current one, never before 8: currHour 14
        // gives 15:00 to 20:00, six rows; 5 gives 08:00 onward; 20 gives none.
        for (int hour = npDay.getValue() == 0 ? Math.max(8, currHour + 1) : 8; hour <= 20; hour++) {
            times.add(String.format("%02d:00", hour));
        }
        npTime.setDisplayedValues(null);
        npTime.setMinValue(0);
        npTime.setMaxValue(Math.max(0, times.size() - 1));
        // An empty hour list shows one blank row, since the range is still 0 to 0.
        npTime.setDisplayedValues(times.isEmpty() ? new String[]{""} : times.toArray(new String[0]));
        npTime.setValue(0);
    }
}
