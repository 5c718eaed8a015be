/*
 * setPickerTime fixes the range and the year span, then setTime clamps a time into it and turns
 * the wheels from year down to day, recomputing the month and day ranges after each step because
 * each range depends on the wheel above. Any wheel's change reruns updateRanges, and NumberPicker
 * clamps a value that falls outside a new range. start and end hold the moment the view was built
 * until setPickerTime replaces them, so it should be called first.
 */
package com.lanvilix.zhenlian.utils.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvilix.zhenlian.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker for a bottom sheet: year, month and day wheels between two times, a title, and
 * cancel and confirm buttons that report to a PickerClickListener (confirm with the chosen day's
 * start, in milliseconds).
 */
public class WheelPickerLayout extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface PickerClickListener {
        void onCancel();

        void onSubmit(Long time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final TextView tvTitle;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private String firstTime;
    private PickerClickListener listener;

    public WheelPickerLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        TextView confirm = button("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmit(getTime());
                }
            }
        });
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(tvTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        year = wheel(wheels);
        month = wheel(wheels);
        day = wheel(wheels);
        addView(wheels);
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setOnValueChangedListener(this);
        parent.addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setWheelPickerClickListener(PickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param startTime the earliest time, "yyyy-MM-dd HH:mm"
     * @param endTime   the latest time
     * @param current   the time the wheels show first
     * @param type      the picker's kind; 0 picks a date
     */
    public void setPickerTime(String startTime, String endTime, String current, int type) {
        // A string that does not parse counts as now, so a bad bound falls back to the current
        // moment.
        start.setTimeInMillis(parse(startTime));
        end.setTimeInMillis(parse(endTime));
        firstTime = current;
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        setTime(current);
    }

    /**
     * Turns the wheels to a time ("yyyy-MM-dd HH:mm"), kept within the picker's range.
     */
    public void setTime(String time) {
        // Clamped to the range: a time before start shows start's day, one after end shows end's
        // day.
        long t = Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), parse(time)));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        year.setValue(c.get(Calendar.YEAR));
        // The month range must follow the new year before the month is set, since setValue clamps
        // into whatever range the wheel has then.
        updateRanges();
        month.setValue(c.get(Calendar.MONTH) + 1);
        updateRanges();
        // With the day wheel hidden, 1 is asked for instead of the time's day.
        day.setValue(day.getVisibility() == GONE ? 1 : c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Turns the wheels back to the time they first showed.
     */
    public void reCover() {
        if (firstTime != null) {
            setTime(firstTime);
        }
    }

    /**
     * Picks a month: the day wheel is hidden and the first of the month is reported.
     */
    public void setDayGone() {
        day.setVisibility(GONE);
        day.setValue(1);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateRanges();
    }

    private void updateRanges() {
        int y = year.getValue();
        // Wheels show months 1 to 12 while Calendar counts from 0, hence the +1 and -1
        // conversions; only the start and end years are cut short.
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() zeroes the time fields, and day 1 is set only so getActualMaximum gives that
        // month's length, 29 for February of a leap year.
        c.set(y, month.getValue() - 1, 1);
        boolean first = y == start.get(Calendar.YEAR) && month.getValue() == start.get(Calendar.MONTH) + 1;
        boolean last = y == end.get(Calendar.YEAR) && month.getValue() == end.get(Calendar.MONTH) + 1;
        // Example: a start on day 15 of month 3 and an end on day 10 of month 6 of one year give
        // months 3 to 6, days 15 to 31 in month 3, 1 to 10 in month 6 and whole months between.
        day.setMinValue(first ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(last ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private long getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Because of clear(), the reported milliseconds are midnight at the start of the chosen
        // day in the default time zone.
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTimeInMillis();
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Shows today at this time of day ("HH:mm:ss").
     */
    public void setCurrTime(String time) {
        // substring(0, 5) keeps the "HH:mm" of "HH:mm:ss", so the time needs at least five
        // characters, and it is joined to the date string DateUtil.getCurrDate gives for
        // "yyyy-MM-dd".
        setTime(DateUtil.getCurrDate("yyyy-MM-dd") + " " + time.substring(0, 5));
    }
}
