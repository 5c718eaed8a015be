/*
 * Connects MedDispensingManagementActivity's view fields and click handler to the views of its
 * layout. The constructor finds each view by id under the given root, the window's decor view by
 * default, and fails at once if one is missing. It then routes the search and reset buttons to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and a
 * second call throws.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class MedDispensingManagementActivity_ViewBinding implements Unbinder {
  private MedDispensingManagementActivity target;

  private View tvSearchView;
  private View tvResetView;

  public MedDispensingManagementActivity_ViewBinding(MedDispensingManagementActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MedDispensingManagementActivity_ViewBinding(final MedDispensingManagementActivity target,
      View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tv_weifa = Utils.findRequiredViewAsType(source, R.id.tv_weifa, "field 'tv_weifa'", TextView.class);
    target.tv_yifa = Utils.findRequiredViewAsType(source, R.id.tv_yifa, "field 'tv_yifa'", TextView.class);
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
    // Both buttons share one handler, which tells them apart by view id; DebouncingOnClickListener
    // drops a click that follows another too closely.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedDispensingManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw instead of running twice.
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.et_search = null;
    target.mRecyclerView = null;
    // After this the activity's refresh field is null, which is why endRefreshList checks it
    // before use.
    target.refresh = null;
    target.tv_weifa = null;
    target.tv_yifa = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
