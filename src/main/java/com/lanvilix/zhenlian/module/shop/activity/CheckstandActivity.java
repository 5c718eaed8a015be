/*
 * Shows the amount due for a shop order and starts a WeChat payment for it. With no order item
 * passed in, the price comes from the ShopingCar singleton's order list, and toPayOrder first
 * submits the cart as an order. With an existing order item, that item's totals and order number
 * are used directly. toPayWay arms the mIsPay/mEventComed flags, requests payment data, and either
 * reports the order already paid or hands the data to WeChat. The outcome arrives as a PayEvent on
 * the EventBus, or onResume treats a return without one as a failure. Both outcomes end in
 * refreshShopPage, which resets the cart, notifies listeners and leaves the page.
 */
package com.lanvilix.zhenlian.module.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.AbstractNextObserver;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.CommonOrderPayResultBean;
import com.lanvilix.zhenlian.module.my.bean.CouponBean;
import com.lanvilix.zhenlian.module.shop.bean.AddCarResultBean;
import com.lanvilix.zhenlian.module.shop.bean.OrderResultBean;
import com.lanvilix.zhenlian.module.shop.bean.ShopCarBean;
import com.lanvilix.zhenlian.module.shop.bean.ShopingCar;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoPay;
import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;

import java.util.ArrayList;

