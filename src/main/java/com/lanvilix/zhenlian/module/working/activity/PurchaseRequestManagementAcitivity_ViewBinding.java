/*
 * Finds the toolbar, title, left title button, tab strip and pager of the purchase-management
 * screen and stores each in the activity's fields. Clicks on the left title button go to the
 * activity's onViewClicked. unbind() clears the fields and detaches that listener, and can run
 * only once.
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

public class PurchaseRequestManagementAcitivity_ViewBinding implements Unbinder {
    private PurchaseRequestManagementAcitivity target;

    /**
     * Held here so that unbind() can still detach the click listener after the activity's
     * tv_title_left field has been nulled.
     */
    private View tvTitleLeftView;

    public PurchaseRequestManagementAcitivity_ViewBinding(PurchaseRequestManagementAcitivity target) {
        // Uses the window's decor view as the search root; the layout must be set before this runs
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseRequestManagementAcitivity_ViewBinding(final PurchaseRequestManagementAcitivity target, View source) {
        this.target = target;

        target.mToolBar =  Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Fetched untyped so the same view can be cast into the field and also given the
        // debouncing click listener.
        View tv_title_left = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onViewClicked'");
        target.tv_title_left = Utils.castView(tv_title_left, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        tvTitleLeftView = tv_title_left;
        tv_title_left.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
        target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
        target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PurchaseRequestManagementAcitivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTvTitle = null;
        target.tv_title_left = null;
        target.liveSlidingTab = null;
        target.liveViewpager = null;

        // The listener holds the activity, so it is removed to keep the view from keeping the
        // activity reachable.
        tvTitleLeftView.setOnClickListener(null);
        tvTitleLeftView = null;
    }
}
