/*
 * Runs two independent actions for one course record. tv_send asks the server to text a code using
 * the passed check-off body. tv_confirm posts whatever code was typed under PHONE_CODE_SUCCESS and
 * closes the screen. The screen never verifies the code itself, and confirm does not require that
 * send was tapped first.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseChecked;
import com.lanvilix.zhenlian.module.working.bean.CourseRecordResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * SMS check-off: sends the patient of the course record a code, takes the code the patient reads
 * out and hands it back as event 677.
 */
public class CourseCheckPhoneCodeActivity extends BaseActivity {
    private EditText et_code;

    /**
     * item and body travel as Serializable extras; init casts both back and reads item's patient
     * name and phone without a null check, so callers must pass a non-null item.
     */
    public static void opan(Activity activity, CourseRecordResultBean.ListBean item, BodyParameterCourseChecked body) {
        Intent intent = new Intent(activity, CourseCheckPhoneCodeActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("body", body);
        activity.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_course_check_phone_code;
    }

    @Override
    protected void init() {
        CourseRecordResultBean.ListBean item = (CourseRecordResultBean.ListBean) getIntent().getSerializableExtra("item");
        BodyParameterCourseChecked body = (BodyParameterCourseChecked) getIntent().getSerializableExtra("body");
        et_code = findViewById(R.id.et_code);
        ((TextView) findViewById(R.id.tv_phone)).setText(item.getPatientUserName() + "  " + item.getPatientPhone());
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Every tap fires a new request with the same body. On success it only shows a toast, so
        // the typed code is not compared with anything here.
        findViewById(R.id.tv_send).setOnClickListener(v -> HttpUtils.getInstance().sendCourseSmsCode(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(mContext, "验证码已发送");
            }
        }));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The same blank-input guard as the QR check-off screen, with its own prompt: a
            // trimmed empty code stops here and nothing is posted.
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(mContext, "请输入验证码");
                return;
            }
            // The code goes out as the event payload, and the screen closes right after posting.
            APPUtil.post(new EventCenter<>(C.CODE.PHONE_CODE_SUCCESS, code));
            finish();
        });
    }
}
