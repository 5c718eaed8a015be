package com.lanvilix.zhenlian.module.my.bean;

/**
 * Binds a WeChat account to the user's wallet (see WechatBindStatusBean for the fields).
 */
public class ReqBodyBindWechat {
    public String bankCard;
    public String bankName;
    public String bankAddress;
    public int userid;
    public long orgId;
}
