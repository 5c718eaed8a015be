package com.lanvilix.zhenlian.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class CommonUtils {

    /**
     * @return the status bar's height in pixels, or 0 when the system gives none
     */
    public static int calcStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
