/*
 * Handles the OEM configuration response. A non-null body is handed to an OemConfigSaveRunnable,
 * which is posted to the application's handler to cache it. Error hints are ignored.
 */
package com.lanvilix.zhenlian.module.prescription.activity;

import android.app.Activity;

import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.login.bean.OemConfigBean;

class LauncherOemConfigObserver extends BaseObserver<OemConfigBean> {
    final LauncherActivity launcherActivity;

    LauncherOemConfigObserver(LauncherActivity launcherActivity, Activity activity) {
        super(activity);
        this.launcherActivity = launcherActivity;
    }

    @Override
    protected void onHandleSuccess(OemConfigBean oemConfigBean) {
        if (oemConfigBean != null) {
            SampleApplication.getIntance().getHandler().post(new OemConfigSaveRunnable(this, oemConfigBean));
        }
    }

    @Override
    protected void onHandleErrorHint(String errorHint) {

    }
}
