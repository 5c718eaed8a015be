package com.lanvilix.zhenlian.user.wallet.bean;

/**
 * What the WeChat pay app needs to take one payment, as the server prepared it.
 */
public class PayInfo {
    private String prepayid;

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
