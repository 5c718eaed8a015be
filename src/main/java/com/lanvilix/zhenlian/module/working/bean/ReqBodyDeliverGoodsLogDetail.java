package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for deliveries: those of one order (orderId), or those to receive in a state (orderStatus).
 */
public class ReqBodyDeliverGoodsLogDetail {
    public String orderId;
    public String orderStatus;

    public ReqBodyDeliverGoodsLogDetail() {
    }

    public ReqBodyDeliverGoodsLogDetail(String orderId) {
        this.orderId = orderId;
    }
}
