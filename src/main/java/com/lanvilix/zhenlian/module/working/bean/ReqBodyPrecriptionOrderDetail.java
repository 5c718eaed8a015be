package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for the details of one prescription order, or of the patient's when no order is given.
 */
public class ReqBodyPrecriptionOrderDetail {
    public String orderId;
    public String patientId;

    public ReqBodyPrecriptionOrderDetail(String orderId) {
        this.orderId = orderId;
    }
}
