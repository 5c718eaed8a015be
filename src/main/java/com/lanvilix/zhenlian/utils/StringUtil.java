package com.lanvilix.zhenlian.utils;

/**
 * Text of a value for a label: "" for none.
 */
public class StringUtil {
    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
