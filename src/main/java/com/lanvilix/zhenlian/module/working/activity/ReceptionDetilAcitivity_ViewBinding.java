/*
 * Connects a ReceptionDetilAcitivity to its layout through Butter Knife. The constructor looks up
 * each required view by id and stores it in the activity's field. For tv_delete, tv_tuikuan and
 * tv_shoukuan it also installs a click listener that forwards to the activity's onViewClicked.
 * Those three clickable views are also kept in this object's own fields so unbind can detach their
 * listeners. unbind may run once: afterwards the activity's view fields are null, and a second
 * call throws.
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

public class ReceptionDetilAcitivity_ViewBinding implements Unbinder {
  private ReceptionDetilAcitivity target;

  private View viewDelete;

  private View viewTuikuan;

  private View viewShoukuan;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set
   * or the lookups below fail.
   */
  public ReceptionDetilAcitivity_ViewBinding(ReceptionDetilAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view is not of
   * the given class. The quoted string names the field in that error message.
   */
  public ReceptionDetilAcitivity_ViewBinding(final ReceptionDetilAcitivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_func = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tv_func'", TextView.class);
    target.tv_jianmianjine = Utils.findRequiredViewAsType(source, R.id.tv_jianmianjine, "field 'tv_jianmianjine'", TextView.class);
    target.tv_yifu = Utils.findRequiredViewAsType(source, R.id.tv_yifu, "field 'tv_yifu'", TextView.class);
    target.tv_caozuoren = Utils.findRequiredViewAsType(source, R.id.tv_caozuoren, "field 'tv_caozuoren'", TextView.class);
    target.tv_yingfujine = Utils.findRequiredViewAsType(source, R.id.tv_yingfujine, "field 'tv_yingfujine'", TextView.class);
    target.zongjishu = Utils.findRequiredViewAsType(source, R.id.zongjishu, "field 'zongjishu'", TextView.class);
    target.tv_zongjishu = Utils.findRequiredViewAsType(source, R.id.tv_zongjishu, "field 'tv_zongjishu'", TextView.class);
    target.tv_dingdanshijian = Utils.findRequiredViewAsType(source, R.id.tv_dingdanshijian, "field 'tv_dingdanshijian'", TextView.class);
    target.tv_zhifushijian = Utils.findRequiredViewAsType(source, R.id.tv_zhifushijian, "field 'tv_zhifushijian'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_fujiafeiyong = Utils.findRequiredViewAsType(source, R.id.tv_fujiafeiyong, "field 'tv_fujiafeiyong'", TextView.class);
    // Reused for each clickable view. It holds the raw View, which is cast into the activity field
    // and also kept in this object for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // Kept separately because unbind still needs this view after target.tv_delete has been nulled.
    viewDelete = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one. All three buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "field 'tv_tuikuan' and method 'onViewClicked'");
    target.tv_tuikuan = Utils.castView(view, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    viewTuikuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoukuan, "field 'tv_shoukuan' and method 'onViewClicked'");
    target.tv_shoukuan = Utils.castView(view, R.id.tv_shoukuan, "field 'tv_shoukuan'", TextView.class);
    viewShoukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_root_med = Utils.findRequiredViewAsType(source, R.id.ll_root_med, "field 'll_root_med'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a repeated unbind fail at once with
    // the IllegalStateException, instead of touching a released activity.
    ReceptionDetilAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view references lets the view hierarchy be released while the
    // activity object still exists.
    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_name = null;
    target.tv_order = null;
    target.tv_func = null;
    target.tv_jianmianjine = null;
    target.tv_yifu = null;
    target.tv_caozuoren = null;
    target.tv_yingfujine = null;
    target.zongjishu = null;
    target.tv_zongjishu = null;
    target.tv_dingdanshijian = null;
    target.tv_zhifushijian = null;
    target.ll_root = null;
    target.tv_fujiafeiyong = null;
    target.tv_delete = null;
    target.tv_tuikuan = null;
    target.tv_shoukuan = null;
    target.ll_root_med = null;

    // Listeners are removed through the stored views, not the activity fields, which are already
    // null at this point.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewTuikuan.setOnClickListener(null);
    viewTuikuan = null;
    viewShoukuan.setOnClickListener(null);
    viewShoukuan = null;
  }
}
