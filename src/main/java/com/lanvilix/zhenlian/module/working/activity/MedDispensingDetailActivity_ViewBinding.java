/*
 * Connects MedDispensingDetailActivity to its layout. The constructor looks up each annotated view
 * in the given root and assigns it to the matching activity field. It also wires the dispense
 * button and the back view to onViewClicked through debounced listeners. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class MedDispensingDetailActivity_ViewBinding implements Unbinder {
    private MedDispensingDetailActivity target;

    /**
     * Kept so that unbind can remove the listener it attached.
     */
    private View tvDeleteView;
    private View backView;

    public MedDispensingDetailActivity_ViewBinding(MedDispensingDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MedDispensingDetailActivity_ViewBinding(final MedDispensingDetailActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field if the id is missing or has
        // another view type.
        target.headicon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'headicon'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_order_states = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tv_order_states'", TextView.class);
        // tv_delete is both a field and a click target, so it is looked up once and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        tvDeleteView = view;
        // The debounced listener ignores clicks that arrive in quick succession before passing the
        // click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        // The back view has no field, so only its listener is kept.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MedDispensingDetailActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headicon = null;
        target.username = null;
        target.age = null;
        target.phone = null;
        target.address = null;
        target.tv_time = null;
        target.tv_order_number = null;
        target.tv_order_states = null;
        target.tv_delete = null;
        target.ll_root = null;

        // Listeners are detached so the views no longer call into the activity.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
