/*
 * Binds three views of a YiAnQuanFragment's layout into its fields when constructed, and nulls
 * them again in unbind. findRequiredViewAsType looks up each id in the source view and checks its
 * type. The quoted field description is the name used in any error it raises.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YiAnQuanFragment_ViewBinding implements Unbinder {
  private YiAnQuanFragment target;

  @UiThread
  public YiAnQuanFragment_ViewBinding(YiAnQuanFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.mRVReply = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRVReply'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiAnQuanFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRVReply = null;
    target.refresh = null;
  }
}
