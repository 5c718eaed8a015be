// Stand-in for the KeepLive keep-alive library (not served by any registry): the click callback
// this app implements.
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
