package com.lanvilix.zhenlian.module.medknowledge.utils;

import java.math.BigDecimal;

/**
 * Shows a number without the zeros that end its fraction: 12.50 reads "12.5", 3.0 reads "3".
 */
public class StringUtils {

    public static String getString(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
