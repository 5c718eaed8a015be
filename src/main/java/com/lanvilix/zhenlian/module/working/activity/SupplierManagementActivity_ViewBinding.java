/*
 * Connects SupplierManagementActivity's views to its fields by id and sends clicks from five views
 * to its single onViewClicked method. unbind undoes both steps. The one-argument constructor
 * searches the activity window's decor view. Each clickable view is kept in a field so that unbind
 * can remove its listener. tv_shaixuan is both a bound field and a click source.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;

public class SupplierManagementActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SupplierManagementActivity target;

    private View view7f090a24;
    private View view7f090a0a;
    private View view7f09007f;
    private View view7f09013f;
    private View view7f0909fc;

    public SupplierManagementActivity_ViewBinding(SupplierManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if the layout has no view with that id or the view has another
     * type, so a changed layout fails here rather than later.
     */
    public SupplierManagementActivity_ViewBinding(final SupplierManagementActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
        target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
        view7f090a24 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap does not, for example, open AddSupplierActivity twice.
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
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        view7f0909fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SupplierManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refresh = null;
        target.et_search = null;
        target.tv_shaixuan = null;

        // Listeners are removed before the references are dropped, so a released view no longer
        // calls into the activity.
        view7f090a24.setOnClickListener(null);
        view7f090a24 = null;
        view7f090a0a.setOnClickListener(null);
        view7f090a0a = null;
        view7f09007f.setOnClickListener(null);
        view7f09007f = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
        view7f0909fc.setOnClickListener(null);
        view7f0909fc = null;
    }
}
