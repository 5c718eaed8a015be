/*
 * Builds the course service form on the shared pro-form layout, using all six of its boxes.
 * initView picks add or edit from the arguments and prefills the boxes when editing. save copies
 * the boxes into that bean, or into a new one, parses the four numbers, requires a name and a
 * type, and sends the item to the server. On success it posts COURSE_SERVICE_ADD_SUCCESS and
 * closes the activity.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.widget.EditText;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.CourseServiceResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * Adds a course service item, or edits the "itemBean" given with "function" 1: its name, type,
 * cost, price, visit and nursing cycles and description. Saving tells the item list (event 681).
 */
public class AddProServicesFragment extends BaseFragment {
    /**
     * Null when adding. When editing, it holds the parcelled item, which save changes in place and
     * sends.
     */
    private CourseServiceResultBean.ListBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_pro_form;
    }

    @Override
    public void initView() {
        // Only function 1 means edit. Any other value, or none, gives add mode and the add title.
        bean = getArguments().getInt("function", 0) == 1 ? getArguments().getParcelable("itemBean") : null;
        ((TextView) mView.findViewById(R.id.tv_title)).setText(bean == null ? "新增服务项目" : "编辑服务项目");
        if (bean != null) {
            text(R.id.et_name).setText(bean.getCourseName());
            text(R.id.et_type).setText(bean.getTypeName());
            // Numbers appear through String.valueOf, so a cost of 50 shows as "50.0" and a cycle
            // of 7 as "7".
            text(R.id.et_cost).setText(String.valueOf(bean.getCost()));
            text(R.id.et_price).setText(String.valueOf(bean.getPrice()));
            text(R.id.et_cycle).setText(String.valueOf(bean.getVisitCycle()));
            text(R.id.et_nursing).setText(String.valueOf(bean.getNursingCycle()));
            text(R.id.et_descs).setText(bean.getDescs());
        }
        mView.findViewById(R.id.back).setOnClickListener(v -> mActivity.finish());
        mView.findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private EditText text(int id) {
        return mView.findViewById(id);
    }

    private void save() {
        // Reusing the edited bean keeps the fields the form does not show.
        CourseServiceResultBean.ListBean body = bean == null ? new CourseServiceResultBean.ListBean() : bean;
        body.setCourseName(text(R.id.et_name).getText().toString().trim());
        body.setTypeName(text(R.id.et_type).getText().toString().trim());
        body.setDescs(text(R.id.et_descs).getText().toString().trim());
        // Cost and price parse as doubles, the two cycles as ints. The first box that fails stops
        // the rest, so a visit cycle of "7.5" or an empty nursing box brings up the toast.
        try {
            body.setCost(Double.parseDouble(text(R.id.et_cost).getText().toString()));
            body.setPrice(Double.parseDouble(text(R.id.et_price).getText().toString()));
            body.setVisitCycle(Integer.parseInt(text(R.id.et_cycle).getText().toString()));
            body.setNursingCycle(Integer.parseInt(text(R.id.et_nursing).getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtils.showShort(mContext, "请输入成本、价格和周期");
            return;
        }
        // Both name and type are required and are checked after the numbers. The description may
        // stay empty.
        if (body.getCourseName().isEmpty() || body.getTypeName().isEmpty()) {
            ToastUtils.showShort(mContext, "请输入项目名称和类型");
            return;
        }
        // Status 1 goes with every save, new or edited.
        body.setStatus(1);
        HttpUtils.getInstance().saveCourseService(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                // Posting before finish lets the item list refresh for the change.
                APPUtil.post(new EventCenter(C.CODE.COURSE_SERVICE_ADD_SUCCESS));
                mActivity.finish();
            }
        });
    }
}
