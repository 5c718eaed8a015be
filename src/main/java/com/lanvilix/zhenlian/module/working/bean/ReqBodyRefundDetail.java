package com.lanvilix.zhenlian.module.working.bean;

import java.util.List;

/**
 * A refund of an order: which medicines and additional costs, and how many of each.
 */
public class ReqBodyRefundDetail {
    public String porderId;
    public List<RefundDetailListBean> refundDetailList;

    public static class RefundDetailListBean {
        public int commodityCount;
        public String commodityId;
        public String medicineType;
        public String effectiveTime;
        public String generationTime;
        public String porderDetailId;
        public String warehousingNo;
        public String batchNo;
        /**
         * 1 a medicine, 2 an additional cost
         */
        public int costType;
    }
}
