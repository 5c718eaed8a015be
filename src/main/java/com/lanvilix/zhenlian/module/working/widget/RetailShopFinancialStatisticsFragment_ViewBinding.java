/*
 * Wires a RetailShopFinancialStatisticsFragment to its layout. The constructor looks up each
 * required view in source, casts it and stores it in the fragment's fields, and three tappable
 * views get click handlers that forward to the fragment's onViewClicked. unbind undoes all of
 * this, so it must come after the constructor and be called only once; the fragment's fields are
 * null afterwards.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetailShopFinancialStatisticsFragment_ViewBinding implements Unbinder {
  private RetailShopFinancialStatisticsFragment target;

  /**
   * These views only take clicks; they are kept here, not on the fragment, so unbind can remove
   * their listeners.
   */
  private View tvResetView;
  private View tvSearchView;
  private View tvShaixuanView;

  public RetailShopFinancialStatisticsFragment_ViewBinding(final RetailShopFinancialStatisticsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, with the quoted field named in the
    // message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
    target.stl_title = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stl_title'", SlidingTabLayout.class);
    // tv_shaixuan is both a field and a click source, so it is looked up untyped, then cast, and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    tvShaixuanView = view;
    // The debouncing listener ignores taps that follow too closely on one just handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.bvp_line = Utils.findRequiredViewAsType(source, R.id.bvp_line, "field 'bvp_line'", BaseViewPager.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetailShopFinancialStatisticsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.et_search = null;
    target.rv_live = null;
    target.stl_title = null;
    target.tv_shaixuan = null;
    target.tv_date = null;
    target.bvp_line = null;
    target.tv_total_money = null;

    // Listeners are removed as well as references, so the views no longer point back at the
    // fragment.
    tvShaixuanView.setOnClickListener(null);
    tvShaixuanView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
