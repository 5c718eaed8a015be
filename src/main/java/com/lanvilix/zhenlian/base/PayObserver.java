/*
 * Turns a successful payment answer into one payment step: onHandleSuccess reads the PayInfo's pay
 * way and calls onWeiXinPay, onAliPay or onBalance.
 */
package com.lanvilix.zhenlian.base;

import android.app.Activity;

import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;

/**
 * Hands a payment's parameters to the way it is paid: WeChat, Alipay or the balance.
 */
public abstract class PayObserver extends BaseObserver<PayInfo> {

    public PayObserver(Activity activity) {
        super(activity);
    }

    @Override
    protected void onHandleSuccess(PayInfo info) {
        // A successful answer with no result starts no payment at all.
        if (info == null) {
            return;
        }
        if ("WECHAT".equals(info.getPayWay())) {
            onWeiXinPay(info);
        } else if ("ALIPAY".equals(info.getPayWay())) {
            onAliPay(info);
        } else {
            // Any other pay way, null included, goes to the balance step.
            onBalance(info);
        }
    }

    protected abstract void onWeiXinPay(PayInfo info);

    protected abstract void onAliPay(PayInfo info);

    protected abstract void onBalance(PayInfo info);
}
