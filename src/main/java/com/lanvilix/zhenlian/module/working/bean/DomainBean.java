package com.lanvilix.zhenlian.module.working.bean;

/**
 * A domain address of the organisation.
 */
public class DomainBean {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
