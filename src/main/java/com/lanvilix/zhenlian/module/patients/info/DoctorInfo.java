package com.lanvilix.zhenlian.module.patients.info;

/**
 * A doctor of the organization.
 */
public class DoctorInfo {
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

}
