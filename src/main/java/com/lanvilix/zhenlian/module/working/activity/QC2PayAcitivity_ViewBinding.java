/*
 * Connects QC2PayAcitivity's annotated fields to views found under a root view and routes clicks
 * on the coupon, save and pay-code views to its onViewClicked. Each lookup throws, naming the
 * field or method, if the layout lacks that id, so the layout and these ids must agree. unbind
 * undoes the field assignments and listeners once and throws if called again.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class QC2PayAcitivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private QC2PayAcitivity target;

  /**
   * These are kept only so unbind can detach their click listeners; the save and pay-code views
   * have no field in the activity.
   */
  private View tvCashCouponView;
  private View tvSaveView;
  private View tvPaySaveView;

  public QC2PayAcitivity_ViewBinding(QC2PayAcitivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QC2PayAcitivity_ViewBinding(final QC2PayAcitivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_postage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tv_postage'", TextView.class);
    // Looked up once and then used twice, both as the coupon field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_cash_coupon, "field 'tv_cash_coupon' and method 'onViewClicked'");
    target.tv_cash_coupon = Utils.castView(view, R.id.tv_cash_coupon, "field 'tv_cash_coupon'", TextView.class);
    tvCashCouponView = view;
    // Debounced, so a second tap arriving right after the first does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_qc_code = Utils.findRequiredViewAsType(source, R.id.iv_qc_code, "field 'iv_qc_code'", ImageView.class);
    target.ll_qc_pay = Utils.findRequiredViewAsType(source, R.id.ll_qc_pay, "field 'll_qc_pay'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_save, "method 'onViewClicked'");
    tvPaySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QC2PayAcitivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_price = null;
    target.tv_price1 = null;
    target.tv_order_amount = null;
    target.tv_postage = null;
    target.tv_cash_coupon = null;
    target.iv_qc_code = null;
    target.ll_qc_pay = null;
    target.ll_pay = null;

    // Detaching the listeners stops the views from calling into the released activity.
    tvCashCouponView.setOnClickListener(null);
    tvCashCouponView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPaySaveView.setOnClickListener(null);
    tvPaySaveView = null;
  }
}
