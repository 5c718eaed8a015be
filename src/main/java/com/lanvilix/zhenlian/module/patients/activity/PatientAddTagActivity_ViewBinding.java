/*
 * Binds PatientAddTagActivity's two tag grids and its refresh layout, and forwards clicks on the
 * back, save and add-tag views to onViewClicked through debouncing listeners. Those three views
 * are held here only so that unbind can remove their listeners. unbind also sets the three fields
 * to null, and it fails if called a second time.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class PatientAddTagActivity_ViewBinding implements Unbinder {
  private PatientAddTagActivity target;

  private View view7f09007f;

  private View view7f09056a;

  private View view7f0907ea;

  /**
   * The decor view is the lookup root, so all six ids must exist in the activity's window.
   */
  public PatientAddTagActivity_ViewBinding(PatientAddTagActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public PatientAddTagActivity_ViewBinding(final PatientAddTagActivity target, View source) {
    this.target = target;

    View view;
    target.tagList = Utils.findRequiredViewAsType(source, R.id.taglist, "field 'tagList'", RecyclerView.class);
    target.my_taglist = Utils.findRequiredViewAsType(source, R.id.my_taglist, "field 'my_taglist'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // These three views have no field in the activity; they are fetched only to receive clicks,
    // and a missing one throws when the binding is created.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newtag, "method 'onViewClicked'");
    view7f09056a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_tag, "method 'onViewClicked'");
    view7f0907ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientAddTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagList = null;
    target.my_taglist = null;
    target.refresh = null;

    // Listeners are cleared before the held references are dropped, so the views stop calling into
    // the released activity.
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f09056a.setOnClickListener(null);
    view7f09056a = null;
    view7f0907ea.setOnClickListener(null);
    view7f0907ea = null;
  }
}
