/*
 * Binds MedicalRecord's header views, record list, refresh layout and shaixuan button to their
 * layout ids, and routes shaixuan and back clicks to onViewClicked through a debouncing listener.
 * unbind nulls every field, including refresh, which endRefreshList checks before finishing the
 * indicators. It also detaches both listeners and throws if called twice.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class MedicalRecord_ViewBinding implements Unbinder {
  private MedicalRecord target;

  private View shaixuanView;
  private View backView;

  public MedicalRecord_ViewBinding(MedicalRecord target) {
    // Looks views up under the window's decor view, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalRecord_ViewBinding(final MedicalRecord target, View source) {
    this.target = target;

    View view;
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'ivHeadicon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record, "field 'recyclerView'", RecyclerView.class);
    // shaixuan serves as both a field and a click source; its view is also kept in shaixuanView so
    // the listener can be removed after the field is cleared.
    view = Utils.findRequiredView(source, R.id.shaixuan, "field 'shaixuan' and method 'onViewClicked'");
    target.shaixuan = Utils.castView(view, R.id.shaixuan, "field 'shaixuan'", TextView.class);
    shaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalRecord target = this.target;
    // A second call throws because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadicon = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvTime = null;
    target.recyclerView = null;
    target.shaixuan = null;
    target.refresh = null;

    // Detaching the listeners keeps the views from calling back into the released activity.
    shaixuanView.setOnClickListener(null);
    shaixuanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
