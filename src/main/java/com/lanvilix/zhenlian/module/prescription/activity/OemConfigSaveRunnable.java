/*
 * Writes an OEM configuration bean to the disk cache as JSON under the key "OemConfig". It runs on
 * whichever handler it is posted to, which in LauncherOemConfigObserver is the application's
 * handler.
 */
package com.lanvilix.zhenlian.module.prescription.activity;

import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.module.login.bean.OemConfigBean;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.cache.DiskCache;

class OemConfigSaveRunnable implements Runnable {
    final LauncherOemConfigObserver observer;
    final OemConfigBean oemConfigBean;

    OemConfigSaveRunnable(LauncherOemConfigObserver observer, OemConfigBean oemConfigBean) {
        this.observer = observer;
        this.oemConfigBean = oemConfigBean;
    }

    @Override
    public void run() {
        DiskCache instance = DiskCache.getInstance(SampleApplication.getIntance());
        instance.put("OemConfig", JSON.toJSONString(oemConfigBean));
    }
}
