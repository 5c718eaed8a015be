/*
 * Shows an existing patient's details in an editable form and saves or deletes that patient on the
 * server. The incoming "patientinfo" extra fills the form in init(). The tag editor is opened for
 * result and replaces the held patient when it returns. Saving validates name, sex and birthday in
 * that order, sends the edited values with the patient's id, and returns the server's copy as the
 * result. The "function" extra changes behaviour: 0 opens the tag editor immediately, and 2 hides
 * the delete control.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterAddPatient;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.WheelPickerLayout;

public class EditPatientActivity extends BaseActivity implements
        WheelPickerLayout.PickerClickListener {

    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.name)
    EditText etName;
    @BindView(R.id.sexgroup)
    RadioGroup sexGroup;
    @BindView(R.id.phone)
    EditText etPhone;
    @BindView(R.id.guominshi)
    EditText etGuomin;
    @BindView(R.id.address)
    EditText etAddress;
    @BindView(R.id.et_miaoshu)
    EditText et_miaoshu;
    @BindView(R.id.tv_right_func)
    TextView tv_right_func;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    /**
     * Patient currently being edited. It is replaced wholesale when the tag editor returns, and
     * its id and register time feed the save request.
     */
    PatientsInfo pi;
    /**
     * The sheet and its picker are created together on the first birthday click and reused
     * afterwards. onCancel and onSubmit rely on the sheet already existing.
     */
    private BottomSheetDialog mSheetDialog;
    private WheelPickerLayout mView;
    /**
     * Request code for the tag editor, checked again in onActivityResult.
     */
    public static final int TAGS = 9950;

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "PatientsDetailEdit");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "PatientsDetailEdit");
    }

    /**
     * With "function" equal to 0 (the default is 1), the activity's own intent is retargeted at
     * PatientAddTagActivity and started for result before the normal setup runs. Because the same
     * intent object is reused, its extras, including "patientinfo", are still there when init()
     * reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("function", 1) == 0) {
            Intent intent12 = getIntent();
            intent12.setClass(this, PatientAddTagActivity.class);
            startActivityForResult(intent12, TAGS);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The "patientinfo" extra is required: every later line dereferences pi.
        pi = getIntent().getParcelableExtra("patientinfo");
        etName.setText(pi.getUserName());

        // Keeps only the first ten characters of the stored birthday, for example "1990-05-12
        // 10:20:30" becomes "1990-05-12". A non-empty birthday shorter than ten characters would
        // throw here.
        String bir = TextUtils.isEmpty(pi.getBirthday()) ? "" : pi.getBirthday().substring(0,10);
        birthday.setText(bir);
        etPhone.setText(pi.getPhone());
        String address = "";
        if (!TextUtils.isEmpty(pi.getRegionName())) {
            address = pi.getRegionName().replace(",", " ");
        } else {
            address = pi.getAddress();
        }
        etAddress.setText(pi.getAddress());
        etGuomin.setText(pi.getAllergy());
        // Only the exact value "男" selects radioButton4. Any other value, null included, selects
        // radioButton3.
        if ("男".equals(pi.getSex())) {
            sexGroup.check(R.id.radioButton4);
        } else {
            sexGroup.check(R.id.radioButton3);
        }
        tv_tag.setText(pi.getTags());
        et_miaoshu.setText(pi.getMemo());
        // Mode 2 hides the control that triggers delPatient, so deletion is unavailable there.
        if (2 == getIntent().getIntExtra("function", 1)) {
            findViewById(R.id.tv_right_func).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getView() {
        return R.layout.activity_edit_patient;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    /**
     * A single handler for five views, dispatched by id.
     */
    @OnClick({R.id.birthday, R.id.back, R.id.save, R.id.tv_tag, R.id.tv_right_func})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birthday:
                showBottomDialog(System.currentTimeMillis());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.save:
                addPatient();
                break;
            case R.id.tv_tag:
                // Passes the current pi to the tag editor. The edited patient comes back through
                // onActivityResult under TAGS.
                Intent i = creatIntent();
                i.setClass(this, PatientAddTagActivity.class);
                startActivityForResult(i, TAGS);
                break;
            case R.id.tv_right_func:
                delPatient();
                break;
        }
    }

    private Intent creatIntent() {
        Intent i = new Intent();
        i.putExtra("patientinfo", pi);
        return i;
    }

    /**
     * Request code 100 finishes this screen whatever the result. A TAGS result is applied only
     * with RESULT_OK and non-null data, so a cancelled tag edit keeps the current patient and its
     * tags unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                finish();
                break;
            case TAGS:
                if (resultCode == RESULT_OK && data != null) {
                    pi = data.getParcelableExtra("patientinfo");
                    tv_tag.setText(pi.getTags());
                }
                break;
        }
    }

    /**
     * Asks for confirmation first and sends the delete only on the positive button. The screen
     * closes with RESULT_OK and posts DEL_PATIENT_SUCCESS only when the server answers with the
     * exact string "true". Any other answer leaves the screen open with no message.
     */
    private void delPatient() {
        APPUtil.getConfirmDialog(mContext, "删除", "确认删除该患者嘛？",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which.equals(DialogAction.POSITIVE)) {
                            HttpUtils.getInstance().delPatient(new BodyParameterAddPatient(Integer.valueOf(pi.getId())), new BaseObserver<String>((Activity) mContext) {
                                @Override
                                protected void onHandleSuccess(String string) {
                                    if ("true".equals(string)) {
                                        ToastUtils.showLong(mContext, "删除成功！");
                                        APPUtil.post(new EventCenter(C.CODE.DEL_PATIENT_SUCCESS));
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                        }
                    }
                }).show();
    }


    // 保存患者信息
    private void addPatient() {
        // Each check returns after its own toast, so the user sees only the first failure: empty
        // name, then missing sex, then empty birthday.
        String name = etName.getText().toString().trim();
        if ("".equals(name)) {
            Toast.makeText(this, R.string.string69, Toast.LENGTH_SHORT).show();
            return;
        }
        String birth = birthday.getText().toString().trim();
        // Starts as male and is replaced by the checked button. A checked id that matches none of
        // the listed ones keeps the male default.
        String sex = getResources().getString(R.string.uran_male);
        int radioButtonId = sexGroup.getCheckedRadioButtonId();
        if (radioButtonId == -1 || radioButtonId == R.id.imageView6 || radioButtonId == R.id.imageView7) {
            Toast.makeText(this, getResources().getString(R.string.string68),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (radioButtonId == R.id.radioButton3) {
            sex = getResources().getString(R.string.uran_female);
        } else if (radioButtonId == R.id.radioButton4) {
            sex = getResources().getString(R.string.uran_male);
        }
        if ("".equals(birth)) {
            Toast.makeText(this, R.string.string47, Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String guominshi = etGuomin.getText().toString().trim();
        String tag = tv_tag.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String memo = et_miaoshu.getText().toString().trim();
        // A date without a time gets a fixed time appended, for example "1990-05-12" becomes
        // "1990-05-12 10:20:30". A value already containing ":" is sent as is.
        if (!birth.contains(":")) {
            birth += " 10:20:30";
        }
        // The loading dialog is dismissed in onEndNetwork, not in onHandleSuccess, so it closes on
        // the failure path too.
        final MaterialDialog loadingDialog = APPUtil.getLoadingDialog(mContext, "", "加载中...");
        loadingDialog.show();
        HttpUtils.getInstance().addPatient(new BodyParameterAddPatient(memo, name,
                sex, birth,
                phone, address, tag, guominshi, pi.getId()), new BaseObserver<PatientsInfo>(mActivity) {
            @Override
            protected void onHandleSuccess(PatientsInfo patientsInfo) {
                // The register time is copied from the held patient onto the returned one before
                // it is handed back. A null response does nothing, and the screen stays open.
                if (patientsInfo != null) {
                    patientsInfo.setRegisterTime(pi.getRegisterTime());
                    go2Detail(patientsInfo);
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The intent only carries the updated patient back as result data; setResult does not start
     * PatientsDetail.
     */
    private void go2Detail(PatientsInfo pi) {
        Toast.makeText(this, "修改成功！", Toast.LENGTH_SHORT).show();
        Intent i = new Intent(this, PatientsDetail.class);
        i.putExtra("patientinfo", pi);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * The first call fixes the picker range from "1918-01-01 00:00" to the current time, and that
     * upper bound is not recomputed on later opens. Later calls only reset the picker with
     * reCover(). Every call then positions the picker at t, which the birthday click sets to the
     * current time.
     */
    private void showBottomDialog(long t) {
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(this);
            mView = new WheelPickerLayout(this);
            String nowString = APPUtil.getFormatTime("yyyy-MM-dd HH:mm");
            mView.setPickerTime("1918-01-01 00:00", nowString, nowString, 0);
            mView.setTitle("请选择日期");
            mSheetDialog.setContentView(mView);
            mView.setWheelPickerClickListener(this);
        } else {
            mView.reCover();
        }
        mView.setTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm", t));
        mSheetDialog.show();
    }

    @Override
    public void onCancel() {
        mSheetDialog.dismiss();
    }

    /**
     * The picker reports a long, which is formatted through its string form to become the birthday
     * text.
     */
    @Override
    public void onSubmit(Long aLong) {
        birthday.setText(APPUtil.formatLongStringTime(aLong + ""));
        mSheetDialog.dismiss();
    }
}
