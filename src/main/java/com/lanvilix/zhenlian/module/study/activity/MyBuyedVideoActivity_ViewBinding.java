/*
 * Connects the layout's views to the fields of MyBuyedVideoActivity marked with @BindView, and
 * clears them again. The constructor looks up each id in the source view and casts it, throwing if
 * a view is missing or of another type. The one-argument form searches the window's decor view, so
 * it needs the content view already set. unbind nulls every bound field once, and it throws if
 * called again.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class MyBuyedVideoActivity_ViewBinding implements Unbinder {
  private MyBuyedVideoActivity target;

  public MyBuyedVideoActivity_ViewBinding(MyBuyedVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBuyedVideoActivity_ViewBinding(MyBuyedVideoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    MyBuyedVideoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refresh = null;
    target.mToolBar = null;
    target.mTvTitle = null;
    target.ll_search = null;
    target.et_search = null;
  }
}
