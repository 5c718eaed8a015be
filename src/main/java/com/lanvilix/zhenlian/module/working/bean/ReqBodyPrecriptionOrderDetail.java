package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for one prescription order's details by its id, or for a patient's additional costs.
 */
public class ReqBodyPrecriptionOrderDetail {
    public String orderId;
    public String patientId;

    public ReqBodyPrecriptionOrderDetail(String orderId) {
        this.orderId = orderId;
    }
}
