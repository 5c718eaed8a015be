// Stand-in for the Getui push SDK (not served by any registry): the service base class the app's
// ZLIntentService extends. No push messages arrive here, so it has no callbacks of its own.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTIntentService extends Service {

    public GTIntentService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
