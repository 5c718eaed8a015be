/*
 * Builds a form for opening a treatment course: patient details, an attending doctor and a list of
 * course items whose summed price is shown and then submitted. Items come from two screens opened
 * in a container activity, and their results arrive as EventBus events that merge into
 * reqBody.tcoursePriceList, which also backs the list adapter. A patient can be typed in or picked
 * from the NewTag screen. Picking a patient locks their sex, phone and age fields until the name
 * is edited away. On submit, the form is validated and a birthday is derived from the age text. It
 * is then either saved directly or routed through a payment popup first, depending on the
 * organisation's caseManage flag. After a successful save, all form state is reset for the next
 * course.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.activity.NewTag;
import com.lanvilix.zhenlian.module.patients.info.DoctorInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseDoctorsList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.patients.widget.ChangAgeDialog;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.visitsonline.bean.CourseResultBean;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCoursePrescriptionSave;
import com.lanvilix.zhenlian.module.working.bean.CoursePackageDetailBean;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.activity.ContainerActivity;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 开疗程
 */
public class AddCourseFragment extends BaseFragment {


    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.iv_phone_line)
    ImageView iv_phone_line;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.et_note)
    EditText et_note;

    @BindView(R.id.tv_doctor)
    TextView tv_doctor;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;



    /**
     * Id of the doctor sent as createUserId. It stays 0 until lazyInitData fills in the logged-in
     * user or a doctor is picked from the popup.
     */
    int doctorId = 0;

    private ChangAgeDialog changAgeDialog;
    private List<TypeInfo> ageList = new ArrayList<>();

    /**
     * The function argument is read in initView, where a value of 1 hides the title bar and any
     * other value keeps it.
     */
    public static AddCourseFragment newInstance(int function) {
        AddCourseFragment mine = new AddCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("function", function);
        mine.setArguments(bundle);
        return mine;
    }

    /**
     * Events are ignored until hasFetchData is set. Package results merge into the course list,
     * and single-item results from AddProFragment either append or replace the row being edited.
     */
    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event == null || !hasFetchData) {
            return;
        }
        if (event.getEventCode() == C.CODE.COURSE_PACKAGE_SERVICE_LOAD_SUCCESS) {
            // allList is a snapshot of the entries present before this event. Each incoming
            // package item is compared only against those entries, not against items added earlier
            // in the same loop.
            List<CoursePackageDetailBean> mCourseList = (List<CoursePackageDetailBean>) event.getData();
            List<CoursePackageDetailBean> allList = new ArrayList<>();
            allList.addAll(reqBody.tcoursePriceList);
            for (CoursePackageDetailBean itemBean : mCourseList) {
                boolean isAddNew = false;
                for (CoursePackageDetailBean bean : allList) {
                    // Items are matched by course name. A match adds the incoming count to the
                    // existing entry. For example, an existing count of 2 plus an incoming count
                    // of 3 gives 5, and no new row is added.
                    if (itemBean.getCourseName().equals(bean.getCourseName())) {
                        int tempCount = bean.getCourseCount() + itemBean.getCourseCount();
                        bean.setCourseCount(tempCount);
                        isAddNew = true;
                        break;
                    }
                }
                if (!isAddNew) {

                    // A new item gets the current time as its start, and a zero total or course
                    // count becomes 1, so it always contributes at least one unit to the price.
                    itemBean.setStartTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm:ss"));
                    itemBean.setTotalCount(itemBean.getTotalCount() == 0 ? 1 : itemBean.getTotalCount());
                    itemBean.setCourseCount(itemBean.getCourseCount() == 0 ? 1 : itemBean.getCourseCount());
                    reqBody.tcoursePriceList.add(itemBean);
                }
            }
            mListAdapter.notifyDataSetChanged();
            setPrice();
        } else if (event.getEventCode() == C.CODE.COURSE_SERVICE_OPAN_SUCCESS) {
            CoursePackageDetailBean EditItemBean = (CoursePackageDetailBean) event.getData();
            // An event position of 0 marks a newly added item. Any other value replaces the row
            // stored in itemPosition by the click handler, and itemPosition is then reset to -1.
            if (event.getEventPosition() == 0) {
                reqBody.tcoursePriceList.add(EditItemBean);
            } else {
                mListAdapter.setData(itemPosition, EditItemBean);
                itemPosition = -1;
            }
            mListAdapter.notifyDataSetChanged();
            setPrice();
        }
    }

    /**
     * Request body for the save call. Its course list is the adapter's data and is cleared by
     * clean() after a successful save.
     */
    BodyParameterCoursePrescriptionSave reqBody = new BodyParameterCoursePrescriptionSave();
    /**
     * Payment popup, created lazily on the first non-caseManage submit and reused afterwards.
     */
    InputPopup payWayPop;

    @Override
    public void initView() {
        int function = getArguments().getInt("function", 0);//0默认模式
        if (function == 1) {
            rl_title.setVisibility(View.GONE);
        }
        // The button label follows the same caseManage check that opanCourseCheck uses to choose
        // between saving directly and collecting payment.
        if (UserDataUtils.getInstance().getOrgInfo().getCaseManage() == 1) {
            tv_check.setText("保存理疗");
        } else {
            tv_check.setText("保存收费");
        }
        mView.findViewById(R.id.tv_save).setVisibility(View.GONE);
        initShowRv();
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable.toString();
                // When a picked patient is attached and the name no longer matches theirs, the
                // form detaches from that patient. The id becomes 0, the phone row shows again and
                // the locked fields are re-enabled, so the form is submitted as a new patient.
                if (mPatientsInfo != null && mPatientsInfo.getId() > 0) {
                    if (!name.equals(mPatientsInfo.getUserName())) {
                        mPatientsInfo.setId(0);
                        setPhoneView(true);
                        setViewEnabled();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getListDoctor();
    }

    @Override
    protected void lazyInitData() {
        initLazyView();
        APPUtil.buriedPoint("201402800",mActivity);
    }

    public void initLazyView() {
        initDoctor();
    }

    /**
     * Binds each course item to a row and wires the delete and edit buttons. The adapter is given
     * reqBody.tcoursePriceList, the same list the event handler and save flow modify.
     */
    private void initShowRv() {
        (mListAdapter = new BaseAdapter<CoursePackageDetailBean, BaseViewHolder>(R.layout.item_course, reqBody.tcoursePriceList) {

            @Override
            protected void convert(BaseViewHolder helper, CoursePackageDetailBean ietmBean) {
                helper.setText(R.id.tv_name, ietmBean.getCourseName());
                helper.setText(R.id.tv_time, ietmBean.getDescs());
                helper.setText(R.id.tv_func, ietmBean.getTotalCount() + "");
                helper.setText(R.id.tv_jianmianjine, ietmBean.getCourseCount() + "");
                helper.setText(R.id.tv_state, "￥" + ietmBean.getOriginalPrice());
                helper.setText(R.id.tv_yifu, "￥" + ietmBean.getPrice());
                // Line total is price times course count, rounded to 2 places. For example, 12.5 ×
                // 3 gives 37.50. setPrice and opanCourseCheck round the same way.
                helper.setText(R.id.tv_jjine, "￥" + APPUtil.formatDouble4Down5Up(ietmBean.getPrice() * ietmBean.getCourseCount(), 2));
                helper.setText(R.id.tv_chengben, ietmBean.getNursingCycle() + "");

                helper.addOnClickListener(R.id.tv_del);
                helper.addOnClickListener(R.id.tv_edit);
            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (APPUtil.isDoubleClick()) {
                    return;
                }
                // The position and bean are stored before the switch so that editCourseService and
                // a later COURSE_SERVICE_OPAN_SUCCESS event know which row is being replaced.
                itemPosition = position;
                itemCourseBean = reqBody.tcoursePriceList.get(position);
                switch (view.getId()) {
                    case R.id.tv_del:
                        APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这个疗程嘛？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    // The position captured at click time is removed once the user
                                    // confirms, and the total is then recomputed.
                                    mListAdapter.remove(position);
                                    setPrice();
                                }
                            }
                        }).show();
                        break;
                    case R.id.tv_edit:
                        editCourseService();
                        break;
                }

            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(mListAdapter);
        rv_content.setBackgroundResource(R.color.gray_bg_t);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Patient picked from NewTag. An id above 0 means the form is bound to an existing patient.
     */
    PatientsInfo mPatientsInfo;

    /**
     * Locks the sex, phone and age inputs for a bound patient (non-zero id) and unlocks them
     * otherwise. A grey or dark age colour shows which state is active.
     */
    private void setViewEnabled() {
        if (mPatientsInfo != null && mPatientsInfo.getId() != 0) {
            radio_group.setEnabled(false);
            rb_yes.setEnabled(false);
            rb_no.setEnabled(false);
            et_phone.setEnabled(false);
            tv_age.setEnabled(false);
            tv_age.setTextColor(APPUtil.getColor(mContext, R.color.text_color_999));
        } else {
            radio_group.setEnabled(true);
            rb_yes.setEnabled(true);
            rb_no.setEnabled(true);
            et_phone.setEnabled(true);
            tv_age.setEnabled(true);
            tv_age.setTextColor(APPUtil.getColor(mContext, R.color.text_color_333));
        }

    }

    /**
     * Clearing et_name fires the name watcher. After a save, mPatientsInfo is already null, so the
     * watcher does nothing.
     */
    private void setViewEmpty() {
        et_name.setText("");
        et_phone.setText("");
        et_note.setText("");
        tv_age.setText("");
    }

    /**
     * Sums the rounded line totals, so rounding happens per line and not on the grand total. For
     * example, lines of 37.5 and 10.0 display as ￥47.5.
     */
    private void setPrice() {
        double price = 0;
        for (CoursePackageDetailBean lcBean : reqBody.tcoursePriceList) {
            price += APPUtil.formatDouble4Down5Up(lcBean.getPrice() * lcBean.getCourseCount(), 2);
        }
        tv_price.setText("￥" + price);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @OnClick({R.id.back, R.id.iv_add_patient, R.id.ll_add_pro_combo, R.id.ll_add_pro, R.id.tv_age, R.id.tv_doctor, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                mActivity.finish();
                break;
            case R.id.iv_add_patient:
                go2AddNewTag();
                break;
            case R.id.ll_add_pro:
                addCourseService();
                break;
            case R.id.ll_add_pro_combo:
                addCoursePackage();
                break;
            case R.id.tv_age:
                showChangeDialog();
                break;
            case R.id.tv_doctor:
                APPUtil.hideSystemKeyBoard(mActivity);
                showSelectDoctorBottomPopup();
                break;
            case R.id.tv_check:
                APPUtil.hideSystemKeyBoard(mActivity);
                opanCourseCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Bean of the row last tapped in the list, passed to AddProFragment for editing.
     */
    CoursePackageDetailBean itemCourseBean;

    /**
     * Opens AddProFragment in edit mode (function 1) with the tapped item and the whole current
     * list. The edited result returns through the event handler.
     */
    private void editCourseService() {
        Bundle bundle = new Bundle();
        bundle.putInt("function", 1);
        bundle.putParcelable("itemBean", itemCourseBean);
        bundle.putParcelableArrayList("mCourseList", (ArrayList<? extends Parcelable>) reqBody.tcoursePriceList);
        ContainerActivity.open(mActivity, AddProFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Opens AddProFragment in add mode (function 0) with the current list. The result comes back
     * as COURSE_SERVICE_OPAN_SUCCESS.
     */
    private void addCourseService() {
        Bundle bundle = new Bundle();
        bundle.putInt("function", 0);
        bundle.putParcelableArrayList("mCourseList", (ArrayList<? extends Parcelable>) reqBody.tcoursePriceList);
        ContainerActivity.open(mActivity, AddProFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Package picks are returned through COURSE_PACKAGE_SERVICE_LOAD_SUCCESS and merged by course
     * name.
     */
    private void addCoursePackage() {
        Bundle bundle = new Bundle();
        bundle.putInt("function", 0);
        ContainerActivity.open(mActivity, CourseProPackageFragment.class.getCanonicalName(), bundle);
    }

    /**
     * Request code 102 is the one onActivityResult checks to read the selected patient.
     */
    private void go2AddNewTag() {
        Intent intent = new Intent(mContext, NewTag.class);
        intent.putExtra("function", 2);
        startActivityForResult(intent, 102);
    }

    SelectDoctorBottomPopup selectDoctorBottomPopup;

    /**
     * The popup and its listener are built once. The popup shows only when the doctor list has
     * loaded and is non-empty, so a tap before getListDoctor succeeds does nothing.
     */
    private void showSelectDoctorBottomPopup() {
        if (selectDoctorBottomPopup == null) {
            selectDoctorBottomPopup = new SelectDoctorBottomPopup(mContext);
            selectDoctorBottomPopup.setOnItemClickListener(new SelectDoctorBottomPopup.onItemSelectListener() {
                @Override
                public void onPopupItemSelect(DoctorInfo item_info) {
                    tv_doctor.setText(item_info.getUserName());
                    doctorId = item_info.getId();
                }
            });
        }
        if (doctorInfoList != null && !doctorInfoList.isEmpty()) {
            selectDoctorBottomPopup.setDate(doctorInfoList);
            selectDoctorBottomPopup.showPopupWindow();
        }
    }

    private void showChangeDialog() {
        if (changAgeDialog == null) {

            changAgeDialog = new ChangAgeDialog(mContext);
            changAgeDialog.setConfirmClickListener(new ChangAgeDialog.ConfirmClickListener() {

                @Override
                public void ConfirmClick(String info) {
                    tv_age.setText(info);
                }
            });

            // The two unit options are added inside the null check, so ageList is filled exactly
            // once per fragment.
            TypeInfo Yeartymp = new TypeInfo();
            Yeartymp.setOptionName("岁");
            Yeartymp.setId(2000);
            ageList.add(Yeartymp);
            TypeInfo Monthtymp = new TypeInfo();

            Monthtymp.setOptionName("月");
            Monthtymp.setId(2000);
            ageList.add(Monthtymp);
            changAgeDialog.setData(ageList);
        }
        changAgeDialog.show();
    }

    /**
     * Validates in this order: name, then age, then a non-empty course list. Each failure shows a
     * message and returns before reqBody is touched.
     */
    private void opanCourseCheck() {
        String userName = et_name.getText().toString().trim();
        if ("".equals(userName)) {
            Toast.makeText(mContext, R.string.string69, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sex defaults to male when no radio button is checked. rb_yes maps to female and rb_no to
        // male, matching initPatietName.
        String sex = getResources().getString(R.string.uran_male);
        int radioButtonId = radio_group.getCheckedRadioButtonId();
        if (radioButtonId == R.id.rb_yes) {
            sex = getResources().getString(R.string.uran_female);
        } else if (radioButtonId == R.id.rb_no) {
            sex = getResources().getString(R.string.uran_male);
        }
        String phone = et_phone.getText().toString().trim();
        String agestr = tv_age.getText().toString().trim();

        if ("".equals(agestr)) {
            Toast.makeText(mContext, R.string.string47, Toast.LENGTH_SHORT).show();
            return;
        }

        // Expects age text of the form count-unit. The count is turned into a first-of-month birth
        // date counted back from today.
        String[] split = agestr.split("-");
        int oldnum = Integer.parseInt(split[0]);
        int year = DateUtil.getToYear();
        int month = DateUtil.getToMonth();
        String monthStr = "";
        // For a unit of 岁, only the year is used. An age of 5 in year Y gives (Y-5)-01-01.
        if ("岁".equals(split[1])) {
            int bYearNum = year - oldnum;
            monthStr = bYearNum + "-" + "01" + "-01";
        } else {
            // Months counted within the current year. For example, 3 months in month 7 gives
            // Y-04-01, with a single-digit month padded with 0.
            if (month > oldnum) {
                int bMonthNum = month - oldnum;
                if (bMonthNum < 10) {
                    monthStr = year + "-" + "0" + bMonthNum + "-01";
                } else {
                    monthStr = year + "-" + bMonthNum + "-01";
                }
            } else {
                // Otherwise the count wraps into the previous year. For example, 5 months in month
                // 2 gives 12 - 5 + 2 = 9, so (Y-1)-09-01.
                int bYearNum = year - 1;
                int bMonthNum = 12 - oldnum + month;
                if (bMonthNum < 10) {
                    monthStr = bYearNum + "-" + "0" + bMonthNum + "-01";
                } else {
                    monthStr = bYearNum + "-" + bMonthNum + "-01";
                }
            }
        }
        String bachelorTime = monthStr + " 01:01:01";
        // The course list is checked only after the age has been parsed.
        if (reqBody.tcoursePriceList.isEmpty()) {
            ToastUtils.showShort(mContext,"请添加疗程服务！");
            return;
        }
        String disease = et_note.getText().toString().trim();
        String doctorStr = tv_doctor.getText().toString().trim();
        // The doctor name sent is whatever tv_doctor shows, paired with doctorId from initDoctor
        // or the popup.
        reqBody.createUserId =doctorId;
        reqBody.createUserName =doctorStr;
        reqBody.illnessTreatment =disease;
        reqBody.patientBirthday =bachelorTime;
        reqBody.patientPhone =phone;
        reqBody.patientSex =sex;
        reqBody.patientUserName =userName;
        // A null patientUserId sends the patient as new. A bound patient is sent by id.
        if (mPatientsInfo != null && mPatientsInfo.getId() > 0) {
            reqBody.patientUserId =mPatientsInfo.getId();
        } else {
            reqBody.patientUserId =null;
        }
        double totalMoney = 0;
        for (CoursePackageDetailBean lcBean : reqBody.tcoursePriceList) {
            // Each item's id is cleared before sending. The total is summed with the same per-line
            // rounding as setPrice.
            lcBean.setId(null);
            totalMoney += APPUtil.formatDouble4Down5Up(lcBean.getPrice() * lcBean.getCourseCount(), 2);
        }
        reqBody.totalPrice =(totalMoney);

        // Both amounts are zeroed here. The payment popup callback overwrites them before saving
        // in the charging flow.
        reqBody.payPrice =(0);
        reqBody.deratePrice =(0);
        if (UserDataUtils.getInstance().getOrgInfo().getCaseManage() == 1) {
            //理疗
            saveCoursePrescription();
        } else {
            //收费
            payCoursePrescription();
        }
    }

    /**
     * 结算
     */
    private void payCoursePrescription() {
        if (payWayPop == null) {
            payWayPop = new InputPopup(mContext);
            payWayPop.setCompeleteCallBack(new InputPopup.compeleteCallBack() {
                @Override
                public void CallBack(ReceptionRootBean.ListBean item, String remark) {
                    // The payment method arrives as a string and is parsed to an int. The paid and
                    // waived amounts come from the popup's item, after which the save request is
                    // sent.
                    reqBody.payMent =(Integer.parseInt(item.getPayment()));
                    reqBody.payPrice =(item.getPayMoney());//实际收款
                    reqBody.deratePrice =(item.getDerateMoney());//抹零金额
                    saveCoursePrescription();
                }

                @Override
                public void ScanQCCode() {
                }
            });
        }
        // A fresh item carrying the current total is passed on each show, so the popup reflects
        // any list changes since its last use.
        ReceptionRootBean.ListBean bean = new ReceptionRootBean.ListBean();
        bean.setTotalMoney(reqBody.totalPrice);
        payWayPop.setItem(bean);
        payWayPop.showPopupWindow();
    }

    List<DoctorInfo> doctorInfoList = new ArrayList<>();
    BaseAdapter mListAdapter;
    /**
     * Row being edited. -1 means none, and it is reset after a replacement event.
     */
    int itemPosition = -1;


    /**
     * Shows a loading dialog and sends reqBody. On success, it broadcasts COURSE_SAVE_SUCCESS,
     * closes the payment popup if present and resets the form.
     */
    private void saveCoursePrescription() {
        MaterialDialog materialDialog = APPUtil.getLoadingDialog(mContext,"","加载中...");
        materialDialog.show();
        HttpUtils.getInstance().saveCoursePrescription(reqBody, new BaseObserver<CourseResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(CourseResultBean tResult) {
                ToastUtils.showShort(mContext,"开疗程成功！");
                APPUtil.post(new EventCenter(C.CODE.COURSE_SAVE_SUCCESS));
                if (payWayPop != null) {
                    payWayPop.dismiss();
                }
                // The patient is cleared before setViewEnabled so the locked fields unlock. The
                // list is refreshed after reqBody.clean() so the emptied course list is shown.
                mPatientsInfo = null;
                reqBody.clean();
                mListAdapter.notifyDataSetChanged();
                setViewEmpty();
                setViewEnabled();
                setPhoneView(true);
                setPrice();
            }
            // The loading dialog is dismissed here rather than in onHandleSuccess, so it closes
            // whenever the request ends.
            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if (materialDialog!=null&&materialDialog.isShowing()){
                    materialDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests page 1 with a page size of 999999 so the whole doctor list of the user's
     * organisation arrives in one call. The list replaces doctorInfoList on success.
     */
    private void getListDoctor() {
        HttpUtils.getInstance().getDoctorsInfo(1, 999999, UserDataUtils.getInstance().getUserInfo().getOrgId().longValue(), new BaseObserver<ParseDoctorsList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseDoctorsList objects) {
                doctorInfoList = objects.getList();
            }
        });
    }

    /**
     * The logged-in user is the default doctor until another is picked.
     */
    private void initDoctor() {
        tv_doctor.setText(UserDataUtils.getInstance().getUserInfo().getUserName());
        doctorId = UserDataUtils.getInstance().getUserInfo().getId();
    }

    /**
     * Only request 102 with returned data is handled, and resultCode is not checked. Only the
     * first selected patient is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && data != null) {
            Serializable serializable = data.getSerializableExtra("listSelectedPatient");
            if (serializable != null) {
                List<PatientsInfo> listSelectedPatient = (List<PatientsInfo>) serializable;
                if (listSelectedPatient.size() > 0) {
                    initPatietName(listSelectedPatient.get(0));
                    // Posted to the application handler to run after this callback. It clears the
                    // isSelected flag on every patient in the cached list.
                    SampleApplication.getIntance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            //列表改变
                            List<PatientsInfo> mPatientList = UserDataUtils.getInstance().getPatientsLists();
                            if (mPatientList == null) {
                                return;
                            }
                            if (mPatientList.size() > 0) {
                                for (PatientsInfo info : mPatientList) {
                                    info.setIsSelected(0);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The parameter shadows the field and is stored into it, so the name watcher compares later
     * edits against this patient.
     */
    private void initPatietName(PatientsInfo mPatientsInfo) {
        this.mPatientsInfo = mPatientsInfo;
        et_name.setText(mPatientsInfo.getUserName());
        et_phone.setText(mPatientsInfo.getPhone());
        String formatBirthday = APPUtil.getFormatBirthday_(mPatientsInfo.getBirthday());
        tv_age.setText(formatBirthday);
        // Only 男 selects rb_no (male). Any other value, including null, selects rb_yes.
        if ("男".equals(mPatientsInfo.getSex())) {
            radio_group.check(R.id.rb_no);
        } else {
            radio_group.check(R.id.rb_yes);
        }
        setViewEnabled();
        et_note.setFocusable(true);
        et_note.requestFocus();
        // The phone row is hidden only when the picked patient has no phone. Otherwise it keeps
        // its current visibility.
        if (TextUtils.isEmpty(mPatientsInfo.getPhone())) {
            setPhoneView(false);
        }
    }

    /**
     * Toggles the phone input row together with its divider line.
     */
    private void setPhoneView(boolean showEditPhone) {
        ll_phone.setVisibility(showEditPhone ? android.view.View.VISIBLE : View.GONE);
        iv_phone_line.setVisibility(showEditPhone ? android.view.View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_course;
    }

    /**
     * Returning true opts this fragment into event bus delivery, which onEventMainThread depends
     * on.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


}
