/*
 * Fills every OrderPayHolder view field from the inflated layout and loads the format_yuan string
 * into mYuan. It wires the three pay rows to onViewClicked(View) and btn_pay to onViewClicked().
 * Each row's ImageView is bound before the row itself. The four clickable views are also kept in
 * private fields so unbind() can strip their listeners. unbind() nulls the view fields and removes
 * the listeners once, and calling it again throws.
 */
package com.lanvilix.zhenlian.user.taxi.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderPayHolder_ViewBinding implements Unbinder {
  /**
   * unbind() nulls this as its first change, which is what makes a second unbind() throw.
   */
  private OrderPayHolder target;

  /**
   * Only the clickable views are kept here, because views without listeners need nothing more than
   * their holder field nulled.
   */
  private View aliClickView;
  private View weixClickView;
  private View balanceClickView;
  private View btnPayClickView;

  public OrderPayHolder_ViewBinding(final OrderPayHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if tv_sum is missing or is not a TextView, naming the field in
    // the message, so a mismatched layout fails during binding.
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvStartText = Utils.findRequiredViewAsType(source, R.id.tv_start_text, "field 'mTvStartText'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'mTvStartMoney'", TextView.class);
    // Rows are bound as AutoLinearLayout, so the layout must use that class or a subclass at these
    // ids.
    target.mLlStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'mLlStart'", AutoLinearLayout.class);
    target.mTvMileageText = Utils.findRequiredViewAsType(source, R.id.tv_mileage_text, "field 'mTvMileageText'", TextView.class);
    target.mTvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'mTvMileageMoney'", TextView.class);
    target.mLlMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'mLlMileage'", AutoLinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLowMoney = Utils.findRequiredViewAsType(source, R.id.tv_low_money, "field 'mTvLowMoney'", TextView.class);
    target.mLlLow = Utils.findRequiredViewAsType(source, R.id.ll_low, "field 'mLlLow'", AutoLinearLayout.class);
    target.mTvLongText = Utils.findRequiredViewAsType(source, R.id.tv_long_text, "field 'mTvLongText'", TextView.class);
    target.mTvLongMoney = Utils.findRequiredViewAsType(source, R.id.tv_long_money, "field 'mTvLongMoney'", TextView.class);
    target.mLlLong = Utils.findRequiredViewAsType(source, R.id.ll_long, "field 'mLlLong'", AutoLinearLayout.class);
    target.mTvServiceText = Utils.findRequiredViewAsType(source, R.id.tv_service_text, "field 'mTvServiceText'", TextView.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'mTvServiceMoney'", TextView.class);
    target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", AutoLinearLayout.class);
    target.mTvHeightText = Utils.findRequiredViewAsType(source, R.id.tv_height_text, "field 'mTvHeightText'", TextView.class);
    target.mTvHeightMoney = Utils.findRequiredViewAsType(source, R.id.tv_height_money, "field 'mTvHeightMoney'", TextView.class);
    target.mLlHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'mLlHeight'", AutoLinearLayout.class);
    target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    target.mLlCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'mLlCoupons'", AutoLinearLayout.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    // The row is looked up once as View, cast into the field, and the same view receives the
    // listener, so the field and the listener point at the same object.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'mLlAli' and method 'onViewClicked'");
    target.mLlAli = Utils.castView(view, R.id.ll_ali, "field 'mLlAli'", AutoLinearLayout.class);
    aliClickView = view;
    // The tapped row itself is passed on, which lets onViewClicked(View) compare it by identity
    // against mLlAli, mLlWeix and mLlBalance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvWeix = Utils.findRequiredViewAsType(source, R.id.iv_weix, "field 'mIvWeix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weix, "field 'mLlWeix' and method 'onViewClicked'");
    target.mLlWeix = Utils.castView(view, R.id.ll_weix, "field 'mLlWeix'", AutoLinearLayout.class);
    weixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mIvBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance' and method 'onViewClicked'");
    target.mLlBalance = Utils.castView(view, R.id.ll_balance, "field 'mLlBalance'", AutoLinearLayout.class);
    balanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_pay has no field on the holder; this reference is kept only for the listener and its
    // removal in unbind().
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which reports the selected type rather than changing the
        // selection.
        target.onViewClicked();
      }
    });
    // The string is read from the resources of source's context at bind time. mYuan is the only
    // member set here that unbind() leaves untouched.
    Context context = source.getContext();
    target.mYuan = context.getResources().getString(R.string.format_yuan);
  }

  @Override
  public void unbind() {
    OrderPayHolder target = this.target;
    // Guards against a second unbind(); target is cleared before any field, so the check catches
    // the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSum = null;
    target.mTvStartText = null;
    target.mTvStartMoney = null;
    target.mLlStart = null;
    target.mTvMileageText = null;
    target.mTvMileageMoney = null;
    target.mLlMileage = null;
    target.mTvTime = null;
    target.mTvLowMoney = null;
    target.mLlLow = null;
    target.mTvLongText = null;
    target.mTvLongMoney = null;
    target.mLlLong = null;
    target.mTvServiceText = null;
    target.mTvServiceMoney = null;
    target.mLlService = null;
    target.mTvHeightText = null;
    target.mTvHeightMoney = null;
    target.mLlHeight = null;
    target.mTvCoupons = null;
    target.mLlCoupons = null;
    target.mIvAli = null;
    target.mLlAli = null;
    target.mIvWeix = null;
    target.mLlWeix = null;
    target.mIvBalance = null;
    target.mLlBalance = null;

    // Each listener captured the final target, so removing it drops that reference from views that
    // may outlive the holder.
    aliClickView.setOnClickListener(null);
    aliClickView = null;
    weixClickView.setOnClickListener(null);
    weixClickView = null;
    balanceClickView.setOnClickListener(null);
    balanceClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
  }
}
