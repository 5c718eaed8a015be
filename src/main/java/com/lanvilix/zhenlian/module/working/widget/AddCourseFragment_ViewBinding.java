/*
 * Connects AddCourseFragment to its inflated layout. The constructor looks up fourteen views by id
 * and stores them in the fragment's fields. It then puts a click listener on seven views, and each
 * listener calls the fragment's onViewClicked with the tapped view. The View references kept in
 * the view_ fields let unbind take those listeners off again. The constructor must run once the
 * layout exists, unbind may run only once, and after it the fragment's view fields are null.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class AddCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddCourseFragment target;

  /**
   * Held only so unbind can clear the listener on the back view; the other view_ fields do the
   * same for their views.
   */
  private View view_back;

  private View view_iv_add_patient;

  private View view_ll_add_pro_combo;

  private View view_ll_add_pro;

  private View view_tv_age;

  private View view_tv_doctor;

  private View view_tv_check;

  public AddCourseFragment_ViewBinding(final AddCourseFragment target, View source) {
    this.target = target;

    // Reused for each of the seven click targets in turn.
    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the message names the field.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.iv_phone_line = Utils.findRequiredViewAsType(source, R.id.iv_phone_line, "field 'iv_phone_line'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.tv_doctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tv_doctor'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    // The back view has no fragment field; it is looked up only to take a click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
    // DebouncingOnClickListener drops further clicks that come right after one it has just passed
    // on, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_patient, "method 'onViewClicked'");
    view_iv_add_patient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pro_combo, "method 'onViewClicked'");
    view_ll_add_pro_combo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pro, "method 'onViewClicked'");
    view_ll_add_pro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_age was already bound as a field above. This second lookup finds the same view and gives
    // it a listener, and tv_doctor and tv_check below do the same.
    view = Utils.findRequiredView(source, R.id.tv_age, "method 'onViewClicked'");
    view_tv_age = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor, "method 'onViewClicked'");
    view_tv_doctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    view_tv_check = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCourseFragment target = this.target;
    // A second unbind throws here instead of failing on the listener fields, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views, so any later use of them by the fragment meets
    // null.
    target.rl_title = null;
    target.et_name = null;
    target.iv_phone_line = null;
    target.et_phone = null;
    target.radio_group = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.tv_age = null;
    target.et_note = null;
    target.tv_doctor = null;
    target.rv_content = null;
    target.tv_price = null;
    target.tv_check = null;
    target.ll_phone = null;

    // Taking the listeners off stops the views from keeping the fragment reachable, because the
    // anonymous listener classes hold target.
    view_back.setOnClickListener(null);
    view_back = null;
    view_iv_add_patient.setOnClickListener(null);
    view_iv_add_patient = null;
    view_ll_add_pro_combo.setOnClickListener(null);
    view_ll_add_pro_combo = null;
    view_ll_add_pro.setOnClickListener(null);
    view_ll_add_pro = null;
    view_tv_age.setOnClickListener(null);
    view_tv_age = null;
    view_tv_doctor.setOnClickListener(null);
    view_tv_doctor = null;
    view_tv_check.setOnClickListener(null);
    view_tv_check = null;
  }
}
