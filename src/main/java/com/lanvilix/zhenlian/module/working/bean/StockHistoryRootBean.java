/*
 * Holds a page of stock-in history and parcels each record field by field. ListBean's Parcel
 * constructor reads the nine fields in exactly the order writeToParcel writes them, and CREATOR
 * calls that constructor, so the two must always change together.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stock-in records and how many there are in all.
 */
public class StockHistoryRootBean implements Serializable {
    /**
     * Number of records over all pages; list holds only the page that was asked for.
     */
    private int total;
    /**
     * May be null when the response carries no list; nothing here fills in an empty one.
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
     * A stock-in record; stockStatus -1 not yet in stock, 1 in stock, 3 revoked.
     */
    public static class ListBean implements Parcelable {
        private String id;
        private String createTime;
        private double totalPrice;
        /**
         * stockStatusStr holds the text shown for this code; the two come separately from the
         * response.
         */
        private int stockStatus;
        private String stockStatusStr;
        /**
         * An int here, while the record's own id is a String.
         */
        private int supplierOrgId;
        private String supplierOrgName;
        private String createUserName;
        private String stockUserName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(int stockStatus) {
            this.stockStatus = stockStatus;
        }

        public String getStockStatusStr() {
            return stockStatusStr;
        }

        public void setStockStatusStr(String stockStatusStr) {
            this.stockStatusStr = stockStatusStr;
        }

        public int getSupplierOrgId() {
            return supplierOrgId;
        }

        public void setSupplierOrgId(int supplierOrgId) {
            this.supplierOrgId = supplierOrgId;
        }

        public String getSupplierOrgName() {
            return supplierOrgName;
        }

        public void setSupplierOrgName(String supplierOrgName) {
            this.supplierOrgName = supplierOrgName;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getStockUserName() {
            return stockUserName;
        }

        public void setStockUserName(String stockUserName) {
            this.stockUserName = stockUserName;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this one is
         * written out for code that builds an empty record and fills it through the setters.
         */
        public ListBean() {
        }

        /**
         * Must read in the same order and with the same types as writeToParcel. Swapping two
         * readString calls silently swaps the values, and reading the double where an int was
         * written corrupts every field after it.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            createTime = in.readString();
            totalPrice = in.readDouble();
            stockStatus = in.readInt();
            stockStatusStr = in.readString();
            supplierOrgId = in.readInt();
            supplierOrgName = in.readString();
            createUserName = in.readString();
            stockUserName = in.readString();
        }

        /**
         * Null strings are fine here, since readString gives null back. The ints and the double
         * have no null and go out as their current values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(createTime);
            dest.writeDouble(totalPrice);
            dest.writeInt(stockStatus);
            dest.writeString(stockStatusStr);
            dest.writeInt(supplierOrgId);
            dest.writeString(supplierOrgName);
            dest.writeString(createUserName);
            dest.writeString(stockUserName);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and numbers, no file descriptors.
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
