/*
 * Links CourseManagementActivity's widgets and click targets to the layout. The constructor looks
 * up nine widgets by id into target fields and attaches a debouncing click listener to eight ids,
 * each forwarding to target.onViewClicked, which must tell them apart by view id. The one-argument
 * constructor binds against the window's decor view, so it only works after the content view is
 * set. unbind reverses the binding: it nulls the target's fields, detaches every listener and may
 * run only once.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class CourseManagementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private CourseManagementActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener without looking it up again.
   */
  private View view_back;

  private View view_tv_pancun;

  private View view_tv_pancun_lishi;

  private View view_tv_search;

  private View view_tv_shaixuan;

  private View view_tv_shaixuan2;

  private View view_tv_reset;

  private View view_confirm;

  public CourseManagementActivity_ViewBinding(CourseManagementActivity target) {
    // Required lookups fail when the ids are not yet in the decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CourseManagementActivity_ViewBinding(final CourseManagementActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    target.tv_shaixuan2 = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan2, "field 'tv_shaixuan2'", TextView.class);
    // R.id.confirm is also registered as a click source below, so the same TextView is both a
    // target field and a click target.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
    // view is reused for every lookup below; only the view_* fields keep each reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes before the re-enable it
    // posts after the previous click has run. That guard is shared by every such listener, so a
    // fast tap on a second button is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pancun, "method 'onViewClicked'");
    view_tv_pancun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pancun_lishi, "method 'onViewClicked'");
    view_tv_pancun_lishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view_tv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_shaixuan and tv_shaixuan2 are bound as fields above and as click targets here, so both
    // paths refer to the same views.
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "method 'onViewClicked'");
    view_tv_shaixuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan2, "method 'onViewClicked'");
    view_tv_shaixuan2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view_tv_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseManagementActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; target is cleared before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references, and any later use of them fails
    // with a NullPointerException.
    target.refresh = null;
    target.fl_container = null;
    target.mRecyclerView = null;
    target.et_search = null;
    target.tv_shaixuan = null;
    target.tv_shaixuan2 = null;
    target.confirm = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the unbound activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_tv_pancun.setOnClickListener(null);
    view_tv_pancun = null;
    view_tv_pancun_lishi.setOnClickListener(null);
    view_tv_pancun_lishi = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
    view_tv_shaixuan.setOnClickListener(null);
    view_tv_shaixuan = null;
    view_tv_shaixuan2.setOnClickListener(null);
    view_tv_shaixuan2 = null;
    view_tv_reset.setOnClickListener(null);
    view_tv_reset = null;
    view_confirm.setOnClickListener(null);
    view_confirm = null;
  }
}
