/*
 * Binds FackbookAdviceActivity's title, toolbar and text field into its fields. It also attaches a
 * click handler to the save view, which has no activity field of its own, and forwards those
 * clicks to onViewClicked. The one-argument constructor searches the activity's decor view. unbind
 * reverses everything and may run only once.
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

public class FackbookAdviceActivity_ViewBinding implements Unbinder {
  private FackbookAdviceActivity target;

  /**
   * The only reference to the save view, kept so unbind can remove its listener.
   */
  private View mSaveView;

  @UiThread
  public FackbookAdviceActivity_ViewBinding(FackbookAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FackbookAdviceActivity_ViewBinding(final FackbookAdviceActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.etLoginPassword1 = Utils.findRequiredViewAsType(source, R.id.etLoginPassword1, "field 'etLoginPassword1'", EditText.class);
    // The description names only the method because the save view is looked up for the click alone
    // and is not stored in the activity.
    View view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FackbookAdviceActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already cleared
    // mSaveView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolBar = null;
    target.etLoginPassword1 = null;

    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
