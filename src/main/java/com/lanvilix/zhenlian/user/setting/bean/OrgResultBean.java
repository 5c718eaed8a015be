/*
 * Holds one organisation's record as plain fields, each with a getter and setter and no checks or
 * logic of its own. It implements Serializable, and every field is a primitive, a boxed Integer or
 * a String, so the whole object can go through Java serialization. The three area ids are boxed so
 * that an unset one stays null rather than becoming 0, while id is a primitive int and reads as 0
 * when never set.
 */
package com.lanvilix.zhenlian.user.setting.bean;

import java.io.Serializable;

/**
 * An organisation found by its phone number, with what its authentication has on file: area ids
 * (null when unset), address, category code, treatment subject and the addresses of its photos.
 */
public class OrgResultBean implements Serializable {
    /**
     * A primitive, so an organisation with no id comes out as 0, which callers cannot tell apart
     * from a real id of 0.
     */
    private int id;
    private String orgName;
    private String phone;
    /**
     * Boxed, so callers must check for null before unboxing or they get a NullPointerException.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer countyId;
    private String orgAddress;
    private String clinicOrgTypeName;
    private String subject;
    /**
     * The three photo fields hold addresses as text, and nothing here checks that they point
     * anywhere.
     */
    private String businessPath;
    private String idCardPath;
    private String facadePath;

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

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountyId() {
        return countyId;
    }

    public void setCountyId(Integer countyId) {
        this.countyId = countyId;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public String getClinicOrgTypeName() {
        return clinicOrgTypeName;
    }

    public void setClinicOrgTypeName(String clinicOrgTypeName) {
        this.clinicOrgTypeName = clinicOrgTypeName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBusinessPath() {
        return businessPath;
    }

    public void setBusinessPath(String businessPath) {
        this.businessPath = businessPath;
    }

    public String getIdCardPath() {
        return idCardPath;
    }

    public void setIdCardPath(String idCardPath) {
        this.idCardPath = idCardPath;
    }

    public String getFacadePath() {
        return facadePath;
    }

    public void setFacadePath(String facadePath) {
        this.facadePath = facadePath;
    }
}
