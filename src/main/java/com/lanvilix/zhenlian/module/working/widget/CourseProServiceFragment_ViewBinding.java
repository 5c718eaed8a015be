/*
 * Attaches the layout views of CourseProServiceFragment to its fields with ButterKnife and sends
 * clicks on four views to its onViewClicked. The constructor looks up each view, assigns the
 * fields and installs debouncing click listeners, and unbind undoes this by nulling the fields and
 * removing the listeners. unbind may run only once per binding, since a second call finds target
 * null and throws.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class CourseProServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  private CourseProServiceFragment target;

  /**
   * Holds the tv_shaixuan view so unbind can remove its click listener; the next three View fields
   * do the same for tv_search, ll_add_pro_service and tv_reset.
   */
  private View view7f090a24;

  private View view7f090a0a;

  private View view7f0903fa;

  private View view7f0909fc;

  public CourseProServiceFragment_ViewBinding(final CourseProServiceFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the layout has no view with that id, so a layout change
    // fails here at bind time instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // tv_shaixuan is both a field and a click source, so the same View is cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    view7f090a24 = view;
    // The debouncing listener drops clicks that follow each other too quickly, so onViewClicked
    // gets one call for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    // tv_search, ll_add_pro_service and tv_reset are only click sources; the fragment has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090a0a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pro_service, "method 'onViewClicked'");
    view7f0903fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0909fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseProServiceFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refresh = null;
    target.et_search = null;
    target.tv_shaixuan = null;
    target.cb_agreement = null;

    // Removing each listener drops the listener's reference back to target, which every anonymous
    // listener holds.
    view7f090a24.setOnClickListener(null);
    view7f090a24 = null;
    view7f090a0a.setOnClickListener(null);
    view7f090a0a = null;
    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f0909fc.setOnClickListener(null);
    view7f0909fc = null;
  }
}
