/*
 * Shows the driver the fare breakdown of one order and lets them add a whole-unit extra fee before
 * confirming the bill. init reads the OrderInfo extra, requests the CostInfo with billForDriver,
 * and initOrderInfo fills the rows when it arrives. The plus and minus buttons move extraFee and
 * totalFee together. Confirm posts the extra-fee text with confirmBill and closes the screen on
 * success, and back presses are intercepted so that a single press only warns.
 */
package com.lanvilix.zhenlian.driver.business;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.user.taxi.bean.CostInfo;
import com.lanvilix.zhenlian.user.taxi.bean.OrderInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;

/**
 * 收入结算调用
 */
public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.tv_mileage_money)
    TextView mTvMileageMoney;
    @BindView(R.id.ll_mileage)
    AutoLinearLayout mLlMileage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_low_money)
    TextView mTvLowMoney;
    @BindView(R.id.ll_low)
    AutoLinearLayout mLlLow;
    @BindView(R.id.tv_long_money)
    TextView mTvLongMoney;
    @BindView(R.id.ll_long)
    AutoLinearLayout mLlLong;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @BindView(R.id.ll_service)
    AutoLinearLayout mLlService;
    @BindView(R.id.ll_height)
    AutoLinearLayout mLlHeight;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    @BindView(R.id.ll_coupon)
    AutoLinearLayout mLlCoupon;
    @BindView(R.id.et_fee)
    TextView mEtFee;
    /**
     * Set in init from the intent extra; its order id keys both server calls.
     */
    private OrderInfo mOrderInfo;
    /**
     * Stays null until the bill response arrives, so fee_add returns early on taps made before
     * loading.
     */
    private BigDecimal totalFee;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @BindString(R.string.format_yuan)
    public String mYuan;


    /**
     * Stores the order under "order_id", which init reads back with getParcelableExtra, so both
     * must use the same key.
     */
    public static Intent getIntent(Context context, OrderInfo orderInfo) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order_id", orderInfo);
        return intent;
    }

    @Override
    protected void init() {
        mTvTitle.setText(R.string.confirm_order);
        // This must be set before the request, because its order id is read straight away.
        mOrderInfo = getIntent().getParcelableExtra("order_id");
        HttpUtils.getInstance().billForDriver(mOrderInfo.getOrderId(), new BaseObserver<CostInfo>(this) {
            @Override
            protected void onHandleSuccess(CostInfo costInfo) {
                initOrderInfo(costInfo);
            }
        });
        // Screen text and counter both start at zero so that they agree.
        mEtFee.setText("0");
        extraFee = 0;
    }

    private void initOrderInfo(CostInfo costInfo) {
        // Kept as a BigDecimal so that each plus or minus step changes the total by exactly 1 with
        // no rounding drift.
        totalFee = new BigDecimal(costInfo.getTotalPrice());
        mTvSum.setText(APPUtil.getFormatMoney(mYuan, costInfo.getTotalPrice()));
        mTvStartMoney.setText(APPUtil.getFormatMoney(mYuan, costInfo.getStartPrice()));
        //时程
        mTvTime.setText(APPUtil.getFriendlyTime(costInfo.getTimediff() * 60));
        // Each optional charge row is shown only when APPUtil.add of its price is nonzero and
        // hidden otherwise; the same pattern repeats for slow, long, service and oil-subsidy
        // prices.
        if (0.0 != APPUtil.add(costInfo.getMileagePrice())) {
            mLlMileage.setVisibility(View.VISIBLE);
            mTvMileageMoney.setText(APPUtil.getFormatMoney(mYuan, costInfo.getMileagePrice()));
        } else {
            mLlMileage.setVisibility(View.GONE);
        }

        if (0.0 != APPUtil.add(costInfo.getSlowPrice())) {
            mLlLow.setVisibility(View.VISIBLE);
            mTvLowMoney.setText(APPUtil.getFormatMoney(mYuan, costInfo.getSlowPrice()));
        } else {
            mLlLow.setVisibility(View.GONE);
        }
        if (0.0 != APPUtil.add(costInfo.getLongPrice())) {
            mLlLong.setVisibility(View.VISIBLE);
            mTvLongMoney.setText(APPUtil.getFormatMoney(mYuan, costInfo.getLongPrice()));
        } else {
            mLlLong.setVisibility(View.GONE);
        }
        if (0.0 != APPUtil.add(costInfo.getServicePrice())) {
            mLlService.setVisibility(View.VISIBLE);
            mTvServiceMoney.setText(APPUtil.getFormatMoney(mYuan, costInfo.getServicePrice()));
        } else {
            mLlService.setVisibility(View.GONE);
        }
        if (0.0 != APPUtil.add(costInfo.getOilSubsidy())) {
            mLlCoupon.setVisibility(View.VISIBLE);
            mTvCoupons.setText(APPUtil.getFormatMoney(mYuan, costInfo.getOilSubsidy()));
        } else {
            mLlCoupon.setVisibility(View.GONE);
        }
        // The height row is hidden for every bill.
        mLlHeight.setVisibility(View.GONE);
    }

    @Override
    protected int getView() {
        return R.layout.activity_order_info;
    }

    /**
     * Extra units added by the driver, kept between 0 and 99 by the buttons. Each step also moves
     * totalFee by 1, e.g. a total of 35 with three plus taps gives extraFee 3 and a total of 38.
     */
    private int extraFee;

    @OnClick({R.id.btn_income, R.id.fee_add, R.id.fee_subtract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_income:
                // confirmBill receives the extra-fee text, not the total. parseDouble only checks
                // that the text is numeric and its result is discarded; a parse failure shows the
                // re-enter toast instead of sending.
                String price = mEtFee.getText().toString().trim();
                try {
                    Double.parseDouble(price);
                    HttpUtils.getInstance().confirmBill(mOrderInfo.getOrderId(), price,
                            new BaseObserver<String>(this) {
                                @Override
                                protected void onHandleSuccess(String s) {
                                    finish();
                                }
                            });
                } catch (Exception e) {
                    ToastUtils.showShort(this, R.string.money_error_agin_input);
                }
                break;
            case R.id.fee_add:
                if (totalFee == null) {
                    return;
                }
                // At 99 a further add is refused with a warning.
                if (extraFee == 99) {
                    ToastUtils.showShort(this, R.string.warn_exceed_max_high_speed_fee);
                    return;
                }
                ++extraFee;
                mEtFee.setText(String.valueOf(extraFee));
                totalFee = totalFee.add(new BigDecimal(1));
                mTvSum.setText(totalFee.toString());
                break;
            case R.id.fee_subtract:
                // At zero a further subtract is refused, so the extra fee never goes negative.
                if (0 == extraFee) {
                    ToastUtils.showShort(this, R.string.warn_exceed_min_high_speed_fee);
                    return;
                }
                --extraFee;
                mEtFee.setText(String.valueOf(extraFee));
                totalFee = totalFee.subtract(new BigDecimal(1));
                mTvSum.setText(totalFee.toString());
                break;
        }
    }

    @Override
    protected boolean onBackEvent() {
        // A second press within 2000 ms returns false and lets back proceed. Otherwise the time is
        // recorded, a warning is shown, and true is returned to consume the press.
        if ((System.currentTimeMillis() - mLastBackTime) < 2000) {
            return false;
        }
        mLastBackTime = System.currentTimeMillis();
        ToastUtils.showShort(this, R.string.un_confirm_money_hint);
        return true;
    }
}
