/*
 * Looks up six required views in OrderInfo2Activity's window by id and stores them in its fields.
 * unbind nulls the same fields and marks the binding as cleared, so it can be called only once.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

/**
 * Binds OrderInfo2Activity's fields; its clicks are set up in the activity itself.
 */
public class OrderInfo2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private OrderInfo2Activity target;

  public OrderInfo2Activity_ViewBinding(OrderInfo2Activity target) {
    // Uses the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfo2Activity_ViewBinding(OrderInfo2Activity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field's name in the
    // message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_receive_name = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", TextView.class);
    target.tv_moren = Utils.findRequiredViewAsType(source, R.id.tv_moren, "field 'tv_moren'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderInfo2Activity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_receive_name = null;
    target.tv_moren = null;
    target.tv_receive_address = null;
    target.et_remark = null;
  }
}
