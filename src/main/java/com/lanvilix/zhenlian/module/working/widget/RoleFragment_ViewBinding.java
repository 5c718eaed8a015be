/*
 * Looks up the recycler view and refresh layout by id in source and assigns them to a
 * RoleFragment's fields; unbind sets them to null again. unbind may run only once, and a second
 * call throws IllegalStateException.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class RoleFragment_ViewBinding implements Unbinder {
  private RoleFragment target;

  public RoleFragment_ViewBinding(RoleFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or its view is not of the requested type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target. refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refresh = null;
  }
}
