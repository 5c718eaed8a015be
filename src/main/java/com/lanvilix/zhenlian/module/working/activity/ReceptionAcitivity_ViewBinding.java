/*
 * Binds four required views of ReceptionAcitivity into its fields, looking each up by id in a
 * given root view, or in the activity's window decor view when no root is passed. After binding,
 * unbind clears the fields and drops the target activity, so the views can be released.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class ReceptionAcitivity_ViewBinding implements Unbinder {
  private ReceptionAcitivity target;

  public ReceptionAcitivity_ViewBinding(ReceptionAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType fails with the quoted field name if an id is missing or the view
   * has the wrong type, so a layout change surfaces here instead of as a later null field.
   */
  public ReceptionAcitivity_ViewBinding(ReceptionAcitivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReceptionAcitivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;
  }
}
