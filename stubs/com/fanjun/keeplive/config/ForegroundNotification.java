// Stand-in for the KeepLive keep-alive library (not served by any registry): the notification
// settings this app builds. They are only held, as no foreground service is started here.
package com.fanjun.keeplive.config;

public class ForegroundNotification {

    private final String mTitle;
    private final String mDescription;
    private final int mIconRes;
    private final ForegroundNotificationClickListener mClickListener;

    public ForegroundNotification(String title, String description, int iconRes,
                                  ForegroundNotificationClickListener clickListener) {
        mTitle = title;
        mDescription = description;
        mIconRes = iconRes;
        mClickListener = clickListener;
    }
}
