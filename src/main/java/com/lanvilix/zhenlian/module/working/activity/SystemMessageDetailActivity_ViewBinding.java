/*
 * Connects SystemMessageDetailActivity's views to its fields by id and sends clicks from the
 * accept and refuse buttons to onViewClicked. unbind undoes both steps. The one-argument
 * constructor searches the window's decor view. The two buttons are kept only in fields named
 * view7f0907f0 and view7f0907ef so that their listeners can be removed later.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
    private SystemMessageDetailActivity target;

    private View view7f0907f0;
    private View view7f0907ef;

    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the layout lacks the id or the view has another type. Because
     * the toolbar and ll_function are bound here, they are ready when init runs.
     */
    public SystemMessageDetailActivity_ViewBinding(final SystemMessageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AutoToolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement_no, "method 'onViewClicked'");
        view7f0907f0 = view;
        // Debounced, so a double tap opens one refusal dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        view7f0907ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SystemMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.mTvTitle = null;
        target.tv_name = null;
        target.tv_message = null;
        target.tv_time = null;
        target.ll_function = null;

        view7f0907f0.setOnClickListener(null);
        view7f0907f0 = null;
        view7f0907ef.setOnClickListener(null);
        view7f0907ef = null;
    }
}
