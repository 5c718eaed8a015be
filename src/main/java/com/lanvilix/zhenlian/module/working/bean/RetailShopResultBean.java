/*
 * Pairs a list of shop records with a total count that is declared after the nested class; total
 * is set on its own and not derived from the list. Each ListBean is a flat record of ids, names,
 * contact, region, address, status and removeBindReason, with plain accessors and no logic.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.util.List;

/**
 * A page of the chain's retail shops.
 */
public class RetailShopResultBean {
    /**
     * Null until set; there is no default list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A retail shop of the chain.
     */
    public static class ListBean {
        private int orgId;
        private String orgName;
        /**
         * tempUserName and userName are separate Strings; the class does not choose one over the
         * other.
         */
        private String tempUserName;
        private String userName;
        private String phone;
        private String regionName;
        private String orgAddress;
        /**
         * A primitive, so it reads 0 when absent, which is outside the 1 to 4 values listed on
         * getStatus.
         */
        private int status;
        /**
         * Text kept alongside status; nothing here ties it to any particular status value.
         */
        private String removeBindReason;

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getTempUserName() {
            return tempUserName;
        }

        public void setTempUserName(String tempUserName) {
            this.tempUserName = tempUserName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
        }

        /**
         * 1 to be activated, 2 to be bound, 3 bound, 4 stopped.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemoveBindReason() {
            return removeBindReason;
        }

        public void setRemoveBindReason(String removeBindReason) {
            this.removeBindReason = removeBindReason;
        }
    }

    /**
     * Declared after ListBean but an ordinary field of the outer page, mapped like list.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
