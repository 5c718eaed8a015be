/*
 * Binds RetailShopManagementAcitivity's toolbar, title, tab bar and pager fields by id from a root
 * view through Butter Knife, with no click listeners. unbind nulls those four fields and throws
 * IllegalStateException if called a second time.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

public class RetailShopManagementAcitivity_ViewBinding implements Unbinder {
  private RetailShopManagementAcitivity target;

  /**
   * Uses the window decor view as the search root, so the activity's layout must already be set.
   */
  public RetailShopManagementAcitivity_ViewBinding(RetailShopManagementAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetailShopManagementAcitivity_ViewBinding(RetailShopManagementAcitivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class. The quoted string
    // names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", BaseViewPager.class);
  }

  @Override
  public void unbind() {
    RetailShopManagementAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw instead of running again.
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;
  }
}
