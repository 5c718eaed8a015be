// Stand-in for the Getui push SDK (not served by any registry): only the members this app calls.
// There is no push service here: initialize registers this device with the stand-in alone, which
// gives it a client id of its own; no push message ever arrives.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private String mClientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        if (mClientId == null) {
            mClientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
    }

    /** The client id given at initialize, or null before it. */
    public String getClientid(Context context) {
        return mClientId;
    }
}
