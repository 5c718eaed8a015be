package com.lanvilix.zhenlian.module.my.bean;

/**
 * Asks for a page of purchase orders of an organisation (purchaseOrgId) on one side (type, 2 the
 * purchasing clinic), with the history's filters; a null filter is not applied.
 */
public class ReqBodyPurchaseRequest {
    public int type;
    public Long purchaseOrgId;
    public String orderId;
    public String activeKey;
    public String approveStatus;
    public String orderStatus;
    public String isPay;
    public String saleUserName;
    public String receiverPhone;
    public String startTime;
    public String endTime;
    public Integer supplierOrgId;

    public ReqBodyPurchaseRequest(int type, Long purchaseOrgId) {
        this.type = type;
        this.purchaseOrgId = purchaseOrgId;
    }
}
