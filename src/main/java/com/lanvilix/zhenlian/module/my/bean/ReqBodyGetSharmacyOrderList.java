package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodyGetSharmacyOrderList implements Serializable {
    public String approveStatus;
    public String createUserId;
    public String endCreateTime;
    public String id;
    public String orderId;
    public String purchaseClinicId;
    public String sharedClinicId;
    public String startCreateTime;
    public String status;
}
