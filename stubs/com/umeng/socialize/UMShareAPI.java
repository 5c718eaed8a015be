// Stand-in for the UMeng share/sign-in SDK (not served by any registry): only the members this app
// calls. There is no share or sign-in service here: every request reports onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    // Action codes passed back to the listener.
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, ACTION_DELETE, notAvailable(platform));
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, ACTION_GET_PROFILE, notAvailable(platform));
        }
    }

    private static Throwable notAvailable(SHARE_MEDIA platform) {
        return new UnsupportedOperationException(platform + " sign-in is not available here");
    }
}
