/*
 * Holds a supplier page and its rows. Unlike the parcelable rows of the other pages, ListBean is
 * Serializable, so a supplier can go into an Intent or Bundle as a Serializable extra.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of supplier organisations and how many there are in all.
 */
public class SupplierListBean implements Serializable {
    /**
     * Suppliers across all pages; list holds only the current page and can be null.
     */
    private int total;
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
     * One supplier; each field stays null or 0 when the response omits it.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String orgName;
        private String userName;
        private String phone;
        /**
         * Organisation type as the int the response sends; this class does not interpret it.
         */
        private int orgType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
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

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }
    }
}
