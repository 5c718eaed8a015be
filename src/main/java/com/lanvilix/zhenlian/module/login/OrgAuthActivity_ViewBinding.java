/*
 * Finds each of OrgAuthActivity's view fields under a root view and stores it in the activity;
 * unbind later sets them all back to null. The one-argument constructor uses the window's decor
 * view as that root, so it only works once the activity's content view is set. A field whose id is
 * missing from the tree makes the constructor throw.
 */
package com.lanvilix.zhenlian.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

/**
 * Binds OrgAuthActivity's annotated fields against activity_institutional_org_auth. It has no
 * annotated click handlers: the screen sets its listeners itself.
 */
public class OrgAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrgAuthActivity target;

  public OrgAuthActivity_ViewBinding(OrgAuthActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public OrgAuthActivity_ViewBinding(OrgAuthActivity target, View source) {
    this.target = target;

    // Bound before the pager has pages, so tv_next_step is the outer layout's button, not one of
    // the step pages' buttons of the same id.
    target.bvp_content = Utils.findRequiredViewAsType(source, R.id.bvp_content, "field 'bvp_content'", BaseViewPager.class);
    target.rv_star = Utils.findRequiredViewAsType(source, R.id.rv_star, "field 'rv_star'", RecyclerView.class);
    target.ll_logo_bg = Utils.findRequiredViewAsType(source, R.id.ll_logo_bg, "field 'll_logo_bg'", LinearLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.ll_org_auth_step = Utils.findRequiredViewAsType(source, R.id.ll_org_auth_step, "field 'll_org_auth_step'", LinearLayout.class);
    target.ll_org_auth_success = Utils.findRequiredViewAsType(source, R.id.ll_org_auth_success, "field 'll_org_auth_success'", LinearLayout.class);
    target.tv_next_step = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    target.rl_identification = Utils.findRequiredViewAsType(source, R.id.rl_identification, "field 'rl_identification'", LinearLayout.class);
    target.disconnect_text = Utils.findRequiredViewAsType(source, R.id.disconnect_text, "field 'disconnect_text'", TextView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  public void unbind() {
    OrgAuthActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding cannot unbind again.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the screen is done with
    // them.
    target.bvp_content = null;
    target.rv_star = null;
    target.ll_logo_bg = null;
    target.iv_logo = null;
    target.ll_org_auth_step = null;
    target.ll_org_auth_success = null;
    target.tv_next_step = null;
    target.rl_identification = null;
    target.disconnect_text = null;
    target.v_bottom = null;
  }
}
