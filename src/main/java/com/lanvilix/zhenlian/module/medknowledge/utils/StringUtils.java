package com.lanvilix.zhenlian.module.medknowledge.utils;

/**
 * Text of numbers as the screens show them.
 */
public class StringUtils {

    /**
     * The number without a trailing ".0": 12.0 gives "12", 12.5 gives "12.5".
     */
    public static String getString(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
