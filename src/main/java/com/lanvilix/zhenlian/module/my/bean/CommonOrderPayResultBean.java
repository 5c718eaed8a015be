package com.lanvilix.zhenlian.module.my.bean;

/**
 * The answer to a payment request: code 1 when it is already paid (by balance or points), else data holds the WeChat pay parameters as JSON.
 */
public class CommonOrderPayResultBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
