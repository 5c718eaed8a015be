package com.lanvilix.zhenlian.user.setting.bean;

import java.io.Serializable;

/**
 * An organisation found by its phone number.
 */
public class OrgResultBean implements Serializable {
    private int id;
    private String orgName;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
