/*
 * Lets the user buy or renew a VIP membership: it shows the user's name, phone and avatar, loads
 * the membership plans into a horizontal list, and fetches a recommended coupon for the selected
 * plan. Choosing a plan or a coupon recomputes the shown price from `mAdapterSelectPos` and
 * `mCouponBean`, the state that every price, coupon and order step reads. Confirming creates an
 * order, then requests payment for it and, unless the server reports it already paid, launches
 * WeChat pay. The payment result comes back as an EventBus `PayEvent`, and `mIsPay`/`mEventComed`
 * decide whether `onPayEvent` or `onResume` reports it. On success the screen returns `RESULT_OK`
 * to its caller.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.AbstractNextObserver;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.base.PayObserver;
import com.lanvilix.zhenlian.module.my.bean.CommonOrderPayResultBean;
import com.lanvilix.zhenlian.module.my.bean.CouponBean;
import com.lanvilix.zhenlian.module.my.bean.CouponsMaxBean;
import com.lanvilix.zhenlian.module.my.bean.MemberBean;
import com.lanvilix.zhenlian.module.my.bean.MemberOrderBean;
import com.lanvilix.zhenlian.module.working.widget.SelectCouponBottomPopup;
import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.glideHelper.GlideUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;

import java.util.ArrayList;
import java.util.List;

import lib.itkr.comm.mvp.XActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通VIP
 */
public class OpenVipActivity extends XActivity implements View.OnClickListener {

    /**
     * View references; all are filled by findViewById in bindUI.
     */
    LinearLayout back;
    TextView tv_title;
    TextView tv_price;
    CheckBox checkBox;
    TextView tv_confirm;
    ImageView iv_avatar;
    TextView tv_name;
    TextView tv_phone;
    RecyclerView recycler;
    TextView tv_select_coupon;

    /**
     * Backs the plan adapter; it is refilled only when loadMemberPrice gets a non-empty list, and
     * `mAdapterSelectPos` indexes into it.
     */
    private List<MemberBean> dataList = new ArrayList<>();
    /**
     * Set true in toPayWay before the payment request and cleared only by onPayEvent, so it marks
     * a payment whose result has not yet arrived.
     */
    private boolean mIsPay;//发起了支付
    private BaseAdapter mListAdapter;
    SelectCouponBottomPopup selectCouponBottomPopup;
    CouponBean mCouponBean;//选择的优惠券
    /**
     * -1 means no plan is selected; toPayOrder and loadUsableCoupon check for a non-negative
     * value, and it becomes 0 once plans load.
     */
    private int mAdapterSelectPos = -1;
    /**
     * Set by any `PayEvent` and never reset, so after the first event onResume no longer shows the
     * failure toast.
     */
    private boolean mEventComed = false;//收到了支付结果事件

