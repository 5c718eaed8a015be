/*
 * Connects the detail screen's view fields to the views in a layout and disconnects them again.
 * The constructor looks up each view by id under the given root and stores it in the matching
 * activity field. It throws an exception naming the field if a view is absent or of another type.
 * unbind sets every one of those fields to null and may run only once per binding.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class StockHistoryDetilAcitivity_ViewBinding implements Unbinder {
  private StockHistoryDetilAcitivity target;

  /**
   * Uses the activity's window decor view as the root, so the activity's content must already be
   * set when this runs.
   */
  public StockHistoryDetilAcitivity_ViewBinding(StockHistoryDetilAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockHistoryDetilAcitivity_ViewBinding(StockHistoryDetilAcitivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_func = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tv_func'", TextView.class);
    target.tv_jianmianjine = Utils.findRequiredViewAsType(source, R.id.tv_jianmianjine, "field 'tv_jianmianjine'", TextView.class);
    target.tv_yifu = Utils.findRequiredViewAsType(source, R.id.tv_yifu, "field 'tv_yifu'", TextView.class);
    target.tv_caozuoren = Utils.findRequiredViewAsType(source, R.id.tv_caozuoren, "field 'tv_caozuoren'", TextView.class);
    target.tv_yingfujine = Utils.findRequiredViewAsType(source, R.id.tv_yingfujine, "field 'tv_yingfujine'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.rukuren = Utils.findRequiredViewAsType(source, R.id.rukuren, "field 'rukuren'", TextView.class);
    target.tv_rukuren = Utils.findRequiredViewAsType(source, R.id.tv_rukuren, "field 'tv_rukuren'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind call throw IllegalStateException
    // instead of clearing the fields again.
    StockHistoryDetilAcitivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, activity code that touches these fields, such as endRefreshList, has to check
    // for null.
    target.mToolBar = null;
    target.mTvTitle = null;
    target.tv_func = null;
    target.tv_jianmianjine = null;
    target.tv_yifu = null;
    target.tv_caozuoren = null;
    target.tv_yingfujine = null;
    target.tv_state = null;
    target.rukuren = null;
    target.tv_rukuren = null;
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
