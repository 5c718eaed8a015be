package com.lanvilix.zhenlian.utils;

import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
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

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @return the text without the characters outside the basic plane (emoji), which the server
     * does not store
     */
    public static String stringFilter(String text) {
        return text.replaceAll("[^\\u0000-\\uFFFF]", "");
    }

    /**
     * @return the text with the characters that have a meaning in an address escaped
     */
    public static String stringTransferredMeaning(String text) {
        return Uri.encode(text, ":/?=");
    }
}
