/*
 * Finds the three views that CircleMessageListActivity needs by id and stores them in its fields,
 * then sets those fields back to null on unbind. The activity must not use these fields after
 * unbind.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class CircleMessageListActivity_ViewBinding implements Unbinder {
  private CircleMessageListActivity target;

  public CircleMessageListActivity_ViewBinding(CircleMessageListActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CircleMessageListActivity_ViewBinding(CircleMessageListActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails here, and the error names the field it was
    // meant for.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleMessageListActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
