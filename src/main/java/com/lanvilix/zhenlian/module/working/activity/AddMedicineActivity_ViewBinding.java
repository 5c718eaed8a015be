/*
 * Connects ten views of an add-medicine screen to the activity's single onViewClicked handler, and
 * disconnects them later. The constructor finds each view by id under a root view, keeps it in a
 * field, and attaches a debouncing click listener that passes the clicked view on to the activity.
 * unbind drops the activity reference, removes each listener and forgets each view. Bind once
 * after the activity's layout is in place, and call unbind only once, because a second call
 * throws.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class AddMedicineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the flag that binding has already been cleared.
   */
  private AddMedicineActivity target;

  /**
   * Each view is kept only so unbind can later remove the listener attached to it.
   */
  private View view7f09007f;

  private View view7f090876;

  private View view7f09098c;

  private View view7f0901e3;

  private View view7f09013f;

  private View view7f0906de;

  private View view7f0909a7;

  private View view7f090ac1;

  private View view7f090907;

  private View view7f090904;

  public AddMedicineActivity_ViewBinding(AddMedicineActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  public AddMedicineActivity_ViewBinding(final AddMedicineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent, so a layout missing any of
    // these views breaks at bind time rather than on a click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09007f = view;
    // The debouncing listener ignores repeat clicks that arrive before the earlier click has
    // finished on the main thread, which keeps rapid taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the clicked view, so the activity has to
        // branch on that view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'onViewClicked'");
    view7f090876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pack_unit, "method 'onViewClicked'");
    view7f09098c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound for clicks only; no field on the activity receives it here.
    view = Utils.findRequiredView(source, R.id.et_linshoujiage, "method 'onViewClicked'");
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f0906de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pinci, "method 'onViewClicked'");
    view7f0909a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usage, "method 'onViewClicked'");
    view7f090ac1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jixing, "method 'onViewClicked'");
    view7f090907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiliang, "method 'onViewClicked'");
    view7f090904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked first so a repeated unbind fails clearly instead of calling methods on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer keep it reachable.
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
    view7f090876.setOnClickListener(null);
    view7f090876 = null;
    view7f09098c.setOnClickListener(null);
    view7f09098c = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f0906de.setOnClickListener(null);
    view7f0906de = null;
    view7f0909a7.setOnClickListener(null);
    view7f0909a7 = null;
    view7f090ac1.setOnClickListener(null);
    view7f090ac1 = null;
    view7f090907.setOnClickListener(null);
    view7f090907 = null;
    view7f090904.setOnClickListener(null);
    view7f090904 = null;
  }
}
