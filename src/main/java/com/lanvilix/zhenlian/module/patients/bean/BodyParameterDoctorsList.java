/*
 * Plain request body of public filter fields for a user list query, all null unless set.
 */
package com.lanvilix.zhenlian.module.patients.bean;

public class BodyParameterDoctorsList {

    /**登录手机账号*/
    public String phone;
    /**机构Id*/
    public Long orgId;
    /**用户 2 医生*/
    public Integer userType;

    /**用户名称*/
    public String userName;

    /**科室ID*/
    public String dptId;
    /**角色id*/
    public String roleId;

    public BodyParameterDoctorsList() {
    }

    /**
     * Presets userType to 2, the doctor value, for one organization.
     */
    public BodyParameterDoctorsList(long orgId){
        userType = 2;
        this.orgId = orgId;
    }

}
