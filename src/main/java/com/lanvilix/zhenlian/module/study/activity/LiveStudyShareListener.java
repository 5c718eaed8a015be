/*
 * Share callback for LiveStudyActivity. All four callbacks are empty, so start, result, error and
 * cancel are ignored.
 */
package com.lanvilix.zhenlian.module.study.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class LiveStudyShareListener implements UMShareListener {
    /**
     * Stored on construction, but no callback reads it.
     */
    final LiveStudyActivity activity;

    LiveStudyShareListener(LiveStudyActivity liveStudyActivity) {
        activity = liveStudyActivity;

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
