/*
 * Collects a check-off code typed by staff and posts it on the app event bus under
 * QR_CODE_CHECK_SUCCESS, then closes. The screen does not check the code itself; the screen that
 * receives the event acts on it. The function and body extras that opan attaches are not read in
 * init.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseChecked;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;

/**
 * WeChat check-off: takes the check-off code the patient's WeChat shows for the course and hands
 * it back as event 679.
 */
public class CourseCheckActivity extends BaseActivity {
    private EditText et_code;

    /**
     * Starts the screen, with body put into the intent as a Serializable extra.
     */
    public static void opan(Activity activity, int function, BodyParameterCourseChecked body) {
        Intent intent = new Intent(activity, CourseCheckActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("body", body);
        activity.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_course_check;
    }

    @Override
    protected void init() {
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The input is trimmed first, so a code of only spaces counts as blank; a blank code
            // shows a toast and keeps the screen open, so no empty code is ever posted.
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(mContext, "请输入核销码");
                return;
            }
            // The code travels as the event payload; finish runs only after the post.
            APPUtil.post(new EventCenter<>(C.CODE.QR_CODE_CHECK_SUCCESS, code));
            finish();
        });
    }
}
