/*
 * Connects OrderInfoActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, routes the three buttons to onViewClicked through debouncing
 * listeners, and loads the yuan format string. unbind reverses this by clearing the fields and
 * detaching the listeners; it may run only once, because a second call throws.
 */
package com.lanvilix.zhenlian.driver.business;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeat call is detected.
     */
    private OrderInfoActivity target;

    /**
     * These three fields keep the clickable views so that unbind can remove their listeners. The
     * confirm button is held in view2131296435 and the plus and minus buttons in the other two.
     */
    private View view2131296820;
    private View view2131296821;
    private View view2131296435;

    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
        // Uses the window's decor view as the search root, so every id only needs to exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if a view is missing or has another type, and the quoted
        // field name is used in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'mTvStartMoney'", TextView.class);
        target.mTvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'mTvMileageMoney'", TextView.class);
        target.mLlMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'mLlMileage'", AutoLinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvLowMoney = Utils.findRequiredViewAsType(source, R.id.tv_low_money, "field 'mTvLowMoney'", TextView.class);
        target.mLlLow = Utils.findRequiredViewAsType(source, R.id.ll_low, "field 'mLlLow'", AutoLinearLayout.class);
        target.mTvLongMoney = Utils.findRequiredViewAsType(source, R.id.tv_long_money, "field 'mTvLongMoney'", TextView.class);
        target.mLlLong = Utils.findRequiredViewAsType(source, R.id.ll_long, "field 'mLlLong'", AutoLinearLayout.class);
        target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
        target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", AutoLinearLayout.class);
        target.mLlHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'mLlHeight'", AutoLinearLayout.class);
        target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
        target.mEtFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'mEtFee'", TextView.class);
        target.mLlCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mLlCoupon'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_income, "method 'onViewClicked'");
        view2131296435 = view;
        // The debouncing listener filters out clicks that follow each other in quick succession
        // before forwarding to onViewClicked, where the view id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fee_add, "method 'onViewClicked'");
        view2131296820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fee_subtract, "method 'onViewClicked'");
        view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The string is read from the resources of the source view's context and fills the field
        // marked with @BindString.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mYuan = res.getString(R.string.format_yuan);
    }

    @Override
    public void unbind() {
        OrderInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.mTvTitle = null;
        target.mToolBar = null;
        target.mTvSum = null;
        target.mTvStartMoney = null;
        target.mTvMileageMoney = null;
        target.mLlMileage = null;
        target.mTvTime = null;
        target.mTvLowMoney = null;
        target.mLlLow = null;
        target.mTvLongMoney = null;
        target.mLlLong = null;
        target.mTvServiceMoney = null;
        target.mLlService = null;
        target.mLlHeight = null;
        target.mTvCoupons = null;
        target.mEtFee = null;
        target.mLlCoupon = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // callbacks into the activity.
        view2131296435.setOnClickListener(null);
        view2131296435 = null;
        view2131296820.setOnClickListener(null);
        view2131296820 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
    }
}
