/*
 * Connects MedicineStandLibActivity's view fields and click handler to the views of its layout.
 * Each view is found by id under the given root, the window's decor view by default, and binding
 * fails at once if any view is missing or has the wrong type. Five views send their clicks to the
 * single onViewClicked, which tells them apart by id: the saotiaoma row, the manufacturer row, the
 * imported-drugs button, the reset button and back. unbind nulls every bound field, detaches each
 * click listener and throws if the bindings were already cleared.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

import qdx.indexbarlayout.IndexLayout;

public class MedicineStandLibActivity_ViewBinding implements Unbinder {
  private MedicineStandLibActivity target;

  private View saotiaomaView;
  private View llManufacturerView;
  private View tvImportedDrugsView;
  private View tvResetView;
  private View backView;

  public MedicineStandLibActivity_ViewBinding(MedicineStandLibActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicineStandLibActivity_ViewBinding(final MedicineStandLibActivity target, View source) {
    this.target = target;

    target.et_manufacturer = Utils.findRequiredViewAsType(source, R.id.et_manufacturer, "field 'et_manufacturer'", EditText.class);
    target.iv_manufacturer_right = Utils.findRequiredViewAsType(source, R.id.iv_manufacturer_right, "field 'iv_manufacturer_right'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // saotiaoma is both a field and a click target, so the view is found once, cast for the field
    // and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.saotiaoma, "field 'saotiaoma' and method 'onViewClicked'");
    // The cast fails here if the view with this id is not a LinearLayout.
    target.saotiaoma = Utils.castView(view, R.id.saotiaoma, "field 'saotiaoma'", LinearLayout.class);
    saotiaomaView = view;
    // Debounced, so a click that comes right after another one is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name differs from the id: ilIndex is bound to the indexlayout view.
    target.ilIndex = Utils.findRequiredViewAsType(source, R.id.indexlayout, "field 'ilIndex'", IndexLayout.class);
    target.tv_all_select = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    target.tv_all_select_kuohao = Utils.findRequiredViewAsType(source, R.id.tv_all_select_kuohao, "field 'tv_all_select_kuohao'", TextView.class);
    target.tv_selected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", TextView.class);
    target.cb_all_select = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'cb_all_select'", CheckBox.class);
    target.cb_selected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cb_selected'", CheckBox.class);
    // This view and the next three are click targets only and have no field in the activity; only
    // the view is kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_manufacturer, "method 'onViewClicked'");
    llManufacturerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imported_drugs, "method 'onViewClicked'");
    tvImportedDrugsView = view;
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
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineStandLibActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear the bindings twice.
    this.target = null;

    target.et_manufacturer = null;
    target.iv_manufacturer_right = null;
    target.et_search = null;
    target.saotiaoma = null;
    target.refresh = null;
    target.recyclerView = null;
    target.ilIndex = null;
    target.tv_all_select = null;
    target.tv_all_select_kuohao = null;
    target.tv_selected = null;
    target.cb_all_select = null;
    target.cb_selected = null;

    // Each stored click view drops its listener, so the view stops holding the handler that calls
    // back into the activity.
    saotiaomaView.setOnClickListener(null);
    saotiaomaView = null;
    llManufacturerView.setOnClickListener(null);
    llManufacturerView = null;
    tvImportedDrugsView.setOnClickListener(null);
    tvImportedDrugsView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
