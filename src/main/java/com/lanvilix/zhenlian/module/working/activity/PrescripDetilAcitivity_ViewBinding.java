/*
 * Binds PrescripDetilAcitivity's view fields to views looked up by ID in a root view. It also
 * hooks the collect area's clicks to onViewClicked. The constructor sets every field, and each
 * lookup fails if its view is missing or has the wrong type. unbind clears the same fields,
 * detaches the click listener and releases the activity. It may be called only once.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class PrescripDetilAcitivity_ViewBinding implements Unbinder {
  private PrescripDetilAcitivity target;

  /**
   * Holds the collect area so unbind can remove its click listener.
   */
  private View view7f0904cd;

  public PrescripDetilAcitivity_ViewBinding(PrescripDetilAcitivity target) {
    // Uses the window's decor view as the root, so every ID must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PrescripDetilAcitivity_ViewBinding(final PrescripDetilAcitivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_func = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tv_func'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    target.tv_laiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
    // A single lookup serves both the ll_shoucang field and the click handler. castView then
    // checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'll_shoucang' and method 'onViewClicked'");
    target.ll_shoucang = Utils.castView(view, R.id.ll_shoucang, "field 'll_shoucang'", LinearLayout.class);
    view7f0904cd = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps does not send
    // several collect or cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups come after the click wiring, but every field is set before the constructor
    // returns.
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PrescripDetilAcitivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any reply that arrives late finds refresh null, and endRefreshList returns
    // without acting.
    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_times = null;
    target.tv_func = null;
    target.jine = null;
    target.tv_laiyuan = null;
    target.ll_shoucang = null;
    target.iv_shoucang = null;
    target.collect = null;
    target.mRecyclerView = null;
    target.refresh = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
  }
}
