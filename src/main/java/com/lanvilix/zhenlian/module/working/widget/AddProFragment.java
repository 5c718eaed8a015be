/*
 * Lets the user build or change one course row before it goes back to the screen that opened it.
 * initView reads the function from the arguments. For editing, it fills the inputs from the passed
 * row and stops. Otherwise it lists the available services, loaded in one request, and a tap on
 * one builds a fresh row through pick. itemBean is the state all these paths share; save checks
 * it, reads the two inputs into it and closes the activity.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement;
import com.lanvilix.zhenlian.module.working.bean.CoursePackageDetailBean;
import com.lanvilix.zhenlian.module.working.bean.CourseServiceResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One course row of an order: function 0 picks a service item in use and sets its count and
 * price, function 1 edits the row given as "itemBean". Saving hands the row back as event 685,
 * with the function as its position.
 */
public class AddProFragment extends BaseFragment {
    /**
     * The adapter is built on this same list, so the request callback only adds to it and then
     * notifies.
     */
    private final List<CourseServiceResultBean.ListBean> services = new ArrayList<>();
    /**
     * Null until a service is picked or, for function 1, until the arguments supply it; save
     * refuses to go on while it is null.
     */
    private CoursePackageDetailBean itemBean;
    private TextView tv_name;
    private EditText et_num, et_price;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_pro;
    }

    @Override
    public void initView() {
        // getArguments must not be null here, so the fragment has to be created with a Bundle. A
        // missing function key means 0.
        int function = getArguments().getInt("function", 0);
        tv_name = mView.findViewById(R.id.tv_name);
        et_num = mView.findViewById(R.id.et_num);
        et_price = mView.findViewById(R.id.et_price);
        mView.findViewById(R.id.back).setOnClickListener(v -> mActivity.finish());
        mView.findViewById(R.id.tv_save).setOnClickListener(v -> save(function));
        // Editing skips the list: rv_live gets no adapter and no request is made.
        if (function == 1) {
            itemBean = getArguments().getParcelable("itemBean");
            show();
            return;
        }
        RecyclerView list = mView.findViewById(R.id.rv_live);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        BaseAdapter<CourseServiceResultBean.ListBean, BaseViewHolder> adapter =
                new BaseAdapter<CourseServiceResultBean.ListBean, BaseViewHolder>(R.layout.item_select_type, services) {
                    @Override
                    protected void convert(BaseViewHolder helper, CourseServiceResultBean.ListBean service) {
                        TextView name = helper.getView(R.id.tv_type_name);
                        name.setText(service.getCourseName() + "  ￥" + service.getPrice());
                        name.setOnClickListener(v -> pick(service));
                    }
                };
        list.setAdapter(adapter);
        // Asks for page 1 with a page size of 999, so services beyond the first 999 never show.
        HttpUtils.getInstance().getCourseServiceDetailList(1, 999, new BodyParameterCourseManagement(null, 1),
                new BaseObserver<CourseServiceResultBean>(mActivity) {
                    @Override
                    protected void onHandleSuccess(CourseServiceResultBean result) {
                        if (result != null && result.getList() != null) {
                            services.addAll(result.getList());
                        }
                        // Runs even for an empty or null result, in which case the list stays
                        // empty.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Each tap replaces any earlier choice with a new row. Price and originalPrice both start at
     * the service's price, but only price follows the input when saved, so originalPrice keeps the
     * list price.
     */
    private void pick(CourseServiceResultBean.ListBean service) {
        itemBean = new CoursePackageDetailBean();
        itemBean.setCourseId(service.getId());
        itemBean.setCourseName(service.getCourseName());
        itemBean.setDescs(service.getDescs());
        itemBean.setPrice(service.getPrice());
        itemBean.setOriginalPrice(service.getPrice());
        itemBean.setNursingCycle(service.getNursingCycle());
        itemBean.setTotalCount(1);
        itemBean.setCourseCount(1);
        show();
    }

    private void show() {
        tv_name.setText(itemBean.getCourseName());
        et_num.setText(String.valueOf(itemBean.getCourseCount()));
        et_price.setText(String.valueOf(itemBean.getPrice()));
    }

    private void save(int function) {
        String num = et_num.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        if (itemBean == null || TextUtils.isEmpty(num) || TextUtils.isEmpty(price)) {
            ToastUtils.showShort(mContext, "请选择服务项目并填写次数和单价");
            return;
        }
        // The count is parsed as a double and cut to an int, so 2.7 becomes 2; text that is not a
        // number makes parseDouble throw.
        itemBean.setCourseCount((int) Double.parseDouble(num));
        itemBean.setPrice(Double.parseDouble(price));
        // Only a row without a start time gets the current time, so an edited row keeps its own.
        if (itemBean.getStartTime() == null) {
            itemBean.setStartTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm:ss"));
        }
        // Posted before finish, and the receiver gets the same itemBean object this fragment
        // filled in.
        APPUtil.post(new EventCenter<>(C.CODE.COURSE_SERVICE_OPAN_SUCCESS, itemBean, function));
        mActivity.finish();
    }
}
