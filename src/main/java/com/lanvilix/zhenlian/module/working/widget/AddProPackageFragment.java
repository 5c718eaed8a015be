/*
 * Builds the course package form on the shared pro-form layout. It reuses the type and cycle boxes
 * for the items and the valid days, and it hides the cost and nursing boxes. initView decides
 * once, from the arguments, whether this is an add or an edit, and fills the boxes from the edited
 * bean. save writes the boxes back into that same bean, or into a new one, checks them, and sends
 * it to the server. On success it posts COURSE_PACKAGE_CHANGE_SUCCESS and closes the activity.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.CoursePackageResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * Adds a course package, or edits the "itemBean" given with "function" 1: its name, the items it
 * holds, price, valid days and description. Saving tells the package list (event 682).
 */
public class AddProPackageFragment extends BaseFragment {
    /**
     * Null when adding. When editing, it holds the parcelled package, and save fills and sends
     * that same object.
     */
    private CoursePackageResultBean.ListBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_pro_form;
    }

    @Override
    public void initView() {
        // Only function 1 means edit. A missing or different value gives add mode with bean null,
        // and that null also picks the title below.
        bean = getArguments().getInt("function", 0) == 1 ? getArguments().getParcelable("itemBean") : null;
        ((TextView) mView.findViewById(R.id.tv_title)).setText(bean == null ? "新增疗程套餐" : "编辑疗程套餐");
        ((TextView) mView.findViewById(R.id.et_type)).setHint("包含项目");
        ((TextView) mView.findViewById(R.id.et_cycle)).setHint("有效天数");
        // The layout is shared with service items, but a package has no cost or nursing cycle, and
        // save never reads these two boxes.
        mView.findViewById(R.id.et_cost).setVisibility(View.GONE);
        mView.findViewById(R.id.et_nursing).setVisibility(View.GONE);
        if (bean != null) {
            text(R.id.et_name).setText(bean.getPackageName());
            text(R.id.et_type).setText(bean.getCourses());
            // Shown through String.valueOf, so a price of 120 appears as "120.0" and parses back
            // unchanged.
            text(R.id.et_price).setText(String.valueOf(bean.getPrice()));
            text(R.id.et_cycle).setText(String.valueOf(bean.getEffectiveDay()));
            text(R.id.et_descs).setText(bean.getDescs());
        }
        mView.findViewById(R.id.back).setOnClickListener(v -> mActivity.finish());
        mView.findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private EditText text(int id) {
        return mView.findViewById(id);
    }

    private void save() {
        // Editing reuses the passed bean, so fields the form does not show keep their values in
        // the request.
        CoursePackageResultBean.ListBean body = bean == null ? new CoursePackageResultBean.ListBean() : bean;
        body.setPackageName(text(R.id.et_name).getText().toString().trim());
        body.setCourses(text(R.id.et_type).getText().toString().trim());
        body.setDescs(text(R.id.et_descs).getText().toString().trim());
        try {
            // Both numbers must parse. An empty or non-numeric box, such as "" or "12a", throws
            // and stops before the request. Double.parseDouble skips surrounding spaces but
            // Integer.parseInt does not, so " 30" days fails.
            body.setPrice(Double.parseDouble(text(R.id.et_price).getText().toString()));
            body.setEffectiveDay(Integer.parseInt(text(R.id.et_cycle).getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtils.showShort(mContext, "请输入价格和有效天数");
            return;
        }
        // The name is checked only after the numbers, so if both are wrong the number toast is the
        // one shown.
        if (body.getPackageName().isEmpty()) {
            ToastUtils.showShort(mContext, "请输入套餐名称");
            return;
        }
        // Status 1 is set on every save, whether adding or editing.
        body.setStatus(1);
        HttpUtils.getInstance().saveCoursePackage(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                // Posted before finish, so the package list hears of the change while this screen
                // closes.
                APPUtil.post(new EventCenter(C.CODE.COURSE_PACKAGE_CHANGE_SUCCESS));
                mActivity.finish();
            }
        });
    }
}
