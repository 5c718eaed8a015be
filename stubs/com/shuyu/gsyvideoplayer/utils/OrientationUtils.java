// Stand-in for GSYVideoPlayer's screen rotation helper (not served by any registry): only the
// members this app calls. The screen is not turned: the player has no full-screen mode here.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private boolean enable;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void resolveByClick() {
    }

    public int backToProtVideo() {
        return 0;
    }

    public void releaseListener() {
    }
}
