/*
 * Butter Knife binding for PayVideoActivity. The constructor assigns eight views to the activity's
 * fields and routes clicks on tv_search and tv_reset to onViewClicked through debouncing
 * listeners. unbind nulls the fields, detaches both click listeners and drops its own references.
 * Like the other bindings, it may be unbound only once.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

public class PayVideoActivity_ViewBinding implements Unbinder {
  private PayVideoActivity target;

  /**
   * Holds the tv_search view found in the constructor so unbind can remove its listener.
   */
  private View view7f0a0adf;

  /**
   * Holds the tv_reset view for the same reason.
   */
  private View view7f0a0acc;

  @UiThread
  public PayVideoActivity_ViewBinding(PayVideoActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVideoActivity_ViewBinding(final PayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", SlidingTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", BaseViewPager.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // findRequiredView throws when tv_search is missing, naming the target method in the message.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0a0adf = view;
    // The debouncing listener filters out rapid repeated clicks before calling onViewClicked,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable. The reference kept for unbind lives in the field.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0a0acc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVideoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolBar = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;
    target.ll_search = null;
    target.et_search = null;
    target.mRecyclerView = null;
    target.refresh = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view7f0a0adf.setOnClickListener(null);
    view7f0a0adf = null;
    view7f0a0acc.setOnClickListener(null);
    view7f0a0acc = null;
  }
}
