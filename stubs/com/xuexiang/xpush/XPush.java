// Stand-in for the XPush library (not served by any registry): only the members this app calls.
// There is no push platform here: the stand-in is its one platform, which gives this device a
// token of its own when first asked; no push message ever arrives.
package com.xuexiang.xpush;

import java.util.UUID;

public class XPush {

    private static String sToken;

    public static synchronized String getPushToken() {
        if (sToken == null) {
            sToken = UUID.randomUUID().toString().replace("-", "");
        }
        return sToken;
    }

    public static String getPlatformName() {
        return "StandInPush";
    }
}
