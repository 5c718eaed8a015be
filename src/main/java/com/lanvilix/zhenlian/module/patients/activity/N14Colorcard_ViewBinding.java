/*
 * Finds N14Colorcard's title TextView and AutoToolbar by id under a root view and stores them in
 * the target's fields. unbind sets both fields back to null and throws if called a second time. No
 * click handlers are registered here.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class N14Colorcard_ViewBinding implements Unbinder {
  private N14Colorcard target;

  /**
   * The parameter carries the class's own name; the window's decor view serves as the lookup root.
   */
  public N14Colorcard_ViewBinding(N14Colorcard N14Colorcard) {
    this(N14Colorcard, N14Colorcard.getWindow().getDecorView());
  }

  public N14Colorcard_ViewBinding(N14Colorcard target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
  }

  @Override
  public void unbind() {
    N14Colorcard target = this.target;
    // target is cleared on the first unbind, so a repeat call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolBar = null;
  }
}
