/*
 * Loads the roles the user may assign into a three-column grid where tapping an item picks it. It
 * then checks the name, the phone and the picked role, sends them to addUser, and closes only on
 * success.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.UserRoleBean;
import com.lanvilix.zhenlian.module.working.adapter.RoleSelectAdapter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加用户: a name, a phone (the login name) and one of the roles.
 */
public class AddUserActivity extends BaseActivity {
    /**
     * This list is shared with the adapter, so the load refills it in place and notifies; the
     * picked index is a position in this list.
     */
    private final List<UserRoleBean> roles = new ArrayList<>();
    private RoleSelectAdapter roleAdapter;
    private EditText etName;
    private EditText etPhone;

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_add_user;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加用户");
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        roleAdapter = new RoleSelectAdapter(R.layout.item_textview_select, roles);
        // The adapter keeps one picked position and a child tap replaces it, so only one role can
        // be chosen.
        roleAdapter.setOnItemChildClickListener((adapter, view, position) -> roleAdapter.setIndex(position));
        RecyclerView rvRole = findViewById(R.id.rv_role);
        rvRole.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvRole.setAdapter(roleAdapter);
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        HttpUtils.getInstance().loadByUser(new BaseObserver<List<UserRoleBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<UserRoleBean> result) {
                roles.clear();
                if (result != null) {
                    roles.addAll(result);
                }
                roleAdapter.notifyDataSetChanged();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showShort(mContext, "请输入姓名");
        } else if (!APPUtil.isMobile(phone)) {
            ToastUtils.showShort(mContext, "请输入正确的手机号");
        } else if (roleAdapter.getIndex() < 0) {
            ToastUtils.showShort(mContext, "请选择角色");
        } else {
            // The role's id, not its name, is sent, looked up by the picked position.
            HttpUtils.getInstance().addUser(name, phone, roles.get(roleAdapter.getIndex()).getId(), new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String result) {
                    ToastUtils.showShort(mContext, "添加成功！");
                    finish();
                }
            });
        }
    }
}
