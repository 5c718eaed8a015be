package com.lanvilix.zhenlian.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs its connection in; the SDK does the work, so it binds nothing.
 */
public class ZLPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
