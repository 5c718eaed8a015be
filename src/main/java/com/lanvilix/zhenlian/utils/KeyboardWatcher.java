/*
 * Watches the activity's decor view for layout passes once setListener registers it, measures how
 * far the visible frame's bottom sits above the window's bottom, and calls the listener only when
 * that gap switches between open and closed.
 */
package com.lanvilix.zhenlian.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from how much of the window stays visible.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private SoftKeyboardStateListener listener;
    private boolean opened;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public KeyboardWatcher setListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
        // Registration happens here, so no layout callback reaches onGlobalLayout before a
        // listener is set.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: window 2000 px, visible bottom 1200, so hidden is 800, which exceeds 500 and
        // reports opened with 800.
        int hidden = rootView.getHeight() - visible.bottom;
        // More than a quarter of the window covered counts as an open keyboard.
        boolean nowOpened = hidden > rootView.getHeight() / 4;
        // Repeated layouts in one state call nothing.
        if (nowOpened != opened) {
            opened = nowOpened;
            if (opened) {
                listener.onSoftKeyboardOpened(hidden);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
