/*
 * Wires `UserManagementActivity`'s five view fields and routes clicks on the title-left view to
 * `onViewClicked` through a debounced listener. The clicked view is also kept in this binder so
 * `unbind` can detach the listener. `unbind` nulls every field and throws if called twice.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class UserManagementActivity_ViewBinding implements Unbinder {
    private UserManagementActivity target;

    /**
     * Held only so `unbind` can remove the click listener from this view.
     */
    private View titleLeftView;

    public UserManagementActivity_ViewBinding(UserManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserManagementActivity_ViewBinding(UserManagementActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Looks the view up once, because it is both a field and a click source; the description
        // string names both for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onViewClicked'");
        target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        titleLeftView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open
        // the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Uses the constructor's `target` parameter rather than the field, so clearing the
                // field alone would not stop calls; `unbind` removes the listener instead.
                target.onViewClicked(clicked);
            }
        });
        target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
        target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UserManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTvTitle = null;
        target.tv_title_left = null;
        target.liveSlidingTab = null;
        target.liveViewpager = null;

        // Detaching the listener stops the view from reaching the activity through it after
        // unbinding.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
