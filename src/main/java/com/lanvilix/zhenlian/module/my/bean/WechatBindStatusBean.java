package com.lanvilix.zhenlian.module.my.bean;

/**
 * The WeChat account bound to the wallet, kept in bank-style fields: openid as bankCard, nickname as
 * bankName, avatar address as bankAddress.
 */
public class WechatBindStatusBean {
    private long id;
    private String bankCard;
    private String bankName;
    private String bankAddress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }
}
