/*
 * Holds the activity and loading dialog for one update check. When run, it sends the installed
 * version code with a VersionCheckObserver that reads both fields back.
 */
package com.lanvilix.zhenlian.module.my.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

class VersionCheckRunnable implements Runnable {
    final SetActivity activity;
    final MaterialDialog loadingDialog;

    VersionCheckRunnable(SetActivity setActivity, MaterialDialog loadingDialog) {
        this.activity = setActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        HttpUtils.getInstance().getByVersion(APPUtil.getVersionCode(activity.mContext), new VersionCheckObserver(this,activity.mActivity));
    }
}
