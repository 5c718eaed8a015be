/*
 * Receives share lifecycle callbacks from the UMeng social SDK for the live detail screen; it
 * keeps a reference to that activity, but all four callback bodies are empty, so share events have
 * no effect.
 */
package com.lanvilix.zhenlian.module.study.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享监听
 */
class LiveDetailShareListener implements UMShareListener {

    final LiveDetailActivity liveDetailActivity;

    LiveDetailShareListener(LiveDetailActivity liveDetailActivity) {
        this.liveDetailActivity = liveDetailActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
