package com.lanvilix.zhenlian.user.setting.bean;

import java.io.Serializable;

/**
 * What an authentication has gathered so far: the addresses of the uploaded photos (practice
 * licence, the holder with it, storefront, waiting area, ID card) and the bank's area.
 * bankCountyId 0 means no bank area is set.
 */
public class AutUserInfo implements Serializable {
    private String businessPath;
    private String holdBusinessPath;
    private String facadePath;
    private String waitingAreaPath;
    private String idCardPath;
    private int bankProvinceId;
    private int cityId;
    private int bankCountyId;
    private String bankAddress;

    public String getBusinessPath() {
        return businessPath;
    }

    public void setBusinessPath(String businessPath) {
        this.businessPath = businessPath;
    }

    public void setHoldBusinessPath(String holdBusinessPath) {
        this.holdBusinessPath = holdBusinessPath;
    }

    public String getFacadePath() {
        return facadePath;
    }

    public void setFacadePath(String facadePath) {
        this.facadePath = facadePath;
    }

    public void setWaitingAreaPath(String waitingAreaPath) {
        this.waitingAreaPath = waitingAreaPath;
    }

    public String getIdCardPath() {
        return idCardPath;
    }

    public void setIdCardPath(String idCardPath) {
        this.idCardPath = idCardPath;
    }

    public void setBankProvinceId(int bankProvinceId) {
        this.bankProvinceId = bankProvinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getBankCountyId() {
        return bankCountyId;
    }

    public void setBankCountyId(int bankCountyId) {
        this.bankCountyId = bankCountyId;
    }

    /**
     * @return "province city county" of the bank, or null until the area tree resolved it
     */
    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }
}
