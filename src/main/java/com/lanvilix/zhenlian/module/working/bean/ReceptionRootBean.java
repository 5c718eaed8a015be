/*
 * Models a page of prescription orders as a total count and a list of ListBean records. Each
 * record is a flat set of patient, money, payment, dispensing and receiver fields with plain
 * accessors and no logic. Only ListBean implements Serializable, so a single order can be passed
 * on by itself, for example as an Intent extra, while the page wrapper cannot. Times and dates
 * stay Strings and money stays double as received; nothing here parses, rounds or checks them.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of prescription orders: the orders and how many there are in all.
 */
public class ReceptionRootBean {
    /**
     * Set apart from list and never derived from it, so it can differ from list.size().
     */
    private int total;
    /**
     * Null until set, so callers test it before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes show up in this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given list by reference.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A prescription order: the patient, its money, how it was paid and dispensed, and where a
     * shared pharmacy's order is sent.
     */
    public static class ListBean implements Serializable {
        /**
         * The ids id, userId and patientId are kept as text, while sharedOrgId and inquiryId are
         * ints.
         */
        private String id;
        /**
         * orderType and medicineType are free Strings; no set of allowed values is enforced here.
         */
        private String orderType;
        private String medicineType;
        private int identification;
        /**
         * A primitive, so it reads 0 when no value was set, and callers cannot tell that apart
         * from a real id of 0.
         */
        private int sharedOrgId;
        private String orgName;
        private String userId;
        /**
         * patientId is kept separate from userId; this class ties neither one to the other.
         */
        private String patientId;
        private String userName;
        private String sex;
        /**
         * birthday, createTime and payTime are Strings in whatever format they arrive in; nothing
         * here parses them, so any age or date arithmetic has to parse them first.
         */
        private String birthday;
        private String userPhone;
        private String createUserName;
        private String createTime;
        private String payTime;
        /**
         * payment is text and isPay is a separate int; the class keeps no link between them, so
         * both have to be set when an order is built by hand.
         */
        private String payment;
        /**
         * isPay and dispensStatus are primitive ints, so a missing value reads as 0 and cannot be
         * told apart from an explicit 0.
         */
        private int isPay;
        private int dispensStatus;
        /**
         * The money fields from here to postage are independent doubles: payMoney is not computed
         * from totalMoney, derateMoney, zlCardDiscountMoney or the other charges here, so any sum
         * shown to users has to be built by callers.
         */
        private double totalMoney;
        private double derateMoney;
        private double payMoney;
        private double zlCardDiscountMoney;
        private double resDeratePrice;
        private double processMedicinePrice;
        private double cost;
        private double consultation;
        private double postage;
        private int saleTotal;
        /**
         * The six receiver fields have the same names as those of ReqBodyReceivables, so an
         * address can be copied between the two one field at a time.
         */
        private String receiver;
        private String receiverPhone;
        /**
         * receiverAddress is stored apart from province, city and county; nothing here joins them,
         * so callers assemble any full address string themselves.
         */
        private String receiverAddress;
        private String receiverProvince;
        private String receiverCity;
        private String receiverCounty;
        /**
         * conditionDesc, conditionPic and illnessResult are plain Strings that stay null until
         * set.
         */
        private String conditionDesc;
        private String conditionPic;
        private String illnessResult;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getMedicineType() {
            return medicineType;
        }

        public void setMedicineType(String medicineType) {
            this.medicineType = medicineType;
        }

        public int getIdentification() {
            return identification;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public int getSharedOrgId() {
            return sharedOrgId;
        }

        public void setSharedOrgId(int sharedOrgId) {
            this.sharedOrgId = sharedOrgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public int getDispensStatus() {
            return dispensStatus;
        }

        public void setDispensStatus(int dispensStatus) {
            this.dispensStatus = dispensStatus;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getDerateMoney() {
            return derateMoney;
        }

        public void setDerateMoney(double derateMoney) {
            this.derateMoney = derateMoney;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getZlCardDiscountMoney() {
            return zlCardDiscountMoney;
        }

        public void setZlCardDiscountMoney(double zlCardDiscountMoney) {
            this.zlCardDiscountMoney = zlCardDiscountMoney;
        }

        public double getResDeratePrice() {
            return resDeratePrice;
        }

        public void setResDeratePrice(double resDeratePrice) {
            this.resDeratePrice = resDeratePrice;
        }

        public double getProcessMedicinePrice() {
            return processMedicinePrice;
        }

        public void setProcessMedicinePrice(double processMedicinePrice) {
            this.processMedicinePrice = processMedicinePrice;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getConsultation() {
            return consultation;
        }

        public void setConsultation(double consultation) {
            this.consultation = consultation;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public int getSaleTotal() {
            return saleTotal;
        }

        public void setSaleTotal(int saleTotal) {
            this.saleTotal = saleTotal;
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

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public void setReceiverProvince(String receiverProvince) {
            this.receiverProvince = receiverProvince;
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

        public String getConditionDesc() {
            return conditionDesc;
        }

        public void setConditionDesc(String conditionDesc) {
            this.conditionDesc = conditionDesc;
        }

        public String getConditionPic() {
            return conditionPic;
        }

        public void setConditionPic(String conditionPic) {
            this.conditionPic = conditionPic;
        }

        public String getIllnessResult() {
            return illnessResult;
        }

        public void setIllnessResult(String illnessResult) {
            this.illnessResult = illnessResult;
        }


        /**
         * Declared after the accessors but an ordinary field, serialized and mapped like the rest;
         * being an int, it reads 0 when unset.
         */
        private int inquiryId;

        public int getInquiryId() {
            return inquiryId;
        }

        public void setInquiryId(int inquiryId) {
            this.inquiryId = inquiryId;
        }
    }
}
