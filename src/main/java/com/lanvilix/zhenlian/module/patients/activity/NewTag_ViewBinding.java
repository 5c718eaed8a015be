/*
 * Connects a NewTag screen to its layout. The constructor looks up each required view under a root
 * view, stores seven typed views in NewTag's fields, and routes clicks on five views to
 * NewTag.onViewClicked through debouncing listeners. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind may run only once;
 * after it, NewTag's view fields are null again.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

import qdx.indexbarlayout.IndexLayout;

public class NewTag_ViewBinding implements Unbinder {
  private NewTag target;

  private View view7f09013f;

  private View view7f0903f5;

  private View view7f0909fc;

  private View view7f090a0a;

  private View view7f09007f;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's window.
   */
  public NewTag_ViewBinding(NewTag target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has another type. The quoted text only
   * names the field or method in that error message.
   */
  public NewTag_ViewBinding(final NewTag target, View source) {
    this.target = target;

    View view;
    target.ilIndex = Utils.findRequiredViewAsType(source, R.id.indexlayout, "field 'ilIndex'", IndexLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.inputMsg, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.confirm, "field 'tvConfirm'", TextView.class);
    view7f09013f = view;
    // The debouncing listener drops a click that lands right after another, so one quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onViewClicked'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    view7f0903f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_select_tip = Utils.findRequiredViewAsType(source, R.id.tv_select_tip, "field 'tv_select_tip'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The reset, search and back views are bound only for their clicks and have no NewTag field;
    // the only references to them are held by this binding.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0909fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090a0a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewTag target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilIndex = null;
    target.mRecyclerView = null;
    target.etInput = null;
    target.tvConfirm = null;
    target.ll_add = null;
    target.tv_select_tip = null;
    target.refresh = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the released target.
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f0903f5.setOnClickListener(null);
    view7f0903f5 = null;
    view7f0909fc.setOnClickListener(null);
    view7f0909fc = null;
    view7f090a0a.setOnClickListener(null);
    view7f090a0a = null;
    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}
