/*
 * Connects PatientsDetail's annotated view fields to views found under a root view, and routes
 * nine clickable views to its onViewClicked. The constructor looks up each id as required and
 * stores typed references in the target. Every view that gets a click listener is also kept in its
 * own field, so unbind can detach that listener later. unbind clears fields and listeners, and a
 * second call throws.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class PatientsDetail_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private PatientsDetail target;

  /**
   * Each ...ClickView field keeps a view that got a listener. Back, tags, call, record, edit, info
   * and confirm have no field in the target, so these are their only references.
   */
  private View kaichufangClickView;
  private View go2URANClickView;
  private View backClickView;
  private View llTagsClickView;
  private View tvCallPhoneClickView;
  private View go2MedicalRecordClickView;
  private View llEditClickView;
  private View rlInfoClickView;
  private View confirmClickView;

  public PatientsDetail_ViewBinding(PatientsDetail target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PatientsDetail_ViewBinding(final PatientsDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'ivHeadicon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.patientname, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'tvAge'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvBingZheng = Utils.findRequiredViewAsType(source, R.id.bingzheng, "field 'tvBingZheng'", TextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", TextView.class);
    View view;
    // kaichufang and go2URAN are both fields and click targets, so one lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.kaichufang, "field 'kaichufang' and method 'onViewClicked'");
    target.kaichufang = Utils.castView(view, R.id.kaichufang, "field 'kaichufang'", LinearLayout.class);
    kaichufangClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All nine listeners forward the
    // clicked view to the same onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go2URAN, "field 'go2URAN' and method 'onViewClicked'");
    target.go2URAN = Utils.castView(view, R.id.go2URAN, "field 'go2URAN'", LinearLayout.class);
    go2URANClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tags, "method 'onViewClicked'");
    llTagsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onViewClicked'");
    tvCallPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go2MedicalRecord, "method 'onViewClicked'");
    go2MedicalRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
    llEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
    rlInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientsDetail target = this.target;
    // Prevents a second unbind, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields stops the activity from holding on to its views after unbinding.
    target.ivHeadicon = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvBingZheng = null;
    target.tv_tags = null;
    target.kaichufang = null;
    target.go2URAN = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the target.
    kaichufangClickView.setOnClickListener(null);
    kaichufangClickView = null;
    go2URANClickView.setOnClickListener(null);
    go2URANClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    llTagsClickView.setOnClickListener(null);
    llTagsClickView = null;
    tvCallPhoneClickView.setOnClickListener(null);
    tvCallPhoneClickView = null;
    go2MedicalRecordClickView.setOnClickListener(null);
    go2MedicalRecordClickView = null;
    llEditClickView.setOnClickListener(null);
    llEditClickView = null;
    rlInfoClickView.setOnClickListener(null);
    rlInfoClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
