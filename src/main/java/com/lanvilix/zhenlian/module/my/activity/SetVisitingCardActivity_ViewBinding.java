/*
 * Wires the two click handlers of SetVisitingCardActivity. It finds the back and confirm views
 * under the given root and attaches a debouncing listener to each that forwards to onViewClicked.
 * It keeps both views so unbind can detach the listeners and drop the references.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class SetVisitingCardActivity_ViewBinding implements Unbinder {
  private SetVisitingCardActivity target;

  private View view2131296383;

  private View view2131296575;

  public SetVisitingCardActivity_ViewBinding(SetVisitingCardActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetVisitingCardActivity_ViewBinding(final SetVisitingCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the handler in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
