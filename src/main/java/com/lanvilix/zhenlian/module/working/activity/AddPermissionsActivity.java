/*
 * Opens for a new role or an existing one and, in edit mode, fills the name from the role. It then
 * loads the role_permission options and ticks those whose code is in the role's comma-separated
 * menu codes. On save it collects the ticked codes, joins them with commas, and sends them to
 * roleSave with the name and the role's id (null for a new role), closing only on success.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.UserRoleBean;
import com.lanvilix.zhenlian.module.working.adapter.SelectMultiTypeAdapter;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds a role, or edits the one it is given: its name and the permissions (dictionary
 * "role_permission") it grants.
 */
public class AddPermissionsActivity extends BaseActivity {
    /**
     * The adapter is built on this same list, so the load refills it in place and notifies rather
     * than replacing it; save reads the ticks from it.
     */
    private final List<TypeInfo> permissions = new ArrayList<>();
    private SelectMultiTypeAdapter permissionAdapter;
    private EditText etName;
    private UserRoleBean role;

    /**
     * @param isAdd true to add a role, false to edit role
     */
    public static void opan(Activity activity, boolean isAdd, UserRoleBean role) {
        // The role goes in as an extra and is read back with getSerializableExtra, so it must be
        // Serializable; for an add it may be null.
        Intent intent = new Intent(activity, AddPermissionsActivity.class);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("UserRoleBean", role);
        activity.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_add_permissions;
    }

    @Override
    protected void init() {
        // Without the extra the screen is in add mode. In edit mode a missing role leaves the name
        // empty, and save then sends a null id, as for an add.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
        role = isAdd ? null : (UserRoleBean) getIntent().getSerializableExtra("UserRoleBean");
        ((TextView) findViewById(R.id.tv_title)).setText(isAdd ? "添加角色" : "编辑角色");
        etName = findViewById(R.id.et_name);
        if (role != null) {
            etName.setText(role.getRoleName());
        }
        permissionAdapter = new SelectMultiTypeAdapter(permissions);
        RecyclerView rvPermission = findViewById(R.id.rv_role);
        rvPermission.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPermission.setAdapter(permissionAdapter);
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        HttpUtils.getInstance().loadTypeInfo("role_permission", new BaseObserver<List<TypeInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<TypeInfo> result) {
                permissions.clear();
                if (result != null) {
                    // Menu codes are split on commas without trimming: "A,B" gives the list [A,
                    // B], and an option is ticked only when its code equals one entry exactly.
                    List<String> granted = role == null || role.getMenuCodes() == null
                            ? new ArrayList<>() : Arrays.asList(role.getMenuCodes().split(","));
                    for (TypeInfo info : result) {
                        info.setSelected(granted.contains(info.getOptionCode()));
                    }
                    permissions.addAll(result);
                }
                permissionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        List<String> codes = new ArrayList<>();
        // Codes keep the list's order, so ticking the first and third of options A, B, C sends
        // "A,C". Before the load returns the list is empty, so save reports that no permission is
        // chosen.
        for (TypeInfo info : permissions) {
            if (info.isSelected()) {
                codes.add(info.getOptionCode());
            }
        }
        if (name.isEmpty()) {
            ToastUtils.showShort(mContext, "请输入角色名称");
        } else if (codes.isEmpty()) {
            ToastUtils.showShort(mContext, "请选择权限");
        } else {
            HttpUtils.getInstance().roleSave(role == null ? null : role.getId(), name, TextUtils.join(",", codes),
                    new BaseObserver<String>(mActivity) {
                        @Override
                        protected void onHandleSuccess(String result) {
                            ToastUtils.showShort(mContext, "保存成功！");
                            finish();
                        }
                    });
        }
    }
}
