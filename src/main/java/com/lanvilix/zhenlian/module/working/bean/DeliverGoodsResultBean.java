/*
 * Holds delivery records as a list of ListBean with a total count that is set on its own, not
 * taken from the list. Each ListBean carries order, receiver, express and money fields and crosses
 * an Android Parcel as one fastjson string: writeToParcel turns the whole bean into JSON, and the
 * CREATOR parses that string back into a new ListBean. Every field here has a getter and setter
 * pair, which is what fastjson's default mapping reads and writes in that round trip.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class DeliverGoodsResultBean implements Serializable {
    /**
     * Null until set; getList returns this same list, not a copy.
     */
    private List<ListBean> list;
    /**
     * Kept apart from list; a caller sets it, and nothing here checks it against list.size().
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
     * Its parcel form is JSON text, not field-by-field writes, so writeToParcel and
     * createFromParcel never have to list the fields in matching order.
     */
    public static class ListBean implements Parcelable {
        private String acceptStationContext;
        private String chineseCharacter;
        /**
         * consultation, derateMoney, totalMoney and totalPrice are independent doubles; no total
         * is computed from the others here.
         */
        private double consultation;
        private String createTime;
        private int deliveryOrgId;
        private String deliveryOrgName;
        private double derateMoney;
        private String expressName;
        private String expressNumber;
        private String id;
        /**
         * orderStatus and orderStatusStr are stored separately; neither is derived from the other,
         * so setting one leaves the other unchanged.
         */
        private int orderStatus;
        private String orderStatusStr;
        private String purchaseClinicName;
        private String receiveAddress;
        private String receiver;
        private String receiverPhone;
        private int time;
        private double totalMoney;
        private double totalPrice;
        private String userName;
        /**
         * A boolean with the is-prefixed getter isProcess, which bean mapping such as fastjson's
         * pairs with the JSON key process.
         */
        private boolean process;

        /**
         * Returns 0 because the parcel holds only a string and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Goes through a parcel as its JSON text.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags are not used; the bean takes up exactly one string, so the reading side must
            // take one readString at this same spot.
            dest.writeString(JSON.toJSONString(this));
        }

        /**
         * Parcelable requires this field under the name CREATOR; Android looks it up by reflection
         * when it reads a ListBean, or a list of them, from a Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Builds a fresh ListBean from the JSON text; fields missing from the text keep
                // their Java defaults, which are 0, false or null.
                return JSON.parseObject(source.readString(), ListBean.class);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Parcel uses this to make typed arrays when it reads ListBean arrays; the
                // elements start out null.
                return new ListBean[size];
            }
        };

        public String getAcceptStationContext() {
            return acceptStationContext;
        }

        public void setAcceptStationContext(String acceptStationContext) {
            this.acceptStationContext = acceptStationContext;
        }

        public String getChineseCharacter() {
            return chineseCharacter;
        }

        public void setChineseCharacter(String chineseCharacter) {
            this.chineseCharacter = chineseCharacter;
        }

        public double getConsultation() {
            return consultation;
        }

        public void setConsultation(double consultation) {
            this.consultation = consultation;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDeliveryOrgId() {
            return deliveryOrgId;
        }

        public void setDeliveryOrgId(int deliveryOrgId) {
            this.deliveryOrgId = deliveryOrgId;
        }

        public String getDeliveryOrgName() {
            return deliveryOrgName;
        }

        public void setDeliveryOrgName(String deliveryOrgName) {
            this.deliveryOrgName = deliveryOrgName;
        }

        public double getDerateMoney() {
            return derateMoney;
        }

        public void setDerateMoney(double derateMoney) {
            this.derateMoney = derateMoney;
        }

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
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

        public String getPurchaseClinicName() {
            return purchaseClinicName;
        }

        public void setPurchaseClinicName(String purchaseClinicName) {
            this.purchaseClinicName = purchaseClinicName;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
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

        public boolean isProcess() {
            return process;
        }

        public void setProcess(boolean process) {
            this.process = process;
        }
    }
}
