/*
 * Binds OpenPerscriptionAcitivity's five view fields from its layout and sends clicks on the left
 * title text, through a debouncing listener, to onViewClicked, which opens the dialer. unbind
 * clears those fields and that listener, and it may run only once.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class OpenPerscriptionAcitivity_ViewBinding implements Unbinder {
  private OpenPerscriptionAcitivity target;

  private View view7f090a9d;

  public OpenPerscriptionAcitivity_ViewBinding(OpenPerscriptionAcitivity acitivity) {
    this(acitivity, acitivity.getWindow().getDecorView());
  }

  public OpenPerscriptionAcitivity_ViewBinding(final OpenPerscriptionAcitivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view is both a field and a click source, so it is fetched once, cast for the field, and
    // kept in view7f090a9d so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onViewClicked'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    view7f090a9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OpenPerscriptionAcitivity target = this.target;
    // Setting target to null first makes any later call fail here instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_title_left = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;

    view7f090a9d.setOnClickListener(null);
    view7f090a9d = null;
  }
}
