/*
 * Wires CommentEditActivity's title, save button, toolbar and etLoginPassword1 views into the
 * activity's fields, routes save clicks to onViewClicked, and clears all of it again on unbind.
 * Every lookup is required, so construction must come after the activity's layout is in place or
 * it throws. unbind may run at most once.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class CommentEditActivity_ViewBinding implements Unbinder {
  private CommentEditActivity target;

  /**
   * Kept so unbind can detach the click listener from the save view after the activity's own field
   * is nulled.
   */
  private View mSaveView;

  @UiThread
  public CommentEditActivity_ViewBinding(CommentEditActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentEditActivity_ViewBinding(final CommentEditActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.save, "field 'mTvSave'", TextView.class);
    mSaveView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.etLoginPassword1 = Utils.findRequiredViewAsType(source, R.id.etLoginPassword1, "field 'etLoginPassword1'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEditActivity target = this.target;
    // A second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSave = null;
    target.mToolBar = null;
    target.etLoginPassword1 = null;

    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
