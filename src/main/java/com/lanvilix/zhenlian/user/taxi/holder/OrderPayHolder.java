/*
 * Shows a fare breakdown for an order, lets the user choose one of three pay types, and reports
 * the choice through OnPayListener. init() tags the three pay rows with their type codes, fills
 * the breakdown from the constructor's OrderPayInfo, and preselects the row tagged 2. Tapping a
 * row moves the selected image to it and stores its tag in mType. Tapping btn_pay hands mType to
 * the listener. Cost rows whose amount APPUtil.add reports as 0.0 are hidden, and the balance row
 * shows only when the balance exceeds the total.
 */
package com.lanvilix.zhenlian.user.taxi.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseHolder;
import com.lanvilix.zhenlian.user.taxi.bean.CostInfo;
import com.lanvilix.zhenlian.user.taxi.bean.OrderPayInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderPayHolder extends BaseHolder {


    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_start_text)
    TextView mTvStartText;
    @BindView(R.id.tv_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.ll_start)
    AutoLinearLayout mLlStart;
    @BindView(R.id.tv_mileage_text)
    TextView mTvMileageText;
    @BindView(R.id.tv_mileage_money)
    TextView mTvMileageMoney;
    @BindView(R.id.ll_mileage)
    AutoLinearLayout mLlMileage;
    /**
     * Resource string passed as the first argument to every APPUtil.getFormatMoney call below; it
     * is filled at bind time, not by init().
     */
    @BindString(R.string.format_yuan)
    public String mYuan;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_low_money)
    TextView mTvLowMoney;
    @BindView(R.id.ll_low)
    AutoLinearLayout mLlLow;
    @BindView(R.id.tv_long_text)
    TextView mTvLongText;
    @BindView(R.id.tv_long_money)
    TextView mTvLongMoney;
    @BindView(R.id.ll_long)
    AutoLinearLayout mLlLong;
    @BindView(R.id.tv_service_text)
    TextView mTvServiceText;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @BindView(R.id.ll_service)
    AutoLinearLayout mLlService;
    @BindView(R.id.tv_height_text)
    TextView mTvHeightText;
    @BindView(R.id.tv_height_money)
    TextView mTvHeightMoney;
    @BindView(R.id.ll_height)
    AutoLinearLayout mLlHeight;
    @BindView(R.id.tv_coupons)
    TextView mTvCoupons;
    @BindView(R.id.ll_coupons)
    AutoLinearLayout mLlCoupons;
    @BindView(R.id.iv_ali)
    ImageView mIvAli;
    @BindView(R.id.ll_ali)
    AutoLinearLayout mLlAli;
    @BindView(R.id.iv_weix)
    ImageView mIvWeix;
    @BindView(R.id.ll_weix)
    AutoLinearLayout mLlWeix;
    @BindView(R.id.iv_balance)
    ImageView mIvBalance;
    @BindView(R.id.ll_balance)
    AutoLinearLayout mLlBalance;
    /**
     * Set only by the constructor and called with mType on each btn_pay tap.
     */
    private OnPayListener mListener;

    /**
     * 1 余额 2 支付宝 3 微信
     */
    private int mType;
    private OrderPayInfo mInfo;

    public OrderPayHolder(OrderPayInfo info,OnPayListener listener) {
        mListener = listener;
        mInfo= info;
    }

    @Override
    protected View onFindView(ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(R.layout.prompt_payfor, root, false);
    }

    @Override
    protected void init() {
        // Tags must be set before onViewClicked(mLlAli) below, because that method unboxes
        // view.getTag() into an int and a missing tag would fail there.
        mLlAli.setTag(2);
        mLlWeix.setTag(3);
        mLlBalance.setTag(1);

        setData(mInfo);
        // Preselects the row tagged 2, so mType is 2 rather than the field's default 0 if pay is
        // tapped before any row is chosen.
        onViewClicked(mLlAli);
    }

    public void setData(OrderPayInfo info) {
        CostInfo orderFee = info.getCarOrderFee();
        mTvSum.setText(APPUtil.getFormatMoney(mYuan,orderFee.getTotalPrice()));
        mTvStartText.setText("起步价(包含2公里)");
        mTvStartMoney.setText(APPUtil.getFormatMoney(mYuan,orderFee.getStartPrice()));

        // getTimediff() is multiplied by 60 before formatting; a timediff of 5 hands 300 to
        // getFriendlyTime.
        mTvTime.setText(APPUtil.getFriendlyTime(orderFee.getTimediff() * 60));

        // A row is hidden only when APPUtil.add returns exactly 0.0 under double ==; any other
        // result, even a tiny fraction, shows the row with its amount.
        if(0.0==APPUtil.add(orderFee.getSlowPrice())){
            mLlLow.setVisibility(View.GONE);
        }else {
            mLlLow.setVisibility(View.VISIBLE);
            mTvLowMoney.setText(APPUtil.getFormatMoney(mYuan,orderFee.getSlowPrice()));
        }
        if(0.0==APPUtil.add(orderFee.getLongPrice())){
            mLlLong.setVisibility(View.GONE);
        }else {
            mLlLong.setVisibility(View.VISIBLE);
            mTvLongText.setText("远途费");
            mTvLongMoney.setText(APPUtil.getFormatMoney(mYuan,orderFee.getLongPrice()));
        }
        if (0.0==APPUtil.add(orderFee.getServicePrice())){
            mLlService.setVisibility(View.GONE);
        }else {
            mTvServiceMoney.setText(APPUtil.getFormatMoney(mYuan,orderFee.getServicePrice()));
            mLlService.setVisibility(View.VISIBLE);
        }
        if(0.0==APPUtil.add(orderFee.getTollPrice())){
            mLlHeight.setVisibility(View.GONE);
        }else {
            mLlHeight.setVisibility(View.VISIBLE);
            mTvHeightMoney.setText(APPUtil.getFormatMoney(mYuan,orderFee.getTollPrice()));
        }
        if (0.0==APPUtil.add(orderFee.getCouponPrice())){
            mLlCoupons.setVisibility(View.GONE);
        }else {
            mLlCoupons.setVisibility(View.VISIBLE);
            String str = APPUtil.getFormatMoney(mYuan, orderFee.getCouponPrice());
            mTvCoupons.setText(str);
        }
        // Strictly greater: with a balance of 20 and a total of 20 the balance row is hidden.
        if (APPUtil.add(info.getBalance())>APPUtil.add(orderFee.getTotalPrice())){
            mLlBalance.setVisibility(View.VISIBLE);
        }else{
            mLlBalance.setVisibility(View.GONE);
        }



    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        mListener.onSelectPay(mType);
    }

    @OnClick({R.id.ll_ali, R.id.ll_weix, R.id.ll_balance})
    public void onViewClicked(View view) {
        // Each icon shows select_pay only when its own row is the tapped view, so after a tap on
        // one of the three rows exactly one icon is selected.
        mIvAli.setImageResource(view == mLlAli ? R.drawable.select_pay : R.drawable.un_select_pay);
        mIvWeix.setImageResource(view == mLlWeix ? R.drawable.select_pay : R.drawable.un_select_pay);
        mIvBalance.setImageResource(view == mLlBalance ? R.drawable.select_pay : R.drawable.un_select_pay);
        // The cast unboxes the Integer tag set in init(); a view without a tag would throw here.
        mType = (int) view.getTag();
    }

    /**
     * Receiver of the chosen pay type, called from the no-argument onViewClicked.
     */
    public interface OnPayListener {

        /**
         *  1 余额 2 支付宝 3 微信
         * @param type
         */
        void onSelectPay(int type);

    }

}
