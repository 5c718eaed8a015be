package com.lanvilix.zhenlian.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time ("yyyy-MM-dd HH:mm") between a first and a last one; the listener hears
 * cancel, or submit with the time picked in milliseconds.
 */
public class WheelPickerLayout extends LinearLayout {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private PickerClickListener listener;
    private String currentTime;

    public interface PickerClickListener {
        void onCancel();

        void onSubmit(Long time);
    }

    public WheelPickerLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_picker, this, true);
        datePicker = findViewById(R.id.dp_date);
        timePicker = findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (listener != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute(), 0);
                listener.onSubmit(calendar.getTimeInMillis());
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
     * The first and last times that can be picked, and the one shown first; type is the kind of
     * picker (0: date and time).
     */
    public void setPickerTime(String start, String end, String current, int type) {
        datePicker.setMinDate(DateUtil.string2Date(start, PATTERN).getTime());
        datePicker.setMaxDate(DateUtil.string2Date(end, PATTERN).getTime());
        currentTime = current;
        setTime(current);
    }

    /**
     * Shows this time ("yyyy-MM-dd HH:mm").
     */
    public void setTime(String time) {
        Date date = DateUtil.string2Date(time, PATTERN);
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Shows today at this time of day ("HH:mm:ss").
     */
    public void setCurrTime(String time) {
        setTime(DateUtil.getCurrDate("yyyy-MM-dd") + " " + time.substring(0, 5));
    }

    /**
     * Back to the time first shown.
     */
    public void reCover() {
        if (currentTime != null) {
            setTime(currentTime);
        }
    }
}
