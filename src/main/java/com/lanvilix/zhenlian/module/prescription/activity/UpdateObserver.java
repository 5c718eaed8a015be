/*
 * Handles the version-check result from HomeActivity.getByVersion: when the server returns an
 * update with a non-empty URL it sets HomeActivity.haveUpdata and either shows an update dialog or
 * starts a direct download.
 */
package com.lanvilix.zhenlian.module.prescription.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.UpDateBean;
import com.lanvilix.zhenlian.utils.MarketUtil;
import com.lanvilix.zhenlian.utils.UpDataHelper;

class UpdateObserver extends BaseObserver<UpDateBean> {
    final HomeActivity homeActivity;

    UpdateObserver(HomeActivity homeActivity, Activity activity) {
        super(activity);
        this.homeActivity = homeActivity;
    }

    @Override
    protected void onHandleSuccess(UpDateBean upDateBean) {
        if (upDateBean != null && !TextUtils.isEmpty(upDateBean.getUrl())) {
            HomeActivity.haveUpdata = true;
            // The dialog is used only when status is not 1 and MarketUtil detects one of three
            // device markets or the given app-store package is installed; status 1 always
            // downloads directly, with the status passed on.
            if (upDateBean.getStatus() != 1 && (MarketUtil.isHuawei() || MarketUtil.isOppo() || MarketUtil.isVivo() || MarketUtil.isAvilible(homeActivity.mContext, "com.tencent.android.qqdownloader"))) {
                UpDataHelper.showUpDataDialog(homeActivity.mContext, upDateBean);
            } else {
                UpDataHelper.downloadOnly(homeActivity.mContext, upDateBean.getUrl(), upDateBean.getContent(), upDateBean.getStatus());
            }
        }
    }
}
