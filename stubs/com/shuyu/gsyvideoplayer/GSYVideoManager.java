// Stand-in for the GSYVideoPlayer manager (not served by any registry): only the member this app
// calls. There is no video player here, so nothing is ever playing and there is nothing to pause.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void releaseAllVideos() {
    }

    /**
     * @return whether a full-screen player was closed; there is none here
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
