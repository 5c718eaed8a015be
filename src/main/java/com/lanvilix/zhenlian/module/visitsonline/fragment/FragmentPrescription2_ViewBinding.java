/*
 * Looks up six of FragmentPrescription2's views under the given root and stores them in its
 * fields. It also makes three of them (tv_check, fl_num, fl_price) call the fragment's single
 * onViewClick handler, which must tell them apart by the view passed in. The three clickable views
 * are kept here so that unbind, called once when the fragment's views go away, can detach their
 * listeners and clear the stored fields.
 */
package com.lanvilix.zhenlian.module.visitsonline.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvilix.zhenlian.R;

/**
 * Binds FragmentPrescription2's tabs, pages and basket bar, and routes the basket bar's clicks to
 * onViewClick.
 */
public class FragmentPrescription2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a second unbind call throws because this is
   * already null.
   */
  private FragmentPrescription2 target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; fl_num and fl_price have
   * no field in the fragment and are reached through these alone.
   */
  private View flNumClickView;
  private View flPriceClickView;
  private View tvCheckClickView;

  public FragmentPrescription2_ViewBinding(final FragmentPrescription2 target, View source) {
    this.target = target;

    View view;
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", SlidingTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error. The same view serves as both field and click target, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClick'");
    target.tv_check = Utils.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckClickView = view;
    // An accepted tap disables every debounced listener until a re-enable posted to the main
    // thread runs, so a fast double tap on the basket bar reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_num, "method 'onViewClick'");
    flNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_price, "method 'onViewClick'");
    flPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPrescription2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveSlidingTab = null;
    target.liveViewpager = null;
    target.tv_check = null;
    target.tv_num = null;
    target.fl_bottom = null;
    target.tv_price = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    tvCheckClickView.setOnClickListener(null);
    tvCheckClickView = null;
    flNumClickView.setOnClickListener(null);
    flNumClickView = null;
    flPriceClickView.setOnClickListener(null);
    flPriceClickView = null;
  }
}
