/*
 * Connects the layout views of DrugStoreFragment to its fields with ButterKnife and sends clicks
 * from eleven views to its single onViewClicked(View). Four views are fields only, seven are both
 * fields and click sources, and four more are click sources alone. The constructor does all
 * lookups and listener setup, and unbind reverses them and throws when called a second time.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class DrugStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private DrugStoreFragment target;

  /**
   * Keeps the tv_inventory view; each of these eleven View fields keeps one click source so unbind
   * can detach its listener.
   */
  private View view7f0908fa;

  private View view7f090357;

  private View view7f09095b;

  private View view7f090a24;

  private View view7f090abb;

  private View view7f090a5b;

  private View view7f090a44;

  private View view7f090a0a;

  private View view7f0909fc;

  private View view7f09083d;

  private View view7f09083b;

  public DrugStoreFragment_ViewBinding(final DrugStoreFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout has no view with that id, so the layout and these
    // bindings must change together.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // findRequiredViewAsType also fails when the view found is not of the requested class, here
    // CheckBox.
    target.recordcode = Utils.findRequiredViewAsType(source, R.id.recordcode, "field 'recordcode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_inventory, "field 'tv_inventory' and method 'onViewClicked'");
    target.tv_inventory = Utils.castView(view, R.id.tv_inventory, "field 'tv_inventory'", TextView.class);
    view7f0908fa = view;
    // Every listener passes the clicked view itself, so onViewClicked has to tell the eleven
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_inventory gets its own listener, but it calls the same handler as tv_inventory above.
    view = Utils.findRequiredView(source, R.id.iv_inventory, "field 'iv_inventory' and method 'onViewClicked'");
    target.iv_inventory = Utils.castView(view, R.id.iv_inventory, "field 'iv_inventory'", ImageView.class);
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'onViewClicked'");
    target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
    view7f09095b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_shaixuan, tv_type, tv_stock_sort and tv_standard_library follow the same pattern: one
    // lookup fills the field, casts the view and keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    view7f090a24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    view7f090abb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_sort, "field 'tv_stock_sort' and method 'onViewClicked'");
    target.tv_stock_sort = Utils.castView(view, R.id.tv_stock_sort, "field 'tv_stock_sort'", TextView.class);
    view7f090a5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_standard_library, "field 'tv_standard_library' and method 'onViewClicked'");
    target.tv_standard_library = Utils.castView(view, R.id.tv_standard_library, "field 'tv_standard_library'", TextView.class);
    view7f090a44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click sources only: the fragment gets no field, and only the View
    // field of the binding keeps each one.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090a0a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0909fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_change_stock and tv_change_num are bound like tv_search and tv_reset, with no field in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_change_stock, "method 'onViewClicked'");
    view7f09083d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_num, "method 'onViewClicked'");
    view7f09083b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrugStoreFragment target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared before the listeners are removed; the fragment must
    // not use these views after unbind.
    target.mRecyclerView = null;
    target.refresh = null;
    target.et_search = null;
    target.recordcode = null;
    target.tv_inventory = null;
    target.iv_inventory = null;
    target.tv_new = null;
    target.tv_shaixuan = null;
    target.tv_type = null;
    target.tv_stock_sort = null;
    target.tv_standard_library = null;

    // Detaching each listener drops its reference back to target, and nulling the field drops the
    // binding's hold on the view.
    view7f0908fa.setOnClickListener(null);
    view7f0908fa = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    view7f09095b.setOnClickListener(null);
    view7f09095b = null;
    view7f090a24.setOnClickListener(null);
    view7f090a24 = null;
    view7f090abb.setOnClickListener(null);
    view7f090abb = null;
    view7f090a5b.setOnClickListener(null);
    view7f090a5b = null;
    view7f090a44.setOnClickListener(null);
    view7f090a44 = null;
    view7f090a0a.setOnClickListener(null);
    view7f090a0a = null;
    view7f0909fc.setOnClickListener(null);
    view7f0909fc = null;
    view7f09083d.setOnClickListener(null);
    view7f09083d = null;
    view7f09083b.setOnClickListener(null);
    view7f09083b = null;
  }
}
