/*
 * Binds SellDrugsAcitivity's toolbar, title, patient row, patient name and VIP card views by id.
 * It routes clicks on tv_patient_name and iv_add_patient through debouncing listeners to the
 * activity's onViewClicked, matching the ids in its @OnClick. iv_add_patient gets only a listener
 * and no field. unbind clears the fields and both listeners, and throws if called again.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class SellDrugsAcitivity_ViewBinding implements Unbinder {
  private SellDrugsAcitivity target;

  /**
   * Kept so unbind can detach this view's listener after the activity field is nulled.
   */
  private View viewPatientName;

  /**
   * Held only for unbinding, since the activity has no field for this view.
   */
  private View viewAddPatient;

  public SellDrugsAcitivity_ViewBinding(SellDrugsAcitivity target) {
    // Searches the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellDrugsAcitivity_ViewBinding(final SellDrugsAcitivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.ll_add_patient = Utils.findRequiredViewAsType(source, R.id.ll_add_patient, "field 'll_add_patient'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patient_name' and method 'onViewClicked'");
    target.tv_patient_name = Utils.castView(view, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    viewPatientName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_vip_card = Utils.findRequiredViewAsType(source, R.id.tv_vip_card, "field 'tv_vip_card'", TextView.class);
    // iv_add_patient is looked up as a plain View and never cast, because the activity has no
    // field for it. The description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.iv_add_patient, "method 'onViewClicked'");
    viewAddPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellDrugsAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing means a second unbind throws IllegalStateException.
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.ll_add_patient = null;
    target.tv_patient_name = null;
    target.tv_vip_card = null;

    // Done through the stored views, because target.tv_patient_name is already null and
    // iv_add_patient has no field at all.
    viewPatientName.setOnClickListener(null);
    viewPatientName = null;
    viewAddPatient.setOnClickListener(null);
    viewAddPatient = null;
  }
}
