/*
 * Bottom popup that sells a course or a single video of it. initData picks the title and price
 * from the video when one was set, otherwise from the course, and wires the pay button. pay()
 * resets the flags, asks the server for an order, and then either posts the success event at once
 * or starts WeChat pay with the returned data. The hosting screen reads and resets mIsPay and
 * mEventComed to follow the payment. setmVideoInfo has to come before initData, which reads
 * mVideoInfo when it runs.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.AbstractNextObserver;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.CommonOrderPayResultBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoPay;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.module.study.bean.VideoInfo;
import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Buys a video course, or one video of it (setmVideoInfo), through WeChat pay. mIsPay is set while
 * a payment is out and mEventComed once its PayEvent came back; a payment the server takes at once
 * is event 554.
 */
public class BuyCourseBottomPopup extends BasePopupWindow {
    /**
     * Always needed: its id goes in the order even when only one video is bought.
     */
    private final VideoCourseInfo mVideoCourseInfo;
    private VideoInfo mVideoInfo;
    private boolean mIsPay;
    private boolean mEventComed;

    public BuyCourseBottomPopup(Context context, VideoCourseInfo videoCourseInfo) {
        super(context);
        mVideoCourseInfo = videoCourseInfo;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_buy_course);
    }

    public void setmVideoInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    /**
     * Shows what is bought and its price, the VIP price for members.
     */
    public void initData() {
        // Any member info counts as VIP, and VIPs are shown the VIP price.
        boolean vip = UserDataUtils.getInstance().getMemberInfo() != null;
        String title = mVideoInfo == null ? mVideoCourseInfo.getTitle() : mVideoInfo.getTitle();
        // For example, a VIP buying a video priced 8.0 with a VIP price of 5.0 sees "￥5.0".
        // Without a video, the course's two prices are used in the same way.
        double price = mVideoInfo == null ? (vip ? mVideoCourseInfo.getVideoVipPrice() : mVideoCourseInfo.getVideoPrice())
                : (vip ? mVideoInfo.getVideoVipPrice() : mVideoInfo.getVideoPrice());
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + price);
        // Each initData call sets a new listener, replacing the earlier one.
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    private void pay() {
        // Both flags are reset before the request, so the host can tell this payment's event from
        // an earlier one.
        mEventComed = false;
        mIsPay = true;
        ReqBodyVideoPay body = new ReqBodyVideoPay();
        body.courseId = mVideoCourseInfo.getId();
        // A null videoId asks for the whole course.
        body.videoId = mVideoInfo == null ? null : mVideoInfo.getId();
        // The popup's context is cast to Activity, so it must be created with an Activity.
        HttpUtils.getInstance().createVideoOrderPay("WECHAT", "WECHAT_APP", body, new BaseObserver<CommonOrderPayResultBean>((Activity) getContext()) {
            @Override
            protected void onHandleSuccess(CommonOrderPayResultBean bean) {
                // With no body nothing happens, and mIsPay stays true.
                if (bean == null) {
                    return;
                }
                // Code 1 means the server took the payment with no WeChat step. The flag is
                // cleared here, since no pay event will come back.
                if (bean.getCode() == 1) {
                    mIsPay = false;
                    APPUtil.post(new EventCenter(C.CODE.VIDEO_V_PAY_SUCCESS));
                } else if (!TextUtils.isEmpty(bean.getData())) {
                    // Otherwise the data is WeChat pay parameters in JSON. The observer does
                    // nothing with the result, and mIsPay stays true until the host resets it.
                    APPUtil.onStarWeiXinPay(JSON.parseObject(bean.getData(), PayInfo.class), new AbstractNextObserver() {
                    });
                }
            }
        });
    }

    public boolean ismIsPay() {
        return mIsPay;
    }

    public void setmIsPay(boolean isPay) {
        mIsPay = isPay;
    }

    public boolean ismEventComed() {
        return mEventComed;
    }

    public void setmEventComed(boolean eventComed) {
        mEventComed = eventComed;
    }
}
