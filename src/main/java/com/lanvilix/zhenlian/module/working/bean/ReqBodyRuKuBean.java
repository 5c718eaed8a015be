/*
 * Stock-in request: supplier id, delivery id, an optional id, and one CommodityParamListBean per
 * medicine with count, purchase price, batch number, validity and production dates.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.util.ArrayList;
import java.util.List;

public class ReqBodyRuKuBean {

    /**
     * supplierOrgId : 182930
     * deliverId : 160465885150293000
     * commodityParamList : [{"medicineId":"86300","count":1,"purchasePrice":10000},{"medicineId":"7913","count":1,"purchasePrice":4551}]
     */

    public int supplierOrgId;
    public String deliverId;
    /**
     * Starts empty, so lines can be added without creating the list first.
     */
    public List<CommodityParamListBean> commodityParamList = new ArrayList<>();
    public String id;

    public static class CommodityParamListBean {
        /**
         * medicineId : 86300
         * count : 1
         * purchasePrice : 10000
         */

        public String medicineId;
        public int count;
        public double purchasePrice;
        public String batchNo; // 生产批次号
        public String effectiveTime; //有效期
        public String generationTime; //生产日期
        /**
         * medicineOrgId and isMutual are boxed and stay null unless set.
         */
        public Long medicineOrgId;
        public Integer isMutual;
    }
}
