/*
 * Carries one page of pharmacy orders as the server sends it, a list plus the overall count, and
 * moves single orders between Android components. ListBean does not write its fields to the parcel
 * one by one. writeToParcel turns the whole order into one JSON string with fastjson, and CREATOR
 * parses that string back into a new ListBean. Because of this round trip, what survives a parcel
 * is what fastjson writes from the getters and sets again through the setters, and field order
 * plays no part.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class SharmacyOrderListResultBean implements Serializable {
    /**
     * Orders on this page, in the order the response lists them. Nothing here replaces a missing
     * list with an empty one, so it can be null and callers must check before iterating.
     */
    private List<ListBean> list;
    /**
     * Count of orders across all pages, not the size of list. With 45 orders and pages of 10,
     * total stays 45 while list holds at most 10.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One order. It has no Parcel constructor and keeps only Java's implicit no-argument one,
     * which fastjson uses to build an instance before it calls the setters.
     */
    public static class ListBean implements Parcelable {
        /**
         * Dates and times such as birthday, completeTime and payTime are kept as the text the
         * response gives. Nothing in this class parses or checks them.
         */
        private String birthday;
        private String chineseCharacter;
        private String completeTime;
        /**
         * Amounts are doubles. Like every primitive field here, they stay 0 when the JSON leaves
         * them out, so a missing amount reads the same as a real zero.
         */
        private double consultation;
        private double couponPrice;
        private String createTime;
        private String createUserName;
        private String deliveName;
        private double derateMoney;
        private double deratePrice;
        private String expectedDeliveryTime;
        private String expressName;
        private String expressNo;
        private String expressNumber;
        /**
         * The order id is text, unlike the numeric sharedClinicId and sharedOrgId below.
         */
        private String id;
        /**
         * Kept as the int the response sends; this class gives none of its values a meaning.
         */
        private int isPay;
        private String orderBak;
        /**
         * orderStatus is the numeric code and orderStatusStr the text shown for it. Both come from
         * the response, and no code here keeps them in step.
         */
        private int orderStatus;
        private String orderStatusStr;
        private String patientName;
        private String payTime;
        private String phone;
        private double postage;
        private String purchaseClinicName;
        private String receiver;
        private String receiverAddress;
        private String receiverCity;
        private String receiverCounty;
        private String receiverPhone;
        private String receiverProvince;
        private String sex;
        /**
         * Held as long, so ids above the int range keep their value.
         */
        private long sharedClinicId;
        private long sharedOrgId;
        private String shipmentTime;
        private double totalPrice;
        private String userName;
        /**
         * Unlike isPay and isRefund, which are ints, this flag is a real boolean and is false when
         * the JSON omits it.
         */
        private boolean process;
        private int isRefund;

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only one string and no file descriptors.
            return 0;
        }

        /**
         * Goes through a parcel as its JSON text.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flags are ignored. Renaming a getter or setter changes the JSON key, and so
            // changes what comes back on the other side.
            dest.writeString(JSON.toJSONString(this));
        }

        /**
         * Android finds this by the name CREATOR when it rebuilds a ListBean from a parcel, so the
         * field must stay public, static and so named.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Reads the single string written by writeToParcel. Keys missing from it leave the
                // new object's fields at their defaults.
                return JSON.parseObject(source.readString(), ListBean.class);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Every slot starts null; the caller fills them.
                return new ListBean[size];
            }
        };

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getChineseCharacter() {
            return chineseCharacter;
        }

        public void setChineseCharacter(String chineseCharacter) {
            this.chineseCharacter = chineseCharacter;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public double getConsultation() {
            return consultation;
        }

        public void setConsultation(double consultation) {
            this.consultation = consultation;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getDeliveName() {
            return deliveName;
        }

        public void setDeliveName(String deliveName) {
            this.deliveName = deliveName;
        }

        public double getDerateMoney() {
            return derateMoney;
        }

        public void setDerateMoney(double derateMoney) {
            this.derateMoney = derateMoney;
        }

        public double getDeratePrice() {
            return deratePrice;
        }

        public void setDeratePrice(double deratePrice) {
            this.deratePrice = deratePrice;
        }

        public String getExpectedDeliveryTime() {
            return expectedDeliveryTime;
        }

        public void setExpectedDeliveryTime(String expectedDeliveryTime) {
            this.expectedDeliveryTime = expectedDeliveryTime;
        }

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * fastjson maps getIsPay to the key isPay, so this JSON name keeps its "is" prefix, unlike
         * isProcess.
         */
        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public String getOrderBak() {
            return orderBak;
        }

        public void setOrderBak(String orderBak) {
            this.orderBak = orderBak;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getPurchaseClinicName() {
            return purchaseClinicName;
        }

        public void setPurchaseClinicName(String purchaseClinicName) {
            this.purchaseClinicName = purchaseClinicName;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public void setReceiverCity(String receiverCity) {
            this.receiverCity = receiverCity;
        }

        public String getReceiverCounty() {
            return receiverCounty;
        }

        public void setReceiverCounty(String receiverCounty) {
            this.receiverCounty = receiverCounty;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public void setReceiverProvince(String receiverProvince) {
            this.receiverProvince = receiverProvince;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public long getSharedClinicId() {
            return sharedClinicId;
        }

        public void setSharedClinicId(long sharedClinicId) {
            this.sharedClinicId = sharedClinicId;
        }

        public long getSharedOrgId() {
            return sharedOrgId;
        }

        public void setSharedOrgId(long sharedOrgId) {
            this.sharedOrgId = sharedOrgId;
        }

        public String getShipmentTime() {
            return shipmentTime;
        }

        public void setShipmentTime(String shipmentTime) {
            this.shipmentTime = shipmentTime;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Named isProcess rather than getProcess; fastjson drops the "is" prefix, so the JSON key
         * is process.
         */
        public boolean isProcess() {
            return process;
        }

        public void setProcess(boolean process) {
            this.process = process;
        }

        /**
         * An int, not a boolean, like isPay; it is 0 when the response leaves it out.
         */
        public int getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }
    }
}
