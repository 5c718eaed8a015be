/*
 * Binds the prescription confirmation screen's views into the fields of
 * ComfirmPerscriptionInfoAcitivity and routes clicks to its single onViewClicked method. The
 * constructor looks up each view under the given root and assigns it to a target field. For six of
 * those views it also keeps its own reference and installs a debounced click listener. unbind()
 * reverses both steps, and it must run at most once per binding.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class ComfirmPerscriptionInfoAcitivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(), and is set to null there. A null value therefore
     * marks the bindings as already cleared.
     */
    private ComfirmPerscriptionInfoAcitivity target;

    /**
     * Each of these six fields keeps a view that has a click listener attached, so unbind() can
     * detach that listener after the activity's own field has been cleared.
     */
    private View view2131298030;
    private View view2131298029;
    private View view2131298033;
    private View view2131296385;
    private View view2131296395;
    private View view2131297514;

    /**
     * Binds against the window's decor view, so the activity's content must already be set. If it
     * is not, the required lookups cannot find their views and fail.
     */
    public ComfirmPerscriptionInfoAcitivity_ViewBinding(ComfirmPerscriptionInfoAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Order matters only within each clickable view: it is found once, cast into the target field,
     * kept locally, and then given its listener. The quoted strings only name the field or method
     * in Butter Knife's error message when a view is missing or of the wrong type.
     */
    public ComfirmPerscriptionInfoAcitivity_ViewBinding(final ComfirmPerscriptionInfoAcitivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws instead of returning null when the id is absent or the
        // view has another type. After construction, every field assigned here is therefore
        // non-null.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", AutoToolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tv_caigouren = Utils.findRequiredViewAsType(source, R.id.caigouren, "field 'tv_caigouren'", TextView.class);
        target.tv_zhusu = Utils.findRequiredViewAsType(source, R.id.tv_zhusu, "field 'tv_zhusu'", TextView.class);
        target.tv_zhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tv_zhenduan'", TextView.class);
        // The view is looked up once and reused for both the field cast and the listener, so the
        // field and the click handler refer to the same object.
        view = Utils.findRequiredView(source, R.id.tv_pingci_nun, "field 'tv_pingci_nun' and method 'onViewClicked'");
        target.tv_pingci_nun = Utils.castView(view, R.id.tv_pingci_nun, "field 'tv_pingci_nun'", TextView.class);
        view2131298030 = view;
        // All six listeners forward to the same onViewClicked, which has to tell them apart by the
        // clicked view's id. DebouncingOnClickListener drops a rapid repeat click, so a double tap
        // produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fujiafeiyong, "field 'tv_fujiafeiyong' and method 'onViewClicked'");
        target.tv_fujiafeiyong = Utils.castView(view, R.id.tv_fujiafeiyong, "field 'tv_fujiafeiyong'", TextView.class);
        view2131298029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kaifangren, "field 'tv_kaifangren' and method 'onViewClicked'");
        target.tv_kaifangren = Utils.castView(view, R.id.tv_kaifangren, "field 'tv_kaifangren'", TextView.class);
        view2131298033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Compelete, "field 'btn_Compelete' and method 'onViewClicked'");
        target.btn_Compelete = Utils.castView(view, R.id.btn_Compelete, "field 'btn_Compelete'", Button.class);
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_forbid, "field 'fl_forbid' and method 'onViewClicked'");
        target.fl_forbid = Utils.castView(view, R.id.fl_forbid, "field 'fl_forbid'", FrameLayout.class);
        view2131297514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These eight views are bound as fields only, with no listener, so unbind() just clears
        // them and keeps no extra reference.
        target.ll_jishu = Utils.findRequiredViewAsType(source, R.id.ll_jishu, "field 'll_jishu'", LinearLayout.class);
        target.ll_process = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'll_process'", LinearLayout.class);
        target.rg_process = Utils.findRequiredViewAsType(source, R.id.rg_process, "field 'rg_process'", RadioGroup.class);
        target.rb_process_no = Utils.findRequiredViewAsType(source, R.id.rb_process_no, "field 'rb_process_no'", RadioButton.class);
        target.rb_process_g = Utils.findRequiredViewAsType(source, R.id.rb_process_g, "field 'rb_process_g'", RadioButton.class);
        target.rb_process_w = Utils.findRequiredViewAsType(source, R.id.rb_process_w, "field 'rb_process_w'", RadioButton.class);
        target.rv_medicine = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'rv_medicine'", RecyclerView.class);
        target.rv_process = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rv_process'", RecyclerView.class);
    }

    /**
     * Reads and clears target first, so a second call sees null and throws IllegalStateException
     * instead of clearing twice. It then nulls every activity field bound above and detaches and
     * forgets the six listeners, so no callback can reach the activity after unbinding.
     */
    @Override
    public void unbind() {
        ComfirmPerscriptionInfoAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTvTitle = null;
        target.tv_caigouren = null;
        target.tv_zhusu = null;
        target.tv_zhenduan = null;
        target.tv_pingci_nun = null;
        target.tv_fujiafeiyong = null;
        target.tv_kaifangren = null;
        target.btn_cancel = null;
        target.btn_Compelete = null;
        target.fl_forbid = null;
        target.ll_jishu = null;
        target.ll_process = null;
        target.rg_process = null;
        target.rb_process_no = null;
        target.rb_process_g = null;
        target.rb_process_w = null;
        target.rv_medicine = null;
        target.rv_process = null;

        view2131298030.setOnClickListener(null);
        view2131298030 = null;
        view2131298029.setOnClickListener(null);
        view2131298029 = null;
        view2131298033.setOnClickListener(null);
        view2131298033 = null;
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131297514.setOnClickListener(null);
        view2131297514 = null;
    }
}
