/*
 * Binds the patient edit form's views into the fields of EditPatientActivity and sends five clicks
 * to its onViewClicked. Three clickable views are also stored as activity fields. back and save
 * only get listeners, and the activity has no field for them. unbind() clears the fields, detaches
 * the listeners, and may run only once.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvilix.zhenlian.R;

public class EditPatientActivity_ViewBinding implements Unbinder {
    private EditPatientActivity target;

    /**
     * References kept only so unbind() can remove the five click listeners. The activity holds no
     * field for back and save.
     */
    private View view2131296396;
    private View view2131298404;
    private View view2131298930;
    private View view2131296383;
    private View view2131296490;

    /**
     * Looks views up under the window's decor view, which therefore must already hold the
     * activity's layout.
     */
    public EditPatientActivity_ViewBinding(EditPatientActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPatientActivity_ViewBinding(final EditPatientActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong type throws at once from the required lookups, so any later
        // access to these fields can assume they are set.
        view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
        target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'onViewClicked'");
        target.tv_tag = Utils.castView(view, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        view2131298404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", EditText.class);
        target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sexgroup, "field 'sexGroup'", RadioGroup.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", EditText.class);
        target.etGuomin = Utils.findRequiredViewAsType(source, R.id.guominshi, "field 'etGuomin'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'etAddress'", EditText.class);
        target.et_miaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'et_miaoshu'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right_func, "field 'tv_right_func' and method 'onViewClicked'");
        target.tv_right_func = Utils.castView(view, R.id.tv_right_func, "field 'tv_right_func'", TextView.class);
        view2131298930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Found only to attach the listener: the description string names just the method, and no
        // activity field receives this view.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        view2131296490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulling target first makes a second call throw IllegalStateException. It then clears the
     * nine activity fields and detaches the five listeners, so no debounced click reaches the
     * activity after unbinding.
     */
    @Override
    public void unbind() {
        EditPatientActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.birthday = null;
        target.tv_tag = null;
        target.etName = null;
        target.sexGroup = null;
        target.etPhone = null;
        target.etGuomin = null;
        target.etAddress = null;
        target.et_miaoshu = null;
        target.tv_right_func = null;

        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131298404.setOnClickListener(null);
        view2131298404 = null;
        view2131298930.setOnClickListener(null);
        view2131298930 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
    }
}
