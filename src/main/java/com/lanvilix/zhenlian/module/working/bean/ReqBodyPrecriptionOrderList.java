/*
 * Filter for listing prescription orders by type, status, keyword, time range and payment fields;
 * the constructor sets isPay and fixes del at 0, leaving every other filter null until assigned.
 */
package com.lanvilix.zhenlian.module.working.bean;

public class ReqBodyPrecriptionOrderList {
    //订单类型:1中药饮片 2中药配方颗粒 3中成药 4西药器械
    public String orderType;
     //"status": 1 // 处方状态：1配药中 2已打包 3配送中 4已到府
     public Integer orderStatus;

     //搜索
     public String keyWord;

    public String startTime;
    public String endTime;
    public String medicineType;
    public Integer isConsultation;
    public Integer consultationUserId;
    public String dispensStatus;
    public String payStatus;
    public String payment;
    public Integer isRefund;
    public Integer isPay;
    public Integer del;

    public ReqBodyPrecriptionOrderList(Integer isPay) {
        this.isPay = isPay;
        this.del = 0;
    }
}
