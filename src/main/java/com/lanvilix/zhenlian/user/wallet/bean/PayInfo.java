/*
 * Holds the strings a WeChat payment call needs, plus the chosen way of paying.
 * APPUtil.onStarWeiXinPay hands the whole object to WeChatPay.pay and posts the boolean it returns
 * as a PayEvent, so listeners learn the outcome only through that event.
 */
package com.lanvilix.zhenlian.user.wallet.bean;

/**
 * The parameters the payment service needs to start a payment, and which way it is paid.
 */
public class PayInfo {
    private String payWay;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * timestamp is text like the other fields, so it is passed on exactly as received, with no
     * numeric conversion.
     */
    private String timestamp;
    private String sign;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
