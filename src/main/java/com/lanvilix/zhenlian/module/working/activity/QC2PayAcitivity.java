/*
 * Shows a QR code for paying the order passed in through the intent, after working out the amount
 * due from the order total, an optional coupon and the postage. The coupon list loads first, and
 * its result, success or error, triggers reLoadQC. reLoadQC labels the coupon, recomputes the
 * price and, when something is due, asks the server for a payment code. A code response draws the
 * QR bitmap and starts a main-thread loop that asks for the order's pay state every 3 seconds
 * until it sees a paid or cancelled state. The loop stops in onPause and restarts 700 ms after
 * onResume; on destroy the bitmap is recycled and a stock-unlock event for the order is posted.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.CouponBean;
import com.lanvilix.zhenlian.module.my.bean.CouponsMaxBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.PaymentOrderResultBean;
import com.lanvilix.zhenlian.module.working.bean.PrescriptionOrderBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyReceivables;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyUnLockStock;
import com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean;
import com.lanvilix.zhenlian.module.working.widget.SelectCouponBottomPopup;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.SimpleUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import org.greenrobot.eventbus.Subscribe;

public class QC2PayAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_postage)
    TextView tv_postage;
    @BindView(R.id.tv_cash_coupon)
    TextView tv_cash_coupon;
    @BindView(R.id.iv_qc_code)
    ImageView iv_qc_code;
    @BindView(R.id.ll_qc_pay)
    LinearLayout ll_qc_pay;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    /**
     * The order read from the intent in initView; the price, every request and the unlock event
     * depend on it, so initView must run before any of them.
     */
    SharmacyOrderListResultBean.ListBean item;
    MaterialDialog loadingDialog;
    SelectCouponBottomPopup selectCouponBottomPopup;
    /**
     * Currently chosen coupon; null means none, which both the price and the payment code request
     * treat as no discount.
     */
    CouponBean mCouponBean;
    /**
     * Latest generated QR image; replaced on each new code and recycled in onDestroy.
     */
    Bitmap bitmap;
    /**
     * Reset to false whenever a new code is drawn, so the next save tap writes a file again.
     */
    boolean saveSuccess=false;
    /**
     * Stores the order under the same extra key that initView reads back, so the two keys must
     * stay equal.
     */
    public static void open(Activity context, SharmacyOrderListResultBean.ListBean item) {
        Intent intent = new Intent(context, QC2PayAcitivity.class);
        intent.putExtra("SharmacyOrderListBean", item);
        context.startActivity(intent);
    }

    /**
     * 执行onStart后执行
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "QC2PayAcitivity");
        // Restarts polling only if a payment code was already issued; the 700 ms delay is used
        // here instead of the 5 s first delay of startPollCheck.
        if (isCheckResult) {
            mHandler.postDelayed(runnable, 700);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "QC2PayAcitivity");
        // Removes only this runnable, which halts the polling loop while the screen is hidden.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        // Frees the QR bitmap's pixels; after this it must not be drawn again.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Posted on every destroy, paid or not; paySuccess then clears any pending poll.
        unlockStock();
        paySuccess();
        super.onDestroy();
    }

    @Override
    protected int getView() {
        return R.layout.activity_qc_to_pay;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        showQCPay(true);
        // Built once and reused by each code request and poll; paySuccess checks it for null
        // because onDestroy calls paySuccess.
        loadingDialog = APPUtil.getLoadingDialog(mContext, "请稍等", "正在加载二维码...");
        mTvTitle.setText("扫码支付");
        item = getIntent().getParcelableExtra("SharmacyOrderListBean");
        tv_order_amount.setText("￥" + item.getTotalPrice());
        tv_postage.setText("￥" + item.getPostage());
        // Its callback uses selectCouponBottomPopup, which the next line creates, and calls
        // reLoadQC, so the first price and payment code appear only after this request ends.
        loadUsableCoupon();//加载代金券优惠列表
        initSelectCouponBottomPopup();
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {

            }
        }
    }

    @OnClick({R.id.tv_pay_save, R.id.tv_cash_coupon, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_save:
                // Requests a fresh payment code; a code 4 answer replaces the current bitmap and
                // restarts the poll.
                getLoadPayCodeUrl();
                break;
            case R.id.tv_cash_coupon:
                //优惠券信息
                showSelectCouponBottomPopup();
                break;
            case R.id.tv_save:
                // After one successful save, saveSuccess stays true until a new code is generated.
                // Until then, later taps only repeat the toast and write no new file.
                if (!saveSuccess && bitmap != null) {
                    // The file name carries the current time in milliseconds, so each save writes
                    // a new file; a null path leaves saveSuccess false and shows nothing.
                    String path = SimpleUtils.saveBitmapToSdCard(mContext, bitmap, "pay_code" + System.currentTimeMillis());
                    if (path != null) {
                        saveSuccess=true;
                        ToastUtils.showShort(mContext, "收款码保存成功！请去微信扫码！");
                    }
                }else{
                    if(saveSuccess){
                        ToastUtils.showShort(mContext, "收款码保存成功！请去微信扫码！");
                    }
                    if(bitmap == null){
                        ToastUtils.showShort(mContext, "收款码未生成！");
                    }
                }
                break;
        }
    }
    public void initSelectCouponBottomPopup() {
        selectCouponBottomPopup = new SelectCouponBottomPopup(mActivity);
        selectCouponBottomPopup.setOnItemClickListener(new SelectCouponBottomPopup.onItemClickListener() {
            @Override
            public void onPopupItemClick(int position, CouponBean info) {
                mCouponBean = info;
                reLoadQC();
            }
        });
    }

    private void reLoadQC() {
        // A null coupon gets the fixed no-coupon label; otherwise the coupon's own name is shown,
        // so the added do-not-use entry shows its label in grey.
        setSelectCoupon(mCouponBean == null ? "该套餐无可用代金券" : mCouponBean.getTcoupon().getName());
        setShowPrice();
    }

    public void showSelectCouponBottomPopup() {
        // In this class the list is set only in loadUsableCoupon, and only when the server
        // returned a default coupon.
        if (!selectCouponBottomPopup.getList().isEmpty()) {
            selectCouponBottomPopup.showPopupWindow();
        } else {
            lib.itkr.comm.utils.ToastUtils.showShort(mContext, "暂无可用代金券！");
        }
    }
    private void setShowPrice() {
        double showPrice1 = item.getTotalPrice();
        if (mCouponBean != null) {
            // Example: total 50, coupon 60, postage 8 gives 50 − 60 = −10, clamped to 0, then 0 +
            // 8 = 8, so the QR layout shows ￥8.0 and a code is requested; rounding to 2 places
            // follows each step.
            showPrice1 = APPUtil.formatDouble((item.getTotalPrice() - mCouponBean.getTcoupon().getAmount()), 2);
            if (showPrice1 < 0) showPrice1 = 0.00;
        }
        showPrice1 = APPUtil.formatDouble(showPrice1 + item.getPostage(), 2);
        // A zero total switches to the direct-pay layout and requests no code, so no polling
        // starts.
        if (showPrice1 <= 0) {
            showQCPay(false);
            tv_price.setText("￥" + 0);
            tv_price1.setText("￥" + 0);
        } else {
            showQCPay(true);
            tv_price.setText("￥" + showPrice1);
            tv_price1.setText("￥" + showPrice1);
            // Every recomputation, such as a coupon change, requests a new code.
            getLoadPayCodeUrl();
        }
    }
    private void setSelectCoupon(String text) {
        // Only text equal to one of the fixed labels is shown grey.
        if ("该套餐无可用代金券".equals(text) || "不使用优惠券".equals(text)) {
            tv_cash_coupon.setTextColor(APPUtil.getColor(mActivity, R.color.text_color_666));
        } else {
            tv_cash_coupon.setTextColor(APPUtil.getColor(mActivity, R.color.red));
        }
        tv_cash_coupon.setText(text);
    }
    /**
     * 加载可用代金券信息，展示适合的金额
     */
    private void loadUsableCoupon() {
        // The clinic id, the 3 and the order total go to the server; the answer's default coupon
        // becomes the initial selection.
        HttpUtils.getInstance().loadUsableCoupon(item.getSharedClinicId(),3, item.getTotalPrice(),
                new BaseObserver<CouponsMaxBean>(mActivity) {
                    @Override
                    protected void onHandleSuccess(CouponsMaxBean body) {
                        //初始化代金券信息
                        if(null!=body && null!=body.getDefaultX()){
                            mCouponBean=body.getDefaultX();
                            selectCouponBottomPopup.setSelectItem(mCouponBean.getId());
                            //添加不使用优惠券
                            CouponBean bean = new CouponBean();
                            CouponBean.TcouponBean bean1 = new CouponBean.TcouponBean();
                            bean1.setName("不使用优惠券");
                            bean.setTcoupon(bean1);
                            // The do-not-use entry goes at the end of the server's list; only its
                            // name is set here.
                            body.getTuserCoupons().add(bean);
                            selectCouponBottomPopup.setDate(body.getTuserCoupons());
                        }
                        // Runs after success and error alike, so the price and code are shown even
                        // without coupon data.
                        reLoadQC();
                    }

                    @Override
                    public void onHandleError(BaseErrorBean body) {
                        super.onHandleError(body);
                        reLoadQC();
                    }
                });
    }

    /**
     * 获取二维码
     */
    protected void getLoadPayCodeUrl() {
        // Closed by the onEndNetwork override below.
        loadingDialog.show();
        ReqBodyReceivables body = new ReqBodyReceivables();
        // Receiver details are sent only when the order has a non-zero shared org id; otherwise
        // the body carries none of them.
        if (item.getSharedOrgId() != 0) {
            body.receiver = item.getReceiver();
            body.receiverPhone = item.getReceiverPhone();
            body.receiverAddress = item.getReceiverAddress();
            body.receiverProvince = item.getReceiverProvince();
            body.receiverCounty = item.getReceiverCounty();
            body.receiverCity = item.getReceiverCity();          //地级市
        }
        Long tcouponId = null;
        // A coupon whose id is 0 is sent as null, the same as no coupon.
        if (mCouponBean != null && mCouponBean.getId() != 0) {
            tcouponId = mCouponBean.getId();
        }

        HttpUtils.getInstance().orderPpayment(item.getId(), null, item.getDerateMoney(), "5", 1, tcouponId,
                body, new BaseObserver<PaymentOrderResultBean>(mActivity) {
                    @Override
                    protected void onHandleSuccess(PaymentOrderResultBean body) {
                        // Code 2 takes the same paid path as a paid poll result and finishes the
                        // screen; code 4 carries the URL to encode; code 0 shows a failure toast;
                        // any other code only closes the dialog.
                        if (body != null && body.getCode() == 2) {
                            paySuccessNo();
                        } else if (body != null && body.getCode() == 4) {
                            //生成收款二维码，开启轮询查询是否支付成功
                            String content = body.getPay_url();
                            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_log);
                            // Encodes the URL at 400 × 400 px with the app logo decoded from
                            // resources.
                            bitmap = CodeCreator.createQRCode(content, 400, 400, logo);
                            saveSuccess = false;
                            iv_qc_code.setImageBitmap(bitmap);
                            // Each new code restarts the poll, dropping any earlier chain first.
                            startPollCheck();
                        } else if (body != null && body.getCode() == 0) {
                            ToastUtils.showShort(mContext, "加载二维码失败！请返回重试！");
                        }
                    }

                    @Override
                    public void onHandleError(BaseErrorBean body) {
                        super.onHandleError(body);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Set only by startPollCheck and never reset in this class, so once a code is issued every
     * later onResume restarts polling, even after paySuccess stopped it.
     */
    private boolean isCheckResult = false;
    /**
     * Created with the activity, so posted work runs on the main thread's looper.
     */
    private Handler mHandler = new Handler();

    private void startPollCheck() {
        isCheckResult = true;
        // Clears every pending callback on this handler so only one poll chain runs; the first
        // check waits 5 s.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(runnable, 5000);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run sends one query and reposts itself 3 s later, before the answer arrives; a
            // paid or cancelled answer then clears that repost through paySuccess.
            if (isCheckResult) {
                pollCheck();
                mHandler.postDelayed(this, 3000);//间隔3秒
            } else {
                mHandler.postDelayed(this, 3000);
            }
        }
    };

    private void pollCheck() {
        HttpUtils.getInstance().loadSharedOrderStateById(item.getId(), new BaseObserver<PrescriptionOrderBean>(mActivity) {
            @Override
            protected void onHandleSuccess(PrescriptionOrderBean info) {
                // isPay 0 is handled as cancelled: polling stops and a toast shows, but the screen
                // stays open. 1 or 2 count as paid, and any other value leaves the loop running.
                if (info != null && info.getIsPay() == 0) {
                    paySuccess();
                    //用户取消支付
                    ToastUtils.showShort(mContext, "用户取消支付！");
                } else if (info != null && (info.getIsPay() == 1 || info.getIsPay() == 2)) {
                    paySuccessNo();
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onHandleError(BaseErrorBean body) {
                super.onHandleError(body);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 切换显示扫码支付布局或直接支付布局
     *
     * @param isPay
     */
    private void showQCPay(boolean isPay) {
        // The two layouts are exclusive: exactly one is visible.
        ll_qc_pay.setVisibility(isPay ? View.VISIBLE : View.GONE);
        ll_pay.setVisibility(isPay ? View.GONE : View.VISIBLE);
    }

    /**
     * Paid path: stops polling, posts a refresh event, then finishes, which leads to onDestroy and
     * its stock-unlock event.
     */
    private void paySuccessNo() {
        ToastUtils.showShort(mContext, "支付成功！");
        paySuccess();
        //刷新订单列表
        APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
        finish();
    }

    /**
     * Only ends waiting: closes the dialog if it was built and clears all handler work, which ends
     * polling; it runs after a poll answer, from paySuccessNo and from onDestroy.
     */
    private void paySuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 解锁库存
     */
    private void unlockStock() {
        // The event carries only the order id; the unlocking itself is left to whatever subscribes
        // to this code.
        ReqBodyUnLockStock body = new ReqBodyUnLockStock();
        body.orderId = item.getId();
        APPUtil.post(new EventCenter(C.CODE.SHARE_PHARMACY_STOCK_UNLOCK, body));
    }
}
