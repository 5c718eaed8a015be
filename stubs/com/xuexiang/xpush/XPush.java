// Stand-in for the XPush library (not served by any registry): only the members this app calls.
// There is no push platform here, so there is neither a token nor a platform name.
package com.xuexiang.xpush;

public class XPush {

    public static String getPushToken() {
        return null;
    }

    public static String getPlatformName() {
        return null;
    }
}
