/*
 * Shows how many branches can still be added, then checks the form and sends it to addChildClinic.
 * The screen closes only when the request succeeds, so on any failure the typed values stay for
 * another try.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * 添加诊所: a branch of the chain, its owner and the owner's phone, which activates it. Takes the
 * seats left ("surplusSeatCount").
 */
public class AddClinicActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_add_clinic;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加诊所");
        ((TextView) findViewById(R.id.tv_toast)).setText(String.format("剩余可添加分店数：%d", getIntent().getIntExtra("surplusSeatCount", 0)));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        String orgName = ((EditText) findViewById(R.id.et_org_name)).getText().toString().trim();
        String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        // All three inputs are trimmed, and the clinic name and owner are checked before the
        // phone, so only the first problem is reported.
        if (orgName.isEmpty() || name.isEmpty()) {
            ToastUtils.showShort(mContext, "请输入诊所名称和负责人");
        } else if (!APPUtil.isMobile(phone)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
        } else {
            // BaseObserver is handed the activity; onHandleSuccess is the only outcome handled
            // here.
            HttpUtils.getInstance().addChildClinic(orgName, name, phone, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String result) {
                    ToastUtils.showShort(mContext, "添加成功！");
                    finish();
                }
            });
        }
    }
}