    /**
     * Starts the screen for a result with request code 9595; a `func` of 1 switches the title to
     * the renewal text, and a successful payment returns `RESULT_OK`.
     */
    public static void opan(Activity activity, int func) {
        Intent intent = new Intent(activity, OpenVipActivity.class);
        intent.putExtra("func", func);
        activity.startActivityForResult(intent, 9595);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "OpenVipActivity");
        // On return from the payment app, a payment started without any result event yet is
        // reported as failed.
        if (!mEventComed && mIsPay) {
            ToastUtils.showShort(mActivity, R.string.pay_failed);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "OpenVipActivity");
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        back = findViewById(R.id.back);
        tv_title = findViewById(R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        checkBox = findViewById(R.id.checkBox);
        tv_confirm = findViewById(R.id.tv_confirm);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        recycler = findViewById(R.id.recycler);
        tv_select_coupon = findViewById(R.id.tv_select_coupon);//选择优惠券
        initRv();
        // The popup must exist before the plan-loading callback and plan clicks call its setDate.
        initSelectCouponBottomPopup();
        if (getIntent().getIntExtra("func", 0) == 1) {
            tv_title.setText("VIP会员续费");
        }
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        mListAdapter = new BaseAdapter<MemberBean, BaseViewHolder>(R.layout.item_member_v, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, MemberBean item) {
                helper.setText(R.id.tv_member, "" + item.getName());
                helper.setText(R.id.tv_member_price, "￥ " + item.getPrice());
                // Monthly equivalent is the plan price divided by 12 and rounded to two decimals,
                // e.g. 298 gives 24.83.
                helper.setText(R.id.tv_month_price, "折合￥ " + APPUtil.formatDouble(item.getPrice() / 12.0, 2) + "/月");
                // Highlighting is decided on every bind, so a selection change needs the full
                // notifyDataSetChanged done in the click handler.
                if (mAdapterSelectPos == helper.getAdapterPosition()) {
                    helper.getView(R.id.cl_content).setBackgroundResource(R.drawable.shape_add_sub);
                } else {
                    helper.getView(R.id.cl_content).setBackgroundResource(R.drawable.shape_type);
                }
                helper.addOnClickListener(R.id.cl_content);
            }
        };
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any previous coupon is dropped and the popup emptied before the new plan's
                // coupons are requested, so the price and list never mix coupons from two plans
                // while the request is in flight.
                mAdapterSelectPos = position;
                mListAdapter.notifyDataSetChanged();
                mCouponBean = null;
                selectCouponBottomPopup.setDate(new ArrayList<>());
                setSelectCoupon("该套餐无可用代金券");
                setShowPrice();
                loadUsableCoupon();
            }
        });
        recycler.setAdapter(mListAdapter);
    }

    /**
     * 不使用优惠券的时候，字体设为灰色
     */
    private void setSelectCoupon(String s) {
        // Only these two exact placeholder texts are grey; any real coupon name is shown in red.
        if ("该套餐无可用代金券".equals(s) || "不使用优惠券".equals(s)) {
            tv_select_coupon.setTextColor(APPUtil.getColor(mActivity, R.color.text_color_666));
        } else {
            tv_select_coupon.setTextColor(APPUtil.getColor(mActivity, R.color.red));
        }
        tv_select_coupon.setText(s);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_select_coupon.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillListData();
    }

    public void fillListData() {
        // The user info may be null or have empty fields, in which case fixed fallback texts are
        // shown.
        tv_name.setText(UserDataUtils.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserDataUtils.getInstance().getUserInfo().getUserName()) ? UserDataUtils.getInstance().getUserInfo().getUserName() : "未知姓名");
        tv_phone.setText(UserDataUtils.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserDataUtils.getInstance().getUserInfo().getPhone()) ? UserDataUtils.getInstance().getUserInfo().getPhone() : "未知手机");
        if (UserDataUtils.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserDataUtils.getInstance().getUserInfo().getAvatar())) {
            GlideUtils.onLoadImg(iv_avatar, UserDataUtils.getInstance().getUserInfo().getAvatar());
        } else {
            // Without an avatar URL, only a sex of exactly "男" gets the male default image;
            // everything else, including missing user info, gets the female one.
            if (UserDataUtils.getInstance().getUserInfo() != null && "男".equals(UserDataUtils.getInstance().getUserInfo().getSex())) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headmale_doc);
                iv_avatar.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.headfemale_doc);
                iv_avatar.setImageBitmap(bitmap);
            }
        }
        loadMemberPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                //支付方式尚未配置
                TextUtils.isEmpty("未配置");
                toPayOrder();
                break;
            case R.id.tv_select_coupon:
                showSelectCouponBottomPopup();
                break;
            default:
        }
    }

    public void initSelectCouponBottomPopup() {
        selectCouponBottomPopup = new SelectCouponBottomPopup(mActivity);
        selectCouponBottomPopup.setOnItemClickListener(new SelectCouponBottomPopup.onItemClickListener() {
            @Override
            public void onPopupItemClick(int position,  CouponBean mSelectCouponBean) {
                // The popup hands back the chosen entry, which may be the "不使用优惠券" entry appended
                // in loadUsableCoupon; its name then turns the label grey.
                mCouponBean = mSelectCouponBean;
                setSelectCoupon(mCouponBean.getTcoupon().getName());
                setShowPrice();
            }
        });
    }

    /**
     * 显示价格
     */
    private void setShowPrice() {
        // Requires a valid `mAdapterSelectPos`; the coupon amount is subtracted and rounded, and a
        // negative result is shown as 0, e.g. price 99 with a 120 coupon shows ￥0.
        MemberBean member = dataList.get(mAdapterSelectPos);
        double price = member.getPrice();
        if (mCouponBean != null) {
            price = APPUtil.formatDouble(member.getPrice() - mCouponBean.getTcoupon().getAmount(), 2);
        }
        tv_price.setText("￥" + (price < 0 ? "0" : price));
    }

    public void showSelectCouponBottomPopup() {
        // The popup list stays empty until loadUsableCoupon returns a default coupon, so until
        // then only a toast is shown.
        if (!selectCouponBottomPopup.getList().isEmpty()) {
            selectCouponBottomPopup.showPopupWindow();
        } else {
            lib.itkr.comm.utils.ToastUtils.showShort(mContext, "暂无可用代金券！");
        }
    }

    public void toPayOrder() {
        if (mAdapterSelectPos >= 0) {
            MemberBean member = dataList.get(mAdapterSelectPos);
            MaterialDialog dialog = APPUtil.getLoadingDialog(mContext, R.string.pay_ing, R.string.get_pay_info);
            dialog.show();
            // A coupon id is sent only when a coupon is chosen and its id is non-zero; otherwise
            // the order is created with a null coupon id.
            HttpUtils.getInstance().getMemberOrder(member.getId(), mCouponBean != null && mCouponBean.getId() != 0 ? Long.valueOf(mCouponBean.getId()) : null, new BaseObserver<MemberOrderBean>(mActivity) {
                @Override
                protected void onHandleSuccess(MemberOrderBean bean) {
                    // With a non-empty order id, dialog ownership passes to toPayWay, which
                    // dismisses it when its request ends; otherwise it is dismissed here.
                    if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                        toPayWay(dialog, String.valueOf(bean.getId()));
                    } else {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onHandleError(BaseErrorBean baseErrorBean) {
                    super.onHandleError(baseErrorBean);
                    lib.itkr.comm.utils.ToastUtils.showShort(mContext, "生成订单异常，请重试");
                    dialog.dismiss();
                }
            });
        } else {
            lib.itkr.comm.utils.ToastUtils.showShort(mContext, "请选择会员套餐");
        }
    }

    public void toPayWay(final MaterialDialog dialog, String mId) {
        // Marked before the request so onResume and onPayEvent treat the payment as started.
        mIsPay = true;
        HttpUtils.getInstance().orderPayment(mId, null, "101", 10, new BaseObserver<CommonOrderPayResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(CommonOrderPayResultBean payInfo) {
                if (payInfo != null) {
                    // A code of 1 means the order was settled without an external app, so the
                    // screen finishes at once; otherwise `data` holds the WeChat `PayInfo` as
                    // JSON.
                    if (payInfo.getCode() == 1) {
                        refreshShopPage();
                    } else {
                        if (!TextUtils.isEmpty(payInfo.getData())) {
                            PayInfo info = JSON.parseObject(payInfo.getData(), PayInfo.class);
                            APPUtil.onStarWeiXinPay(info, new AbstractNextObserver() {
                            });
                        }
                    }
                }
            }

            @Override
            public void onHandleError(BaseErrorBean bean) {
                super.onHandleError(bean);
                lib.itkr.comm.utils.ToastUtils.showShort(mContext, "生成订单异常，请重试");
            }

            @Override
            protected void onEndNetwork() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Alternative payment path: asks for a payment signature and launches WeChat pay with the
     * returned `PayInfo`; the Alipay and balance callbacks take no action.
     */
    public void toWechatPay(final MaterialDialog dialog, String mId) {
        mIsPay = true;
        HttpUtils.getInstance().getPaySign("101", 10, new PayObserver(mActivity) {
            @Override
            protected void onEndNetwork() {
                dialog.dismiss();
            }

            @Override
            protected void onWeiXinPay(PayInfo info) {
                reSetData();
                APPUtil.onStarWeiXinPay(info, new AbstractNextObserver() {
                });
            }

            @Override
            protected void onAliPay(PayInfo info) {

            }

            @Override
            protected void onBalance(PayInfo info) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        mEventComed = true;
        if (mIsPay) {
            mIsPay = false;
            if (event.isSuccess()) {
                refreshShopPage();
            } else {
                ToastUtils.showShort(mActivity, "支付失败请重试！");
            }
        }
    }

    private void loadMemberPrice() {
        HttpUtils.getInstance().loadMemberPrice(new BaseObserver<List<MemberBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<MemberBean> memberVs) {
                // An empty list leaves the selection at -1, so confirming shows the choose-plan
                // toast.
                if (!memberVs.isEmpty()) {
                    dataList.clear();
                    dataList.addAll(memberVs);
                    mAdapterSelectPos = 0;
                    // Shows the first plan's undiscounted price until a recommended coupon
                    // arrives.
                    tv_price.setText("￥" + dataList.get(0).getPrice());
                    mListAdapter.notifyDataSetChanged();
                    selectCouponBottomPopup.setDate(new ArrayList<>());
                    loadUsableCoupon();
                }
            }
        });
    }

    /**
     * 获取推荐优惠券
     */
    private void loadUsableCoupon() {
        if (mAdapterSelectPos >= 0) {
            MemberBean member = dataList.get(mAdapterSelectPos);
            // The position is captured so that a coupon response for a plan the user has since
            // left is ignored in onHandleSuccess.
            final int requestPos = mAdapterSelectPos;
            HttpUtils.getInstance().loadUsableCoupon(1L, 5, member.getPrice(), new BaseObserver<CouponsMaxBean>(mActivity) {
                @Override
                protected void onHandleSuccess(CouponsMaxBean bean) {
                    // Only a response with a default coupon updates anything; without one the
                    // popup stays empty and the placeholder text remains.
                    if (requestPos == mAdapterSelectPos && bean != null && bean.getDefaultX() != null) {
                        mCouponBean = bean.getDefaultX();
                        setSelectCoupon(mCouponBean.getTcoupon().getName());
                        setShowPrice();
                        selectCouponBottomPopup.setSelectItem(mCouponBean.getId());

                        // An entry named "不使用优惠券" is appended to the server list so the popup also
                        // offers going without a coupon.
                        CouponBean couponBean = new CouponBean();
                        CouponBean.TcouponBean tcouponBean = new CouponBean.TcouponBean();
                        tcouponBean.setName("不使用优惠券");
                        couponBean.setTcoupon(tcouponBean);
                        bean.getTuserCoupons().add(couponBean);
                        selectCouponBottomPopup.setDate(bean.getTuserCoupons());
                    }
                }
            });
        }
    }

    private void refreshShopPage() {
        ToastUtils.showShort(mActivity, "支付成功！");
        // Gives the caller that used the request code from opan a `RESULT_OK`.
        setResult(RESULT_OK);
        finish();
    }

    private void reSetData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_renew_vip;
    }

    @Override
    public Object newP() {
        return null;
    }
}
