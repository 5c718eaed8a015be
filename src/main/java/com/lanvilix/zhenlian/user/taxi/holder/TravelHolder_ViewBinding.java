/*
 * Binds TravelHolder's three TextViews from the inflated layout and nulls them again in unbind(),
 * which may run only once.
 */
package com.lanvilix.zhenlian.user.taxi.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class TravelHolder_ViewBinding implements Unbinder {
  private TravelHolder target;

  public TravelHolder_ViewBinding(TravelHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, so the layout must define all
    // three.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelHolder target = this.target;
    // target is cleared first, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCarNumber = null;
    target.tvCarType = null;
  }
}
