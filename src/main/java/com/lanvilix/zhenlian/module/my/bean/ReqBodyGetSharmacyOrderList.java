package com.lanvilix.zhenlian.module.my.bean;

/**
 * Asks for a page of shared-pharmacy orders, as the purchasing clinic (purchaseClinicId) or the
 * sharing one (sharedClinicId), with the list's filters; a null filter is not applied.
 */
public class ReqBodyGetSharmacyOrderList {
    public String id;
    public String orderId;
    public String status;
    public String approveStatus;
    public Integer createUserId;
    public Long purchaseClinicId;
    public Long sharedClinicId;
    public String startCreateTime;
    public String endCreateTime;
}
