/*
 * Binds SelectRefundAcitivity's toolbar, title, medicine RecyclerView, count and price views by
 * id. It also makes tv_check clickable, forwarding clicks through a debouncing listener to the
 * activity's onViewClicked. unbind clears the fields and the listener and may run only once.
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

public class SelectRefundAcitivity_ViewBinding implements Unbinder {
  private SelectRefundAcitivity target;

  /**
   * tv_check's view, held here so unbind can remove its listener after the activity field is
   * nulled.
   */
  private View viewCheck;

  /**
   * Roots the search at the window decor view, so the content view must already be in place.
   */
  public SelectRefundAcitivity_ViewBinding(SelectRefundAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRefundAcitivity_ViewBinding(final SelectRefundAcitivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.rv_medicine = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'rv_medicine'", RecyclerView.class);
    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    viewCheck = view;
    // Rapid repeat clicks are ignored until the current one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRefundAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.rv_medicine = null;
    target.tv_check = null;
    target.tv_num = null;
    target.tv_price = null;

    // Uses the stored view, since target.tv_check is already null here.
    viewCheck.setOnClickListener(null);
    viewCheck = null;
  }
}
