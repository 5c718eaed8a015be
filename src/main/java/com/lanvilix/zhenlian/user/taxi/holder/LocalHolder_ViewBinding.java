/*
 * Binds a LocalHolder's view fields from an inflated layout and sends taps on six of those views
 * to the holder's one onViewClicked(View) handler. The constructor looks up each id under source
 * and casts it when the field has a type. It also keeps its own reference to every clickable view,
 * so unbind() can remove their listeners after the holder's fields are already null. unbind() may
 * run only once per binding, and a second call throws.
 */
package com.lanvilix.zhenlian.user.taxi.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class LocalHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; unbind() sets it to null, which is how a repeated unbind() is
   * detected.
   */
  private LocalHolder target;

  /**
   * Clickable views are held here, apart from the holder's fields, so their listeners can still be
   * cleared after unbind() nulls those fields.
   */
  private View tvNowView;
  private View tvPlanView;
  private View tvTimeView;
  private View tvStartAddressView;
  private View tvEndAddressView;
  private View advertisementView;

  public LocalHolder_ViewBinding(final LocalHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, with this description in the
    // message, so a layout without tv_now fails here instead of later.
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    tvNowView = view;
    // All six listeners call the same onViewClicked(View), so the handler can tell taps apart only
    // by the view passed in; the debouncing base drops repeat taps that arrive before clicks are
    // enabled again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'onViewClicked'");
    target.tvPlan = Utils.castView(view, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    tvPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as plain View with no cast and get no listener, so any view type at
    // these ids is accepted.
    target.stateLine = Utils.findRequiredView(source, R.id.state_line, "field 'stateLine'");
    target.nowLine = Utils.findRequiredView(source, R.id.now_line, "field 'nowLine'");
    target.planLine = Utils.findRequiredView(source, R.id.plan_line, "field 'planLine'");
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeLine = Utils.findRequiredView(source, R.id.time_line, "field 'timeLine'");
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onViewClicked'");
    target.tvStartAddress = Utils.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    tvStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startAddress = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress'");
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onViewClicked'");
    target.tvEndAddress = Utils.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    tvEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id advertisement fills the field tvAdverisement, so renaming either one must keep the
    // pair in step here and in unbind().
    view = Utils.findRequiredView(source, R.id.advertisement, "field 'tvAdverisement' and method 'onViewClicked'");
    target.tvAdverisement = Utils.castView(view, R.id.advertisement, "field 'tvAdverisement'", TextView.class);
    advertisementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalHolder target = this.target;
    // Target is nulled before anything else, so a second call sees null and throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNow = null;
    target.tvPlan = null;
    target.stateLine = null;
    target.nowLine = null;
    target.planLine = null;
    target.ivTime = null;
    target.tvTime = null;
    target.timeLine = null;
    target.tvStartAddress = null;
    target.startAddress = null;
    target.tvEndAddress = null;
    target.tvAdverisement = null;

    // Removing each listener also drops the anonymous class's reference to the final target
    // captured in the constructor.
    tvNowView.setOnClickListener(null);
    tvNowView = null;
    tvPlanView.setOnClickListener(null);
    tvPlanView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvStartAddressView.setOnClickListener(null);
    tvStartAddressView = null;
    tvEndAddressView.setOnClickListener(null);
    tvEndAddressView = null;
    advertisementView.setOnClickListener(null);
    advertisementView = null;
  }
}