import lib.itkr.comm.event.BusProvider;
import lib.itkr.comm.mvp.XActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckstandActivity extends XActivity implements View.OnClickListener {

    LinearLayout back;
    TextView tv_price;
    CheckBox checkBox;
    TextView tv_confirm;
    LinearLayout ll_wechat_pay;
    LinearLayout ll_integral_pay;

    /**
     * The coupon comes from the intent, or is rebuilt from an existing order's coupon fields. Its
     * amount is subtracted from the total in fillListData.
     */
    CouponBean mCouponBean;
    /**
     * When this is null, the page is paying for the cart in ShopingCar rather than an existing
     * order.
     */
    OrderResultBean.ListBean item;
    double postage = 0;
    String postageType = "";
    /**
     * At 0 a WeChat cash price is shown. At 1 points are shown, unless postage is positive, in
     * which case only the postage is shown as cash.
     */
    int payType = 0;

    public static void opan(Activity activity, OrderResultBean.ListBean item, CouponBean mCouponBean, double postage, String postageType) {
        Intent intent = new Intent(activity, CheckstandActivity.class);
        intent.putExtra("OrderResultListBean", item);
        intent.putExtra("CouponResultCouponBean", mCouponBean);
        intent.putExtra("postage", postage);
        intent.putExtra("postageType", postageType);
        activity.startActivityForResult(intent, 9595);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "MallCheckStand");
        //发起支付后回到页面仍未收到支付事件，按支付失败处理
        if (!mEventComed && mIsPay) {
            ToastUtils.showShort(mActivity, R.string.pay_failed);
            refreshShopPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "MallCheckStand");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_checkstand;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 绑定控件
     *
     * @param rootView 跟布局
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        back = (LinearLayout) findViewById(R.id.back);
        tv_price = (TextView) findViewById(R.id.tv_price);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        ll_wechat_pay = (LinearLayout) findViewById(R.id.ll_wechat_pay);
        ll_integral_pay = (LinearLayout) findViewById(R.id.ll_integral_pay);

    }

    /**
     * 绑定控件事件
     */
    @Override
    public void bindEvent() {
        super.bindEvent();
        back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        fillListData();
    }

    /**
     * @Description 填充数据
     */
    public void fillListData() {
        postage = getIntent().getDoubleExtra("postage", 0);
        // This may be null; toPayOrder checks it with isEmpty before use.
        postageType = getIntent().getStringExtra("postageType");
        mCouponBean = getIntent().getParcelableExtra("CouponResultCouponBean");
        item = getIntent().getParcelableExtra("OrderResultListBean");
        ArrayList<ShopCarBean.TorderDetailsBean> itemList = ShopingCar.getInstance().getOrderList();
        String price = "0";
        double total = 0;
        int integralTt = 0;
        // Cart path: cash is the sum of price × count and points the sum of points × count.
        // Example: 12.5×2 plus 10×1 gives a total of 35.
        if (item == null) {
            payType = ShopingCar.getInstance().getShopCarBean().getIsIntegralPay();
            for (ShopCarBean.TorderDetailsBean bean : itemList) {
                total = total + bean.getSkuPrice() * bean.getSkuNum();
                integralTt = integralTt + bean.getPayIntegral() * bean.getSkuNum();
            }
        } else {
            payType = item.getIsIntegralPay();
            // A non-zero coupon id on the order is turned into a CouponBean, so the single
            // subtraction below handles both paths.
            if (item.getUserCouponId() != 0) {
                mCouponBean = new CouponBean();
                mCouponBean.setId(item.getUserCouponId());

                CouponBean.TcouponBean tcoupon = new CouponBean.TcouponBean();
                tcoupon.setAmount(item.getCouponPrice());

                mCouponBean.setTcoupon(tcoupon);
            }
            // For an existing order, the order's own postage replaces the value from the intent.
            total = item.getTotalMoney();
            postage = item.getPostage();
        }
        if (mCouponBean != null) {
            total = total - mCouponBean.getTcoupon().getAmount();
        }
        // The total is clamped at zero before postage is added, so a coupon never reduces
        // shipping. Example: total 35, coupon 40 gives 0, and cart postage 8 then gives 8. Postage
        // is added only on the cart path.
        if (total < 0) {
            total = 0;
        }
        if (item == null) {
            total = total + postage;
        }
        // The total is formatted to two decimal places by APPUtil.formatDoubleFloor.
        price = String.valueOf(APPUtil.formatDoubleFloor(total, 2));
        if (payType == 0) {
            tv_price.setText("￥ " + price);
            tv_confirm.setText(" 微信支付 ￥ " + price);
            ll_integral_pay.setVisibility(View.GONE);
        } else if (payType == 1) {
            if (postage > 0) {
                tv_price.setText("￥ " + postage);
                tv_confirm.setText(" 微信支付 ￥ " + postage);
                ll_integral_pay.setVisibility(View.GONE);
            } else {
                tv_price.setText(integralTt + "积分");
                tv_confirm.setText(" 积分支付 -" + integralTt);
                ll_wechat_pay.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                if (!TextUtils.isEmpty("未配置")) {
                    lib.itkr.comm.utils.ToastUtils.showShort(mContext, "暂不支持手机支付，请打开PC版付款!");
                    return;
                }
                toPayOrder();

                break;
        }
    }

    public void toPayOrder() {
        // Cart path: the selected rows are copied into the ShopCarBean with status 0, the coupon
        // id and the postage before the order is submitted.
        if (item == null) {
            ShopingCar.getInstance().getShopCarBean().getTorderDetails().clear();
            ShopingCar.getInstance().getShopCarBean().getTorderDetails().addAll(ShopingCar.getInstance().getOrderList());
            ShopingCar.getInstance().getShopCarBean().setOrderStatus(0);
            if (mCouponBean != null) {
                ShopingCar.getInstance().getShopCarBean().setUserCouponId(mCouponBean.getId());
            }
            ShopingCar.getInstance().getShopCarBean().setPostage(postage);
            if (!TextUtils.isEmpty(postageType)) {
                ShopingCar.getInstance().getShopCarBean().setPostageType(postageType);
                // The express type comes from the postageType text: 普通快递 gives 1, 顺丰快递 gives 2,
                // 物流配送 gives 3. The first match wins, and other text leaves it unset.
                if (postageType.contains("普通快递")) {
                    ShopingCar.getInstance().getShopCarBean().setExpressType(1);
                } else if (postageType.contains("顺丰快递")) {
                    ShopingCar.getInstance().getShopCarBean().setExpressType(2);
                } else if (postageType.contains("物流配送")) {
                    ShopingCar.getInstance().getShopCarBean().setExpressType(3);
                }
            }
            final MaterialDialog dialog = APPUtil.getLoadingDialog(mContext, R.string.pay_ing, R.string.get_pay_info);
            dialog.show();
            HttpUtils.getInstance().submitOrderList(ShopingCar.getInstance().getShopCarBean(), new BaseObserver<AddCarResultBean>(mActivity) {

                @Override
                protected void onHandleSuccess(AddCarResultBean bean) {
                    if (bean != null && "0".equals(bean.getResultCode())) {
                        // orderStatus returns to -1 after submission on both success and failure.
                        // Only resultCode "0" goes on to payment, using the new order number.
                        ShopingCar.getInstance().getShopCarBean().setOrderStatus(-1);
                        toPayWay(dialog, bean.getOrderNo());
                    } else {
                        ShopingCar.getInstance().getShopCarBean().setOrderStatus(-1);
                        lib.itkr.comm.utils.ToastUtils.showShort(mContext, "生成订单异常，请重试");
                        dialog.dismiss();
                    }
                }

                @Override
                public void onHandleError(BaseErrorBean bean) {
                    super.onHandleError(bean);
                    ShopingCar.getInstance().getShopCarBean().setOrderStatus(-1);
                    lib.itkr.comm.utils.ToastUtils.showShort(mContext, "生成订单异常，请重试");
                    dialog.dismiss();
                }
            });
        } else {
            final MaterialDialog dialog = APPUtil.getLoadingDialog(mContext, R.string.pay_ing, R.string.get_pay_info);
            dialog.show();
            // An existing order already has an order number, so it skips submission and goes
            // straight to payment.
            toPayWay(dialog, item.getOrderNo());
        }
    }

    private boolean mEventComed = false;
    private boolean mIsPay;


    private void toPayWay(final MaterialDialog dialog, String orderNo) {
        // The flags are armed before the request so that onResume and onPayEvent know a payment is
        // pending.
        mEventComed = false;
        mIsPay = true;
        HttpUtils.getInstance().createShopOrderPay("WECHAT", "WECHAT_APP", orderNo, new ReqBodyVideoPay(), new BaseObserver<CommonOrderPayResultBean>(mActivity) {

            @Override
            protected void onHandleSuccess(CommonOrderPayResultBean bean) {
                if (bean != null) {
                    // If the code is not 1, the data field is parsed as PayInfo and passed to
                    // WeChat. Empty data starts nothing, and no event will follow.
                    if (bean.getCode() == 1) {//code为1表示已支付完成
                        ToastUtils.showShort(mActivity, "支付成功！请等待我司发货！");
                        refreshShopPage();
                    } else {//微信SDK支付
                        if (!TextUtils.isEmpty(bean.getData())) {
                            APPUtil.onStarWeiXinPay(JSON.parseObject(bean.getData(), PayInfo.class),
                                    new AbstractNextObserver() {
                                    });
                        }
                    }
                }
            }

            @Override
            public void onHandleError(BaseErrorBean bean) {
                super.onHandleError(bean);
                lib.itkr.comm.utils.ToastUtils.showShort(mContext, bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "生成订单异常，请重试");
            }

            @Override
            protected void onEndNetwork() {
                // The loading dialog is dismissed here rather than in the success or error
                // handlers.
                dialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // mEventComed is set for any event. The mIsPay check ignores events when no payment is
        // pending, and clearing it stops a repeated event from being handled twice.
        mEventComed = true;
        if (!mIsPay) return;
        mIsPay = false;
        if (event.isSuccess()) {
            ToastUtils.showShort(mActivity, "支付成功！请等待我司发货！");
            refreshShopPage();//无论积分还是微信，支付后续都一样，都要刷新界面
        } else {
            ToastUtils.showShort(mActivity, R.string.pay_failed);
            refreshShopPage();//无论积分还是微信，支付后续都一样，都要刷新界面
        }
    }

    private void reSetData() {
        // The order and shop lists are emptied and a fresh ShopCarBean is installed. Rows that
        // were not selected are then submitted again as the new cart, and the response is ignored.
        ShopingCar.getInstance().getOrderList().clear();
        ShopingCar.getInstance().getShopList().clear();
        ShopingCar.getInstance().setShopCarBean(new ShopCarBean());
        //重新提交未选中的商品
        if (ShopingCar.getInstance().getNoSelectOrderList().size() > 0) {
            ShopingCar.getInstance().getShopCarBean().setTorderDetails(ShopingCar.getInstance().getNoSelectOrderList());
            HttpUtils.getInstance().submitOrderList(ShopingCar.getInstance().getShopCarBean(), new BaseObserver<AddCarResultBean>(mActivity) {

                @Override
                protected void onHandleSuccess(AddCarResultBean bean) {

                }
            });
        }
    }

    private void refreshShopPage() {
        reSetData();
        BusProvider.getBus().post(new EventCenter(C.CODE.SHOP_CAR_TO_PAYED));
        // The cart path opens the order list. An existing order reports RESULT_OK to the caller
        // under request code 9595.
        if (item == null) {
            Intent intent = new Intent(this, MyOrderActivity.class);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
