/*
 * Holds one of the organisation's receive addresses as plain fields and joins its four place parts
 * into one display line on request. getReceiverFullAddress is the only logic; every other method
 * just copies a field.
 */
package com.lanvilix.zhenlian.module.my.bean;

/**
 * One of the organisation's receive addresses. defaultFlag 1 marks the default one.
 */
public class OrgReceiveAddressBean {
    private long id;
    private String receiveName;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String addr;
    private int defaultFlag;
    private int addrType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getAddrType() {
        return addrType;
    }

    public void setAddrType(int addrType) {
        this.addrType = addrType;
    }

    /**
     * Province, city, area and street in one line; the parts that are missing are left out.
     */
    public String getReceiverFullAddress() {
        // Works through a builder so that null parts can be skipped one by one.
        StringBuilder full = new StringBuilder();
        // Fixed order is province, city, area, street, appended with no separator: province "P", a
        // null city, area "A" and street "S" give "PAS".
        for (String part : new String[]{province, city, area, addr}) {
            // Only null parts are skipped; an empty string appends nothing anyway.
            if (part != null) {
                full.append(part);
            }
        }
        // Returns an empty string, never null, when all four parts are null.
        return full.toString();
    }
}
