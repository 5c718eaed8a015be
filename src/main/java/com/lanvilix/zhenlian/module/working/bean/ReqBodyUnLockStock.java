package com.lanvilix.zhenlian.module.working.bean;

/**
 * Releases the stock an unpaid shared-pharmacy order holds.
 */
public class ReqBodyUnLockStock {
    public String orderId;
}
