/*
 * Wires Login's views to the screen. The constructor finds each view by id in the source tree,
 * stores it in Login's field and, for click targets, installs a listener that forwards to
 * onViewClicked. unbind reverses this, clearing each field and each stored listener, so Login's
 * fields are usable only between the two calls.
 */
package com.lanvilix.zhenlian.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

/**
 * Binds Login's annotated fields and click handlers against activity_login. Every click target
 * calls onViewClicked; each clickable view is kept so unbind() can detach its listener.
 */
public class Login_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard there reads it to reject a second call.
   */
  private Login target;

  /**
   * Every clickable view is held here apart from Login's fields, so its listener can be cleared
   * even for targets that have no field.
   */
  private View loginbView;
  private View go2registerView;
  private View go2weixinView;
  private View tvCallPhoneView;
  private View tvPhoneNumView;
  private View tvResendView;
  private View tvNextStepView;
  private View tvUseView;
  private View tvGetCodeView;
  private View go2LoginView;
  private View tvUserAgreementView;
  private View getPasswordView;
  private View tvPrivacyPolicyView;
  private View ivCallPhoneView;

  /**
   * Binds against the window's decor view, so it must be called after the layout has been set.
   */
  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the tree searched for ids; any view that contains the layout will do.
   */
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    // Reused for each click target: first the raw lookup, then the cast into the field, then the
    // listener.
    View view;
    // findRequired* throws if the id is missing from the layout or has the wrong type. Every id
    // here must exist in activity_login.
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.etlogin, "field 'etLogin'", EditText.class);
    target.etLoginP = Utils.findRequiredViewAsType(source, R.id.etLoginPassword, "field 'etLoginP'", EditText.class);
    target.cbIsSeeP = Utils.findRequiredViewAsType(source, R.id.isseepasswordlogin, "field 'cbIsSeeP'", CheckBox.class);
    // Views that are both a bound field and a click source get a cast plus a listener.
    view = Utils.findRequiredView(source, R.id.loginb, "field 'loginb' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView; the description string is what that
    // error message names.
    target.loginb = Utils.castView(view, R.id.loginb, "field 'loginb'", TextView.class);
    // Kept only so unbind can remove the listener again.
    loginbView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread posts its re-enable, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All targets share onViewClicked, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // recordPassword is a field only; it gets no listener here.
    target.recordPassword = Utils.findRequiredViewAsType(source, R.id.recordcode, "field 'recordPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.go2register, "field 'tvGo2register' and method 'onViewClicked'");
    target.tvGo2register = Utils.castView(view, R.id.go2register, "field 'tvGo2register'", TextView.class);
    go2registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // go2weixin and ll_weixin are plain View fields, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.go2weixin, "field 'go2weixin' and method 'onViewClicked'");
    target.go2weixin = view;
    go2weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_weixin is looked up without a type check and gets no listener; only go2weixin forwards
    // clicks.
    target.ll_weixin = Utils.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin'");
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.ll_logo_bg = Utils.findRequiredViewAsType(source, R.id.ll_logo_bg, "field 'll_logo_bg'", LinearLayout.class);
    // Both phone texts, tv_call_phone and tv_phone_num, forward their clicks as well.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'onViewClicked'");
    target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tv_phone_num' and method 'onViewClicked'");
    target.tv_phone_num = Utils.castView(view, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    tvPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_bottom is a plain View, so it needs no cast.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    // The containers and texts from here on are fields only, and each must have the stated type or
    // binding fails.
    target.cv_login = Utils.findRequiredViewAsType(source, R.id.cv_login, "field 'cv_login'", CardView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_jump_register = Utils.findRequiredViewAsType(source, R.id.ll_jump_register, "field 'll_jump_register'", LinearLayout.class);
    target.ll_jump_login = Utils.findRequiredViewAsType(source, R.id.ll_jump_login, "field 'll_jump_login'", LinearLayout.class);
    target.ll_psd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'll_psd'", LinearLayout.class);
    target.ll_register_tips = Utils.findRequiredViewAsType(source, R.id.ll_register_tips, "field 'll_register_tips'", LinearLayout.class);
    target.ll_login_wechat = Utils.findRequiredViewAsType(source, R.id.ll_login_wechat, "field 'll_login_wechat'", LinearLayout.class);
    target.ll_user_agreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'll_user_agreement'", LinearLayout.class);
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_send_phone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'tv_send_phone'", TextView.class);
    // tv_resend, tv_next_step, tv_use and tv_get_code each get the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'onViewClicked'");
    target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onViewClicked'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tv_use' and method 'onViewClicked'");
    target.tv_use = Utils.castView(view, R.id.tv_use, "field 'tv_use'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_username sits among the click targets but is a field only.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_get_code_tips = Utils.findRequiredViewAsType(source, R.id.tv_get_code_tips, "field 'tv_get_code_tips'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // cl_imput_code has to be a ConstraintLayout in the layout, or this lookup throws.
    target.cl_imput_code = Utils.findRequiredViewAsType(source, R.id.cl_imput_code, "field 'cl_imput_code'", ConstraintLayout.class);
    target.tv_show_code = Utils.findRequiredViewAsType(source, R.id.tv_show_code, "field 'tv_show_code'", TextView.class);
    // These click targets have no field in Login.
    view = Utils.findRequiredView(source, R.id.go2Login, "method 'onViewClicked'");
    // Held only for unbind, since Login has no field to clear for it.
    go2LoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // getPassword has no field either; its id must still exist, or the constructor throws.
    view = Utils.findRequiredView(source, R.id.getPassword, "method 'onViewClicked'");
    getPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the fourteen click targets; unbind clears the same fourteen.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onViewClicked'");
    ivCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, so this.target can be cleared before the fields are.
    Login target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call stops at the guard.
    this.target = null;

    // Every field the constructor set is reset, so Login no longer holds these views; reading one
    // afterwards gives null.
    target.etLogin = null;
    target.etLoginP = null;
    target.cbIsSeeP = null;
    target.loginb = null;
    target.recordPassword = null;
    target.tvGo2register = null;
    target.go2weixin = null;
    target.ll_weixin = null;
    target.iv_logo = null;
    target.ll_logo_bg = null;
    target.tv_call_phone = null;
    target.tv_phone_num = null;
    target.v_bottom = null;
    target.cv_login = null;
    target.cb_agreement = null;
    target.ll_name = null;
    target.ll_phone = null;
    target.ll_jump_register = null;
    target.ll_jump_login = null;
    target.ll_psd = null;
    target.ll_register_tips = null;
    target.ll_login_wechat = null;
    target.ll_user_agreement = null;
    target.ll_call_phone = null;
    target.tv_name = null;
    target.tv_send_phone = null;
    target.tv_resend = null;
    target.tv_next_step = null;
    target.tv_use = null;
    target.et_username = null;
    target.tv_get_code = null;
    target.tv_get_code_tips = null;
    target.et_code = null;
    target.cl_imput_code = null;
    target.tv_show_code = null;

    // Listeners are removed because they capture target; otherwise the views would keep the
    // activity reachable.
    loginbView.setOnClickListener(null);
    // The holders are nulled too, leaving this binding with no view.
    loginbView = null;
    go2registerView.setOnClickListener(null);
    go2registerView = null;
    go2weixinView.setOnClickListener(null);
    go2weixinView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    tvPhoneNumView.setOnClickListener(null);
    tvPhoneNumView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    go2LoginView.setOnClickListener(null);
    go2LoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    getPasswordView.setOnClickListener(null);
    getPasswordView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    // Each holder is dereferenced without a check, so unbind relies on the constructor having run
    // to the end.
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
  }
}
