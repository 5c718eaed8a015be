/*
 * Checks the supplier form and sends it to addSupplierOrg, closing only when the request succeeds,
 * so a failed request keeps the typed values.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * Adds one of the clinic's own suppliers: its name, contact and phone. SupplierManagementActivity
 * shows it on return.
 */
public class AddSupplierActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        // No toolbar is given; the layout's own back view closes the screen.
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_add_supplier;
    }

    @Override
    protected void init() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.confirm).setOnClickListener(v -> save());
    }

    private void save() {
        String orgName = ((EditText) findViewById(R.id.et_org_name)).getText().toString().trim();
        String userName = ((EditText) findViewById(R.id.et_user_name)).getText().toString().trim();
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        // All three inputs are trimmed, and name and contact are checked first with an early
        // return, so only the first problem is reported.
        if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(mContext, "请填写供应商名称和联系人");
            return;
        }
        if (!APPUtil.isMobile(phone)) {
            ToastUtils.showShort(mContext, "请编辑正确的手机号！");
            return;
        }
        HttpUtils.getInstance().addSupplierOrg(orgName, userName, phone, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(mContext, "添加成功！");
                finish();
            }
        });
    }
}
