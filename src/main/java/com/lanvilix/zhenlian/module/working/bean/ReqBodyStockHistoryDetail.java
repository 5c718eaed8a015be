package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for the medicines of one stock-in record.
 */
public class ReqBodyStockHistoryDetail {
    public String stockHistoryId;

    public ReqBodyStockHistoryDetail(String stockHistoryId) {
        this.stockHistoryId = stockHistoryId;
    }
}
