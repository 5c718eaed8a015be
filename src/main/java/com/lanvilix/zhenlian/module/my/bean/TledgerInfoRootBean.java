/*
 * Holds one page of ledger entries with the overall entry count, as read from a paged response;
 * both classes are plain holders with no logic. total counts entries across all pages while list
 * holds only this page, so a caller can compare the rows it has loaded with total to tell whether
 * more remain.
 */
package com.lanvilix.zhenlian.module.my.bean;

import java.util.List;

/**
 * A page of the stock ledger and how many entries there are in all.
 */
public class TledgerInfoRootBean {
    private int total;
    /**
     * Null when the response has no list, so a caller checks it before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ledger entry: what was done to which medicine, how many, the stock after it, who did it
     * and when.
     */
    public static class ListBean {
        private String commodityName;
        private String operatType;
        /**
         * Both quantities are strings, so arithmetic needs parsing first; whatever formatting the
         * server sends, such as "2.5", is kept.
         */
        private String count;
        private String afterCount;
        private String operator;
        /**
         * Raw text, not parsed here, so its format is the server's.
         */
        private String createTime;

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getOperatType() {
            return operatType;
        }

        public void setOperatType(String operatType) {
            this.operatType = operatType;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAfterCount() {
            return afterCount;
        }

        public void setAfterCount(String afterCount) {
            this.afterCount = afterCount;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
