/*
 * Holds the organisation profile the server returns, as a plain data object whose getters and
 * setters only copy fields, with no checks or derived values. Its flags and states are ints and
 * its times are strings, so comparisons and date parsing are left to callers. A field the response
 * leaves out keeps its Java default: 0 for numbers, null for strings and objects. The medicine
 * center link is itself an OrgInfo, so one profile can carry a second, nested one with the same
 * defaults, and VersionInfo nests the running version's name.
 */
package com.lanvilix.zhenlian.module.my.bean;

/**
 * The user's organisation (clinic): its approval state (1 approved, 0 in review, 2 refused, -1 not\nsubmitted, -2 licence expired), its trial and version periods and its flags.
 */
public class OrgInfo {
    private long id;
    private String orgName;
    private String phone;
    /**
     * Why the last authentication was refused, when approvalStatus is 2.
     */
    private String auditResult;
    private String regionName;
    /**
     * Holds one of the states listed on the class; because a missing value reads as 0, an absent
     * field cannot be told apart from the in-review state.
     */
    private int approvalStatus;
    /**
     * An int flag rather than a boolean, so callers compare its number; it reads 0 when the
     * response omits it.
     */
    private int isMedicalLicense;
    /**
     * Kept as the server's text; nothing here parses it, so its format is whatever the response
     * carries, and it is null when absent.
     */
    private String medicalLicenseEndTime;
    private String regSource;
    /**
     * Like the other time fields, these trial bounds are raw strings that stay null when the
     * response leaves them out.
     */
    private String tryStartTime;
    private String tryEndTime;
    private String versionEndTime;
    /**
     * Null when the response has no version object, so callers check it before reading its name.
     */
    private VersionInfo versionInfo;
    /**
     * These three are int flags and a number that all read 0 when omitted.
     */
    private int isFirst;
    private int needActivate;
    private int version;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public int getIsMedicalLicense() {
        return isMedicalLicense;
    }

    public void setIsMedicalLicense(int isMedicalLicense) {
        this.isMedicalLicense = isMedicalLicense;
    }

    public String getMedicalLicenseEndTime() {
        return medicalLicenseEndTime;
    }

    public void setMedicalLicenseEndTime(String medicalLicenseEndTime) {
        this.medicalLicenseEndTime = medicalLicenseEndTime;
    }

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getTryStartTime() {
        return tryStartTime;
    }

    public void setTryStartTime(String tryStartTime) {
        this.tryStartTime = tryStartTime;
    }

    public String getTryEndTime() {
        return tryEndTime;
    }

    public void setTryEndTime(String tryEndTime) {
        this.tryEndTime = tryEndTime;
    }

    public String getVersionEndTime() {
        return versionEndTime;
    }

    public void setVersionEndTime(String versionEndTime) {
        this.versionEndTime = versionEndTime;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getNeedActivate() {
        return needActivate;
    }

    public void setNeedActivate(int needActivate) {
        this.needActivate = needActivate;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The version the organisation runs.
     */
    public static class VersionInfo {
        /**
         * Null when the version object arrives without a name.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The three fields below are declared apart from the others; JSON maps fields by name, so
     * where they sit does not matter.
     */
    private int openStock;
    private int isMedicinalProcess;
    /**
     * Typed as OrgInfo, so the center carries every field above, including its own
     * medicineCenterRoomClinic, which may in turn be null.
     */
    private OrgInfo medicineCenterRoomClinic;

    /**
     * 1 when the pharmacy lets medicines be prescribed beyond their stock.
     */
    public int getOpenStock() {
        return openStock;
    }

    public void setOpenStock(int openStock) {
        this.openStock = openStock;
    }

    /**
     * 1 when the pharmacy processes herbal medicines (grinding, shaping).
     */
    public int getIsMedicinalProcess() {
        return isMedicinalProcess;
    }

    public void setIsMedicinalProcess(int isMedicinalProcess) {
        this.isMedicinalProcess = isMedicinalProcess;
    }

    /**
     * The medicine center (room clinic) whose pharmacy the organization's doctors prescribe from.
     */
    public OrgInfo getMedicineCenterRoomClinic() {
        return medicineCenterRoomClinic;
    }

    public void setMedicineCenterRoomClinic(OrgInfo medicineCenterRoomClinic) {
        this.medicineCenterRoomClinic = medicineCenterRoomClinic;
    }

    /**
     * An int flag like the others, 0 when the response omits it.
     */
    private int isChildClinic;

    public int getIsChildClinic() {
        return isChildClinic;
    }

    public void setIsChildClinic(int isChildClinic) {
        this.isChildClinic = isChildClinic;
    }

    /**
     * Free text, null when omitted, and held apart from regionName; nothing joins the two.
     */
    private String orgAddress;

    public String getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    /**
     * 1 when the organisation keeps its stock by batch (with expiry dates).
     */
    private int batchManage;

    public int getBatchManage() {
        return batchManage;
    }

    public void setBatchManage(int batchManage) {
        this.batchManage = batchManage;
    }


    /**
     * How course sessions may be checked off: a comma-separated list of 1 (WeChat), 2 (SMS code)
     * and 3 (direct).
     */
    private String verificationType;

    /**
     * Returns the comma-separated list unparsed, so a caller splits it to test for one method;
     * null when never set.
     */
    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    /**
     * 1: opening a course only saves it; otherwise it is charged on saving.
     */
    private int caseManage;

    /**
     * Reads 0 when omitted, which takes the branch where the course is charged on saving.
     */
    public int getCaseManage() {
        return caseManage;
    }

    public void setCaseManage(int caseManage) {
        this.caseManage = caseManage;
    }
}
