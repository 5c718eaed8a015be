package com.lanvilix.zhenlian.utils;

import android.content.Context;

/**
 * Page and session statistics. Stand-in: the UMeng analytics service is not part of this build (see
 * README), so the events are dropped here.
 */
public class UMengUtil {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
