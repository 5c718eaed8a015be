/*
 * Binds PurchaseRequestHistoryFragment's fields to views in the inflated layout, and sends taps on
 * the company, search and reset views to the fragment's single onViewClicked. That method receives
 * the tapped view, so it can tell them apart by id. The three clickable views are also kept in
 * private fields, because search and reset have no field on the fragment. unbind needs them to
 * detach the listeners. The order holds: bind once after inflation, then unbind once; a second
 * unbind throws because target is already null.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

public class PurchaseRequestHistoryFragment_ViewBinding implements Unbinder {
  private PurchaseRequestHistoryFragment target;

  private View tvCompanyView;

  private View tvSearchView;

  private View tvResetView;

  public PurchaseRequestHistoryFragment_ViewBinding(final PurchaseRequestHistoryFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // This one local is reused for each clickable view; the private fields keep each view for
    // unbind.
    View view;
    // The company view is both stored on the fragment as a TextView and wired for clicks, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onViewClicked'");
    target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    tvCompanyView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the next frame, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title_state = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'tv_title_state'", TextView.class);
    target.ll_psd_change = Utils.findRequiredViewAsType(source, R.id.ll_psd_change, "field 'll_psd_change'", LinearLayout.class);
    target.emptyViewPager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'emptyViewPager'", BaseViewPager.class);
    target.orderStatesTab = Utils.findRequiredViewAsType(source, R.id.order_states_tab, "field 'orderStatesTab'", SlidingTabLayout.class);
    // Search is bound for clicks only; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseRequestHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refresh = null;
    target.et_search = null;
    target.tv_company = null;
    target.tv_title_state = null;
    target.ll_psd_change = null;
    target.emptyViewPager = null;
    target.orderStatesTab = null;

    // Clearing the listeners removes the views' references to the fragment through the anonymous
    // listeners.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
