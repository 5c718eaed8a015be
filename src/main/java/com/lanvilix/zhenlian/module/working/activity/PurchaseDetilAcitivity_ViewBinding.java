/*
 * ButterKnife view binding for PurchaseDetilAcitivity. The constructor finds each bound view in
 * the source view (the window decor view by default), casts it to the field's type and stores it
 * on the activity. It also routes tv_check clicks to onViewClicked. unbind nulls those fields and
 * detaches the click listener, and it may run only once.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class PurchaseDetilAcitivity_ViewBinding implements Unbinder {
  private PurchaseDetilAcitivity target;

  private View tvCheckView;

  public PurchaseDetilAcitivity_ViewBinding(PurchaseDetilAcitivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseDetilAcitivity_ViewBinding(final PurchaseDetilAcitivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the source makes ButterKnife throw; the quoted text names the
    // field for that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_func = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tv_func'", TextView.class);
    target.tv_caigouren = Utils.findRequiredViewAsType(source, R.id.tv_caigouren, "field 'tv_caigouren'", TextView.class);
    target.tv_shouhuodizhi = Utils.findRequiredViewAsType(source, R.id.tv_shouhuodizhi, "field 'tv_shouhuodizhi'", TextView.class);
    target.tv_yifu = Utils.findRequiredViewAsType(source, R.id.tv_yifu, "field 'tv_yifu'", TextView.class);
    target.tv_caozuoren = Utils.findRequiredViewAsType(source, R.id.tv_caozuoren, "field 'tv_caozuoren'", TextView.class);
    target.tv_yingfujine = Utils.findRequiredViewAsType(source, R.id.tv_yingfujine, "field 'tv_yingfujine'", TextView.class);
    target.rv_medicine = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'rv_medicine'", RecyclerView.class);
    target.rv_express = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'rv_express'", RecyclerView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_sub_price = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tv_sub_price'", TextView.class);
    target.tv_reall_price = Utils.findRequiredViewAsType(source, R.id.tv_reall_price, "field 'tv_reall_price'", TextView.class);
    // tv_check is looked up once as a plain View, kept in tvCheckView so unbind can remove its
    // listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    // The debouncing listener ignores rapid repeated clicks, so one fast double tap does not open
    // two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseDetilAcitivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_func = null;
    target.tv_caigouren = null;
    target.tv_shouhuodizhi = null;
    target.tv_yifu = null;
    target.tv_caozuoren = null;
    target.tv_yingfujine = null;
    target.rv_medicine = null;
    target.rv_express = null;
    target.tv_total_price = null;
    target.tv_sub_price = null;
    target.tv_reall_price = null;
    target.tv_check = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous class.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
