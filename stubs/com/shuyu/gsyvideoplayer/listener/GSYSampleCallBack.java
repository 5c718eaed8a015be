// Stand-in for GSYVideoPlayer's callback (not served by any registry): the events this app hears.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }
}
