/*
 * Wires the activity's annotated view fields to views found by id, and routes clicks on the
 * title-left text to onViewClicked. unbind reverses this, clearing the fields and the listener. A
 * view that is missing or of the wrong type fails at bind time with a message naming the field.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class DrugStoreManagementAcitivity_ViewBinding implements Unbinder {
  private DrugStoreManagementAcitivity target;

  /**
   * Kept separately so unbind can detach the click listener after the activity field is cleared.
   */
  private View tvTitleLeftView;

  public DrugStoreManagementAcitivity_ViewBinding(DrugStoreManagementAcitivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public DrugStoreManagementAcitivity_ViewBinding(final DrugStoreManagementAcitivity target,
      View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onViewClicked'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive together, in addition to the
    // activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DrugStoreManagementAcitivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_title_left = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;

    // Removing the listener drops its reference to the activity held through the final `target`
    // capture.
    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
  }
}
