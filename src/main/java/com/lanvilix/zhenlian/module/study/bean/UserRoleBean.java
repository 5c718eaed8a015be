package com.lanvilix.zhenlian.module.study.bean;

import java.io.Serializable;

/**
 * A role of the organisation's users, with the permission codes it grants (comma separated). Roles
 * of orgId 1 are the platform's built-in ones.
 */
public class UserRoleBean implements Serializable {
    private int id;
    private String roleName;
    private int orgId;
    private String menuCodes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getMenuCodes() {
        return menuCodes;
    }

    public void setMenuCodes(String menuCodes) {
        this.menuCodes = menuCodes;
    }
}
