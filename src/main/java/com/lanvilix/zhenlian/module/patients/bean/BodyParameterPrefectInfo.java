package com.lanvilix.zhenlian.module.patients.bean;

/**
 * Request body that completes a clinic's information for authentication: its name, area ids,
 * address, the addresses of the uploaded photos, its category code and treatment subject, and the
 * approval status to set (0, in review). Business pay authentication sends it too.
 */
public class BodyParameterPrefectInfo {
    /**
     * 1 for a clinic.
     */
    public int orgType;
    public Long id;
    public String orgName;
    public Integer provinceId;
    public Integer cityId;
    public Integer countyId;
    public String phone;
    public String orgAddress;
    /**
     * Practice licence photo.
     */
    public String businessPath;
    public String idCardPath;
    /**
     * Storefront photo.
     */
    public String facadePath;
    /**
     * Business pay authentication only: the holder with the licence, and the waiting area.
     */
    public String holdBusinessPath;
    public String waitingAreaPath;
    public String clinicOrgTypeName;
    public String subject;
    public int approvalStatus;
}
