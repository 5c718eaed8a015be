/*
 * Connects PurchaseRequstDetilAcitivity's bound fields to the views of its layout, routes taps on
 * tv_check to onViewClicked, and undoes all of this in unbind. The one-argument constructor
 * searches under the activity window's decor view, while the two-argument form accepts any root
 * view. Each lookup uses ButterKnife's required-view helpers, so a missing id or a wrong view type
 * fails during binding with a message naming the field.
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

public class PurchaseRequstDetilAcitivity_ViewBinding implements Unbinder {
  private PurchaseRequstDetilAcitivity target;

  private View checkView;

  public PurchaseRequstDetilAcitivity_ViewBinding(PurchaseRequstDetilAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseRequstDetilAcitivity_ViewBinding(PurchaseRequstDetilAcitivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_func = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tv_func'", TextView.class);
    target.tv_caigouren = Utils.findRequiredViewAsType(source, R.id.caigouren, "field 'tv_caigouren'", TextView.class);
    target.tv_shouhuodizhi = Utils.findRequiredViewAsType(source, R.id.tv_shouhuodizhi, "field 'tv_shouhuodizhi'", TextView.class);
    target.tv_yifu = Utils.findRequiredViewAsType(source, R.id.tv_yifu, "field 'tv_yifu'", TextView.class);
    target.tv_caozuoren = Utils.findRequiredViewAsType(source, R.id.tv_caozuoren, "field 'tv_caozuoren'", TextView.class);
    target.tv_yingfujine = Utils.findRequiredViewAsType(source, R.id.tv_yingfujine, "field 'tv_yingfujine'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    // The clickable view is kept in its own field so unbind can detach its listener after the
    // activity's fields are cleared.
    checkView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_medicine = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'rv_medicine'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchaseRequstDetilAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw instead of
    // running twice.
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_func = null;
    target.tv_caigouren = null;
    target.tv_shouhuodizhi = null;
    target.tv_yifu = null;
    target.tv_caozuoren = null;
    target.tv_yingfujine = null;
    target.tv_beizhu = null;
    target.tv_check = null;
    target.rv_medicine = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // this binding.
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
