package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodyPurchaseRequest implements Serializable {
    public String activeKey;
    public String approveStatus;
    public String endTime;
    public String isPay;
    public String orderId;
    public String orderStatus;
    public String receiverPhone;
    public String saleUserName;
    public String startTime;
    public String supplierOrgId;
}
