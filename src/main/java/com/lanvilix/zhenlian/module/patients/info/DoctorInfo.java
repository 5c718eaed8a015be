/*
 * Holds one doctor of the organization: an int id, a display name, a phone and a role name, each
 * with a plain getter and setter.
 */
package com.lanvilix.zhenlian.module.patients.info;

/**
 * A doctor of the organization.
 */
public class DoctorInfo {
    /**
     * An int, whereas PrescriptionInfo stores the prescribing user's id as an int too.
     */
    private int id;
    private String userName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    /**
     * Declared after the id and name accessors but handled like the other fields.
     */
    private String phone;
    private String roleName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

}
