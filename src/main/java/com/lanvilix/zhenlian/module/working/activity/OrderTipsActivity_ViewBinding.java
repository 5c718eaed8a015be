/*
 * Binds OrderTipsActivity's fields to views looked up by ID in the given root, and routes clicks
 * on the save view to onViewClicked through a debouncing listener. unbind reverses this: it nulls
 * the fields and detaches the listener, and it can run only once.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class OrderTipsActivity_ViewBinding implements Unbinder {
  private OrderTipsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the save view.
   */
  private View view7f0906de;

  public OrderTipsActivity_ViewBinding(OrderTipsActivity target) {
    // Uses the window's decor view as the root, so every bound ID must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTipsActivity_ViewBinding(final OrderTipsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.etLoginPassword1 = Utils.findRequiredViewAsType(source, R.id.etLoginPassword1, "field 'etLoginPassword1'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rv_tip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'rv_tip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f0906de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderTipsActivity target = this.target;
    // Because target is cleared below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolBar = null;
    target.etLoginPassword1 = null;
    target.tv_tip = null;
    target.rv_tip = null;

    view7f0906de.setOnClickListener(null);
    view7f0906de = null;
  }
}
