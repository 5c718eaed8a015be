// Stand-in for the GSYVideoPlayer manager (not served by any registry): only the member this app
// calls. There is no video player here, so nothing is ever playing and there is nothing to pause.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void onPause() {
    }
}
