/*
 * Carries a device's push registration as plain fields, each with a getter and setter. Unlike most
 * beans here it implements neither Serializable nor Parcelable, so it cannot go into a Bundle as
 * an object.
 */
package com.lanvilix.zhenlian.user.setting.bean;

/**
 * The push registration of this device, sent to bind it to the user.
 */
public class PushInfo {
    private int userId;
    /**
     * registerId and the two device strings stay null until set.
     */
    private String registerId;
    private int num;
    /**
     * systemType, oemAppid and num are plain ints, so any left unset stay 0.
     */
    private int systemType;
    private int oemAppid;
    private String deviceModel;
    private String device;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public int getOemAppid() {
        return oemAppid;
    }

    public void setOemAppid(int oemAppid) {
        this.oemAppid = oemAppid;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
