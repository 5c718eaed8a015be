/*
 * Handles the server's version response for SetActivity's update check. A missing bean or empty
 * download URL shows an up-to-date toast; otherwise the update is either downloaded directly or
 * offered in a dialog. The loading dialog held by the VersionCheckRunnable is hidden when the
 * request ends.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.UpDateBean;
import com.lanvilix.zhenlian.utils.MarketUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UpDataHelper;

class VersionCheckObserver extends BaseObserver<UpDateBean> {
    final VersionCheckRunnable runnable;

    VersionCheckObserver(VersionCheckRunnable versionCheckRunnable, Activity activity) {
        super(activity);
        this.runnable = versionCheckRunnable;
    }

    @Override
    protected void onHandleSuccess(UpDateBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            // Downloads directly when status is 1, or when the device is not Huawei, Oppo or Vivo
            // and isAvilible reports the named package as not installed. For example, status 0 on
            // a Huawei device shows the dialog instead.
            if ((bean.getStatus() == 1)||(!MarketUtil.isHuawei() && !MarketUtil.isOppo() && !MarketUtil.isVivo()
                    && !MarketUtil.isAvilible(runnable.activity.mContext, "com.tencent.android.qqdownloader"))) {
                //直接下载
                UpDataHelper.downloadOnly(runnable.activity.mContext,bean.getUrl(),bean.getContent(),bean.getStatus());
            }else {
                UpDataHelper.showUpDataDialog(runnable.activity.mContext,bean);
            }
        } else {
            ToastUtils.showShort(runnable.activity.mContext, "您已更新至最新版本！！！");
        }
    }

    @Override
    protected void onEndNetwork() {
        super.onEndNetwork();
        runnable.loadingDialog.hide();
    }
}
