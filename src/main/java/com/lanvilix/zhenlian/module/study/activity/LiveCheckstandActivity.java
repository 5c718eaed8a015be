/*
 * Shows the order's title and price from the "order" extra and, on a pay tap, asks the server for
 * a WeChat app payment for that order number. The server either reports the order paid at once
 * (code 1) or returns payment data that starts the WeChat client; that path ends later in
 * onPayEvent. Both ways reach paid(), which closes the screen.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.AbstractNextObserver;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.CommonOrderPayResultBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.LiveOrderResultBean;
import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays a live's sign-up order through WeChat pay; once paid, the live's page is told (event 652).
 */
public class LiveCheckstandActivity extends BaseActivity {
    /**
     * Read once in init from the parcelable extra; later steps use its order number, title and
     * price.
     */
    private LiveOrderResultBean mOrder;
    /**
     * True from a pay tap until a result arrives, so PayEvents this screen did not ask for are
     * ignored.
     */
    private boolean mIsPay;

    /**
     * @param couponId the coupon taken off the price, or null
     * @param function where the order comes from, 0 for a live's page
     */
    public static void opan(Activity activity, LiveOrderResultBean order, String couponId, int function, String remark) {
        activity.startActivity(new Intent(activity, LiveCheckstandActivity.class).putExtra("order", order)
                .putExtra("couponId", couponId).putExtra("function", function).putExtra("remark", remark));
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_live_checkstand;
    }

    @Override
    protected void init() {
        mOrder = getIntent().getParcelableExtra("order");
        ((TextView) findViewById(R.id.tv_title)).setText("收银台");
        ((TextView) findViewById(R.id.tv_live_title)).setText(mOrder.getTitle());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + mOrder.getTotalPrice());
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    private void pay() {
        mIsPay = true;
        // The two strings pick the WeChat channel and its app payment mode.
        HttpUtils.getInstance().createLiveOrderPay("WECHAT", "WECHAT_APP", mOrder.getOrderNo(), new BaseObserver<CommonOrderPayResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(CommonOrderPayResultBean bean) {
                if (bean == null) {
                    return;
                }
                // Code 1 means paid with no WeChat step; otherwise data must be JSON for PayInfo.
                if (bean.getCode() == 1) {
                    paid();
                } else if (!TextUtils.isEmpty(bean.getData())) {
                    // The result comes back as a PayEvent, not through this observer, which is
                    // empty.
                    APPUtil.onStarWeiXinPay(JSON.parseObject(bean.getData(), PayInfo.class), new AbstractNextObserver() {
                    });
                }
            }
        });
    }

    private void paid() {
        mIsPay = false;
        ToastUtils.showShort(mContext, "支付成功！");
        // Posted before finish, so the live's page is told while this screen closes.
        APPUtil.post(new EventCenter(C.CODE.LIVE_PAY_COMPLETE));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (!mIsPay) {
            return;
        }
        if (event.isSuccess()) {
            paid();
        } else {
            // A failure clears the flag, so later PayEvents are ignored until the next tap.
            mIsPay = false;
            ToastUtils.showShort(mContext, R.string.pay_failed);
        }
    }
}
