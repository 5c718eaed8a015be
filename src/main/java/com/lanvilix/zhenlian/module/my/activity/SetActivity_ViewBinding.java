/*
 * Connects SetActivity to its inflated views. Each annotated field is looked up by id and cast,
 * and every clickable row gets a listener that forwards to onViewClicked. Clickable views are also
 * kept in fields here so unbind can detach their listeners. unbind clears the activity's fields
 * first and may run only once.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private SetActivity target;

  /**
   * Kept only so unbind can remove each click listener; the two rows that are also activity fields
   * are held here too.
   */
  private View tvWechatBindView;
  private View llShopBindingView;
  private View llPsdChangeView;
  private View llCancelView;
  private View llBanbengenxinView;
  private View llShiyongbangzhuView;
  private View llYijianfankuiView;
  private View llAboutView;
  private View llChangeAccountView;
  private View llQuitView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
    target.tv_wechat_name = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tv_wechat_name'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_wechat_bind, "field 'tv_wechat_bind' and method 'onViewClicked'");
    target.tv_wechat_bind = Utils.castView(view, R.id.tv_wechat_bind, "field 'tv_wechat_bind'", TextView.class);
    tvWechatBindView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled,
    // then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_binding, "field 'll_shop_binding' and method 'onViewClicked'");
    target.ll_shop_binding = Utils.castView(view, R.id.ll_shop_binding, "field 'll_shop_binding'", LinearLayout.class);
    llShopBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_wechat_bind gets no listener, matching onViewClicked, which has no case for it.
    target.ll_wechat_bind = Utils.findRequiredViewAsType(source, R.id.ll_wechat_bind, "field 'll_wechat_bind'", LinearLayout.class);
    // Rows bound only for clicks are looked up here but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_psd_change, "method 'onViewClicked'");
    llPsdChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banbengenxin, "method 'onViewClicked'");
    llBanbengenxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiyongbangzhu, "method 'onViewClicked'");
    llShiyongbangzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yijianfankui, "method 'onViewClicked'");
    llYijianfankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_account, "method 'onViewClicked'");
    llChangeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quit, "method 'onViewClicked'");
    llQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, so the activity stops holding the views.
    target.mTvTitle = null;
    target.mToolBar = null;
    target.tv_wechat_name = null;
    target.tv_wechat_bind = null;
    target.tv_version = null;
    target.ll_shop_binding = null;
    target.ll_wechat_bind = null;

    // Each listener captured the activity, so removing it stops the views from keeping the
    // activity reachable.
    tvWechatBindView.setOnClickListener(null);
    tvWechatBindView = null;
    llShopBindingView.setOnClickListener(null);
    llShopBindingView = null;
    llPsdChangeView.setOnClickListener(null);
    llPsdChangeView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    llBanbengenxinView.setOnClickListener(null);
    llBanbengenxinView = null;
    llShiyongbangzhuView.setOnClickListener(null);
    llShiyongbangzhuView = null;
    llYijianfankuiView.setOnClickListener(null);
    llYijianfankuiView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llChangeAccountView.setOnClickListener(null);
    llChangeAccountView = null;
    llQuitView.setOnClickListener(null);
    llQuitView = null;
  }
}
