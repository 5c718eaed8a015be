/*
 * Binds PurchaseHomeFragment's five view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup fails if the id is missing or the view has the wrong
 * type, so the constructor must run after the layout is in place. unbind works once, because it
 * nulls the target before clearing the fields.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class PurchaseHomeFragment_ViewBinding implements Unbinder {
  private PurchaseHomeFragment target;

  public PurchaseHomeFragment_ViewBinding(PurchaseHomeFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.llSearchManufacturer = Utils.findRequiredViewAsType(source, R.id.ll_search_manufacturer, "field 'llSearchManufacturer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_rc_manufacturer, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseHomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching a detached
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.llSearchManufacturer = null;
    target.recyclerView = null;
    target.etSearch = null;
    target.refresh = null;
  }
}
