package com.lanvilix.zhenlian.module.login.bean;

/**
 * Branding of an OEM build: the logo address and the service phone shown on the login screen.
 */
public class OemConfigBean {
    private String logo;
    private String servicePhone;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}
