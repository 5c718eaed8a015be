package com.lanvilix.zhenlian.module.my.bean;

/**
 * Where a purchase is delivered: receiver, phone, full address, and the order's remark.
 */
public class ReqBodyBuyList {
    public String receiver;
    public String receiverPhone;
    public String receiverAddress;
    public String orderBak;
}
