/*
 * Binds CourseProPackageFragment to its layout. The constructor looks up four required views into
 * the fragment's fields and sends clicks on four more views to onViewClicked through debouncing
 * listeners. It keeps the clicked views so that unbind can detach their listeners. unbind clears
 * both the fields and the listeners, and a second call throws IllegalStateException.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class CourseProPackageFragment_ViewBinding implements Unbinder {
  private CourseProPackageFragment target;
  /**
   * This and the next three fields are kept only so that unbind can remove the click listeners.
   */
  private View view7f090a0a;

  private View view7f0903f9;

  private View view7f09007f;

  private View view7f0909fc;

  public CourseProPackageFragment_ViewBinding(final CourseProPackageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type. The
    // string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090a0a = view;
    // DebouncingOnClickListener drops a click that arrives right after another, before
    // onViewClicked sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pro_combo, "method 'onViewClicked'");
    view7f0903f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0909fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseProPackageFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    // The fragment's refresh == null checks rely on this line to ignore responses after unbinding.
    target.refresh = null;
    target.et_search = null;
    target.cb_agreement = null;

    view7f090a0a.setOnClickListener(null);
    view7f090a0a = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f0909fc.setOnClickListener(null);
    view7f0909fc = null;
  }
}
