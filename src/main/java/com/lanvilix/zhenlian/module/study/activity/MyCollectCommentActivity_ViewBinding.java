/*
 * Connects the four layout views used by MyCollectCommentActivity to its fields and clears them
 * again. Each lookup casts the view found by its id and throws if the view is missing or of
 * another type. The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class MyCollectCommentActivity_ViewBinding implements Unbinder {
  private MyCollectCommentActivity target;

  public MyCollectCommentActivity_ViewBinding(MyCollectCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectCommentActivity_ViewBinding(MyCollectCommentActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectCommentActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refresh = null;
    target.mToolBar = null;
    target.mTvTitle = null;
  }
}
