/*
 * Shows one chain version's name and its price per branch seat. On the pay tap it first tells the
 * listener, then asks the server for a seat order and hands the returned pay data to the WeChat
 * pay starter.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.AbstractNextObserver;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.CommonOrderPayResultBean;
import com.lanvilix.zhenlian.module.my.bean.OrgVersionResultBean;
import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 请选择添加分店规格: the chain version's price of a branch seat. The seat is ordered from the server
 * and paid through WeChat pay, whose answer comes back as a PayEvent.
 */
public class SelectAddSubbranchBottomPopup extends BasePopupWindow {
    private onItemSelectListener listener;

    /**
     * Hears that the user chose to pay by WeChat.
     */
    public interface onItemSelectListener {
        void onWechatPay();
    }

    /**
     * version supplies the name, the seat price and the id used for the order. The price shows as
     * the escaped sign, the price and " / 分店", so a seat price of 300 ends in "300 / 分店".
     */
    public SelectAddSubbranchBottomPopup(Context context, OrgVersionResultBean version) {
        super(context);
        ((TextView) findViewById(R.id.tv_name)).setText(version.getName());
        ((TextView) findViewById(R.id.tv_price)).setText("\uffe5" + version.getSeatPrice() + " / 分店");
        findViewById(R.id.tv_wechat_pay).setOnClickListener(v -> {
            if (listener != null) {
                listener.onWechatPay();
            }
            // The listener runs before the request, whatever the request's result. The context
            // must be an Activity, since the observer takes one and the cast fails otherwise.
            HttpUtils.getInstance().createSeatOrderPay("WECHAT", "WECHAT_APP", version.getId(), new BaseObserver<CommonOrderPayResultBean>((Activity) context) {
                @Override
                protected void onHandleSuccess(CommonOrderPayResultBean bean) {
                    // With no order data nothing further happens. Otherwise the data string is
                    // parsed as JSON into a PayInfo, and the empty observer adds no handling of
                    // its own.
                    if (bean != null && !TextUtils.isEmpty(bean.getData())) {
                        APPUtil.onStarWeiXinPay(JSON.parseObject(bean.getData(), PayInfo.class), new AbstractNextObserver() {
                        });
                    }
                }
            });
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_add_subbranch);
    }

    public void setOnItemClickListener(onItemSelectListener listener) {
        this.listener = listener;
    }
}
