/*
 * Query for stock history by supplier, id, and start and end time; the constructor fixes timeType
 * at 2 and leaves searchStatus null.
 */
package com.lanvilix.zhenlian.module.working.bean;

public class ReqBodyStockHistoryList {

    public String endTime;
    public String startTime;
    public Integer supplierOrgId;
    public String id;
    public Integer timeType;
    public String searchStatus;

    public ReqBodyStockHistoryList(Integer supplierOrgId, String id, String startTime, String endTime) {
        this.supplierOrgId = supplierOrgId;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeType = 2;
    }
}
