// Stand-in for the Getui push SDK (not served by any registry): only the members this app calls.
// There is no push service here: nothing is registered and there is no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
    }

    /** No push service, so no client id. */
    public String getClientid(Context context) {
        return null;
    }
}
