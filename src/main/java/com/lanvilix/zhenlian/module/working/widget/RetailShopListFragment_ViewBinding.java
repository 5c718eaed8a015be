/*
 * Connects a RetailShopListFragment to the views in its layout. The constructor finds the recycler
 * view, refresh layout and search field by id and stores them in the target's fields. It also
 * attaches a debounced listener to five clickable views, and each listener forwards the click to
 * the target's single onViewClicked handler. Each clickable view is kept in a private field so
 * that unbind can detach its listener later. Call unbind at most once; after it, the target's view
 * fields are null again.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class RetailShopListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null afterwards, which is how a second unbind call is detected.
   */
  private RetailShopListFragment target;

  /**
   * Kept only so unbind can remove the listener. For tv_search, ll_add_pro_service and tv_reset
   * the target has no field, so these references are the only handle on those views.
   */
  private View tvAddressView;
  private View tvShaixuanView;
  private View tvSearchView;
  private View llAddProServiceView;
  private View tvResetView;

  public RetailShopListFragment_ViewBinding(final RetailShopListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target. refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target. et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // findRequiredView throws if the id is missing from source, so the layout and this binding
    // must stay in step. The description string names both the field and the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    tvShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here, because the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pro_service, "method 'onViewClicked'");
    llAddProServiceView = view;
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
    RetailShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target. refresh = null;
    target. et_search = null;
    target.tv_address = null;
    target.tv_shaixuan = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners that point back at the fragment.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvShaixuanView.setOnClickListener(null);
    tvShaixuanView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llAddProServiceView.setOnClickListener(null);
    llAddProServiceView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
