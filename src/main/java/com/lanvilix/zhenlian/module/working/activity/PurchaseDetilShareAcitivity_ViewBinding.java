/*
 * Finds each view the purchase-detail share screen uses under a root view and stores it in the
 * matching field of the activity. Clicks on six of those views go to the activity's single
 * onViewClicked(View) handler. Construct it only after the activity's layout is in place, because
 * every lookup requires its view to exist. unbind() undoes the work once: it nulls the activity's
 * fields and detaches the six listeners that this object keeps in its own fields.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class PurchaseDetilShareAcitivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind(), which nulls it; a second unbind() detects the null and throws.
     */
    private PurchaseDetilShareAcitivity target;

    /**
     * These are kept apart from the activity's fields so that unbind() can still reach each view
     * after nulling those fields. tv_fukuan has no activity field at all and can only be detached
     * through its entry here.
     */
    private View tvCheckView;
    private View tvTuikuanView;
    private View tvShoukuanView;
    private View ivSelectView;
    private View ivSelectTipsView;
    private View tvFukuanView;

    public PurchaseDetilShareAcitivity_ViewBinding(PurchaseDetilShareAcitivity target) {
        // The window's decor view is the search root, so each id is looked up across the whole
        // activity window. The layout must already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseDetilShareAcitivity_ViewBinding(final PurchaseDetilShareAcitivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing from source. The AsType form also throws when the view is of another class. A
        // layout change that drops or retypes a view therefore fails here, at bind time, instead
        // of later as a null dereference.
        target.mToolBar =  Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tv_func = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tv_func'", TextView.class);
        target.tv_caigouren = Utils.findRequiredViewAsType(source, R.id.tv_caigouren, "field 'tv_caigouren'", TextView.class);
        target.shouhuodizhi = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi, "field 'shouhuodizhi'", TextView.class);
        target.tv_shouhuodizhi = Utils.findRequiredViewAsType(source, R.id.tv_shouhuodizhi, "field 'tv_shouhuodizhi'", TextView.class);
        target.tv_yifu = Utils.findRequiredViewAsType(source, R.id.tv_yifu, "field 'tv_yifu'", TextView.class);
        target.tv_caozuoren = Utils.findRequiredViewAsType(source, R.id.tv_caozuoren, "field 'tv_caozuoren'", TextView.class);
        target.tv_yingfujine = Utils.findRequiredViewAsType(source, R.id.tv_yingfujine, "field 'tv_yingfujine'", TextView.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        // A clickable view is first found untyped so the same instance can be cast into the
        // activity field and also given a listener. Its error text names both uses.
        View tv_check = Utils.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
        target.tv_check = Utils.castView(tv_check, R.id.tv_check, "field 'tv_check'", TextView.class);
        tvCheckView = tv_check;
        // The debouncing listener drops a click that arrives before the previous one has finished
        // and the main thread has cycled, so a double tap calls onViewClicked once. The activity
        // tells the views apart by their ids.
        tv_check.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
        View tv_tuikuan = Utils.findRequiredView(source, R.id.tv_tuikuan, "field 'tv_tuikuan' and method 'onViewClicked'");
        target.tv_tuikuan = Utils.castView(tv_tuikuan, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
        tvTuikuanView = tv_tuikuan;
        tv_tuikuan.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
        View tv_shoukuan = Utils.findRequiredView(source, R.id.tv_shoukuan, "field 'tv_shoukuan' and method 'onViewClicked'");
        target.tv_shoukuan = Utils.castView(tv_shoukuan, R.id.tv_shoukuan, "field 'tv_shoukuan'", TextView.class);
        tvShoukuanView = tv_shoukuan;
        tv_shoukuan.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
        target.tv_tjdn = Utils.findRequiredViewAsType(source, R.id.tv_tjdn, "field 'tv_tjdn'", TextView.class);
        target.iv_tjdn = Utils.findRequiredViewAsType(source, R.id.iv_tjdn, "field 'iv_tjdn'", ImageView.class);
        target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        View iv_select = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
        target.iv_select = Utils.castView(iv_select, R.id.iv_select, "field 'iv_select'", ImageView.class);
        ivSelectView = iv_select;
        iv_select.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
        View iv_select_tips = Utils.findRequiredView(source, R.id.iv_select_tips, "field 'iv_select_tips' and method 'onViewClicked'");
        target.iv_select_tips = Utils.castView(iv_select_tips, R.id.iv_select_tips, "field 'iv_select_tips'", ImageView.class);
        ivSelectTipsView = iv_select_tips;
        iv_select_tips.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
        target.iv_bg_transparent = Utils.findRequiredViewAsType(source, R.id.iv_bg_transparent, "field 'iv_bg_transparent'", ImageView.class);
        target.ll_root_med = Utils.findRequiredViewAsType(source, R.id.ll_root_med, "field 'll_root_med'", LinearLayout.class);
        // The field name does not follow the id here: mRecyclerView is bound to rv_live.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        // This view is wired only for clicks and never stored in the activity. The activity can
        // reach it only through the view passed to onViewClicked.
        View tv_fukuan = Utils.findRequiredView(source, R.id.tv_fukuan, "method 'onViewClicked'");
        tvFukuanView = tv_fukuan;
        tv_fukuan.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any work starts, so a repeated call
        // fails the null check instead of running twice.
        PurchaseDetilShareAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the activity's references into the view hierarchy. Activity code that
        // reads these fields after unbind gets a NullPointerException.
        target.mToolBar = null;
        target.mTvTitle = null;
        target.tv_func = null;
        target.tv_caigouren = null;
        target.shouhuodizhi = null;
        target.tv_shouhuodizhi = null;
        target.tv_yifu = null;
        target.tv_caozuoren = null;
        target.tv_yingfujine = null;
        target.tv_beizhu = null;
        target.tv_check = null;
        target.tv_tuikuan = null;
        target.tv_shoukuan = null;
        target.tv_tjdn = null;
        target.iv_tjdn = null;
        target.tv_send_time = null;
        target.tv_tips = null;
        target.iv_select = null;
        target.iv_select_tips = null;
        target.iv_bg_transparent = null;
        target.ll_root_med = null;
        target.mRecyclerView = null;
        target.refresh = null;

        // Listeners are removed through this object's own references, because the activity fields
        // were just nulled. Each anonymous listener holds the activity, so one left attached would
        // keep the activity reachable from its view.
        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
        tvTuikuanView.setOnClickListener(null);
        tvTuikuanView = null;
        tvShoukuanView.setOnClickListener(null);
        tvShoukuanView = null;
        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
        ivSelectTipsView.setOnClickListener(null);
        ivSelectTipsView = null;
        tvFukuanView.setOnClickListener(null);
        tvFukuanView = null;
    }
}
