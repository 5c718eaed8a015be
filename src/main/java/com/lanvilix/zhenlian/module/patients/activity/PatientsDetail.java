/*
 * Shows one patient's details, read from a PatientsInfo passed in the launching Intent under
 * "patientinfo", and sends taps to screens for editing, calling, the medical record, a
 * prescription and NdfSelectActivity. Most of these screens get the same patient through
 * creatIntent. The field pi is the shared state: init reads it, initView renders it, and a
 * successful return from the editor (request code 9527) replaces it, redraws the screen and
 * updates the cached patient list. Launched with "function" equal to 1, the screen tries to jump
 * straight to NdfSelectActivity and finishes if that works. hidePage decides whether the
 * prescription and go2URAN entries are visible.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.config.ConfigDatas;
import com.lanvilix.zhenlian.module.my.activity.NdfSelectActivity;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.List;

import lib.itkr.comm.utils.AppUtils;

/**
 * 患者详情
 */
public class PatientsDetail extends BaseActivity {

    @BindView(R.id.headicon)
    ImageView ivHeadicon;
    @BindView(R.id.patientname)
    TextView tvName;
    @BindView(R.id.age)
    TextView tvAge;
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.bingzheng)
    TextView tvBingZheng;

    @BindView(R.id.tv_tags)
    TextView tv_tags;
    @BindView(R.id.kaichufang)
    LinearLayout kaichufang;

    @BindView(R.id.go2URAN)
    LinearLayout go2URAN;
    /**
     * Current patient. It is set in init and replaced after an edit; initView and go2URAN
     * dereference it, so it must be non-null when they run.
     */
    PatientsInfo pi;

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so start and end of this
        // screen are matched.
        UMengUtil.onPageStart(mContext, "PatientsDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "PatientsDetail");
    }

    @Override
    protected int getView() {
        return R.layout.activity_patientdetail;
    }

    @Override
    protected Toolbar getToolbar() {
        // No Toolbar is supplied; leaving the screen goes through the R.id.back view handled in
        // onViewClicked.
        return null;
    }

    @OnClick({R.id.back, R.id.ll_tags, R.id.tv_call_phone, R.id.go2MedicalRecord, R.id.ll_edit, R.id.rl_info, R.id.confirm,
            R.id.kaichufang, R.id.go2URAN})
    public void onViewClicked(View v) {
        // The tags row opens the editor with function 0, while edit, confirm and the info area all
        // use function 1; both use request code 9527 so onActivityResult can pick up the edited
        // patient.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_tags:
                go2EditPatientActivity(0);
                break;
            case R.id.tv_call_phone:
                callPhone();
                break;
            case R.id.ll_edit:
            case R.id.confirm:
            case R.id.rl_info:
                go2EditPatientActivity(1);
                break;
            case R.id.go2MedicalRecord:
                go2MedicalRecord();
                break;
            case R.id.kaichufang:
                go2Prescription();
                break;
            case R.id.go2URAN:
                go2URAN();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to request code 100 closes this screen as well.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == 9527) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The edited patient returns under the same "patientinfo" key that creatIntent
                    // writes, and the views are redrawn at once.
                    pi = data.getParcelableExtra("patientinfo");
                    initView();
                    // Posted to the application handler so the cache update runs after this
                    // callback. A null or empty list is left untouched, and only the first entry
                    // whose id equals pi's id is replaced.
                    SampleApplication.getIntance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            List<PatientsInfo> patientsInfoList = UserDataUtils.getInstance().getPatientsLists();
                            if (patientsInfoList != null && patientsInfoList.size() > 0) {
                                for (int i = 0; i < patientsInfoList.size(); i++) {
                                    if (patientsInfoList.get(i).getId() == pi.getId()) {
                                        UserDataUtils.getInstance().getPatientsLists().set(i, pi);
                                        break;
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // RESULT_OK with no data also closes the screen.
                    finish();
                }
            }
        }
    }

    private void callPhone() {
        // The number is read from the displayed text, so it is whatever initView last rendered
        // rather than a fresh read of pi.
        String phone = tvPhone.getText().toString();
        // An empty or non-mobile number stops here with a toast, and no call is started.
        if (TextUtils.isEmpty(phone) || !APPUtil.isMobile(phone)) {
            ToastUtils.showShort(mContext, "请编辑正确的手机号！");
            return;
        }
        AppUtils.callPhone(mContext, phone);
    }

    /**
     * 编辑基本信息
     */
    private void go2EditPatientActivity(int function) {
        Intent intent = creatIntent();
        intent.setClass(PatientsDetail.this, EditPatientActivity.class);
        // The function value is passed through unchanged: 0 from the tags row, 1 from the edit,
        // confirm and info views.
        intent.putExtra("function", function);
        startActivityForResult(intent, 9527);
    }

    private void go2MedicalRecord() {
        Intent intent = creatIntent();
        intent.setClass(PatientsDetail.this, MedicalRecord.class);
        startActivity(intent);
    }

    private boolean go2URAN() {
        // Returns true only when navigation was started; init uses this result to decide whether
        // to finish.
        String phone = pi.getPhone();
        if (TextUtils.isEmpty(phone) || !APPUtil.isMobile(phone)) {
            ToastUtils.showLong(mContext, "请修改患者的手机号为有效手机号！");
            return false;
        }
        Intent intent = creatIntent();
        intent.setClass(PatientsDetail.this, NdfSelectActivity.class);
        startActivity(intent);
        return true;
    }

    private void go2Prescription() {
        // The patient is handed over directly, not through creatIntent.
        OpenPerscriptionAcitivity.open(mActivity, pi);
    }

    /**
     * 创建intent传递bean
     */
    private Intent creatIntent() {
        Intent intent = new Intent();
        intent.putExtra("patientinfo", pi);
        return intent;
    }

    @Override
    protected boolean onBackEvent() {
        // When the launcher flagged a newly added patient, result code 100 is set before the base
        // back handling runs.
        boolean isAdd = getIntent().getBooleanExtra("addpatinet", false);
        if (isAdd) {
            setResult(100);
        }
        return super.onBackEvent();
    }

    @Override
    protected void init() {
        pi = getIntent().getParcelableExtra("patientinfo");
        // The default of -1 means a normal detail view; only 1 triggers the direct jump.
        int function = getIntent().getIntExtra("function", -1);
        if (function == 1) {
            // With an invalid phone, go2URAN shows a toast and returns false, so the page stays
            // open. In both cases initView still runs, because finish does not return from this
            // method.
            if (go2URAN()) {
                finish();
            }
        }
        initView();
    }

    private void initView() {
        // Any sex value other than the uran_male string, including null, gets the second icon.
        if (getString(R.string.uran_male).equals(pi.getSex())) {
            ivHeadicon.setBackgroundResource(R.drawable.huanzh_nan);
        } else {
            ivHeadicon.setBackgroundResource(R.drawable.toux_nvz);
        }
        tvName.setText(pi.getUserName());
        // The age line is the string23 text followed by the formatted birthday.
        tvAge.setText(getString(R.string.string23).concat(APPUtil
                .getFormatBirthday(pi.getBirthday())));
        tvPhone.setText(pi.getPhone() + "");

        String address;
        String regionName = pi.getRegionName();
        if (!TextUtils.isEmpty(regionName)) {
            address = regionName.replace(",", " ");
        } else {
            address = pi.getAddress();
        }
        tvAddress.setText(pi.getAddress());

        tvBingZheng.setText(pi.getMemo());

        tv_tags.setText(pi.getTags());
        hidePage();
    }

    public void hidePage() {
        // Net effect: prescription is shown only when the permission entry is present and neither
        // no-organisation visit flag is set. The first check only hides and the else-if re-shows,
        // so the outcome does not depend on the view's earlier visibility.
        if (!UserDataUtils.getInstance().getPermissionsList().contains("\":\"prescription")) {
            kaichufang.setVisibility(View.GONE);
        }
// 无机构在线问诊与面诊都不显示
        if (UserDataUtils.getInstance().isDoctorVisitsNoSelectOrg() ||
                UserDataUtils.getInstance().isDoctorOnlineNoSelectOrg()) {
            kaichufang.setVisibility(View.GONE);
        } else if (UserDataUtils.getInstance().getPermissionsList().contains("\":\"prescription")) {
            kaichufang.setVisibility(View.VISIBLE);
        }

        // Slot 11 of homeModelShowArr controls the go2URAN entry; this method only ever hides it.
        if (!ConfigDatas.homeModelShowArr[11]) {
            go2URAN.setVisibility(View.GONE);
        }
    }
}
