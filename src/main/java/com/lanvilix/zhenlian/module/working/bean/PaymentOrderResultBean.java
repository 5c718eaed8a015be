/*
 * Holds a numeric result code and a pay_url string, both set and read through plain accessors with
 * no checks, so either may be 0 or null.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentOrderResultBean implements Serializable {
    private int code;
    private String pay_url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
