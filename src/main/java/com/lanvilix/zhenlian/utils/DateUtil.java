package com.lanvilix.zhenlian.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing.
 */
public class DateUtil {

    /**
     * @return today as yyyy-MM-dd
     */
    public static String currDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * @return the date the text gives in the pattern, or null when it can't be read
     */
    public static Date string2Date(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return now in the pattern
     */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * @return the date days after date
     */
    public static Date nextDay(Date date, int days) {
        return new Date(date.getTime() + days * 24L * 60 * 60 * 1000);
    }

    /**
     * @return tomorrow as yyyy-MM-dd
     */
    public static String afterDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(nextDay(new Date(), 1));
    }

    /**
     * @return today's weekday, such as 星期一
     */
    public static String getToDayWeek() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }

    public static int getToYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * This month, 1 to 12.
     */
    public static int getToMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /**
     * The time (milliseconds) in this pattern.
     */
    public static String getFormatTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * @return the date as the pattern writes it
     */
    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
