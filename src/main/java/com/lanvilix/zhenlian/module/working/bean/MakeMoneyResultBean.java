/*
 * Holds an earnings summary: money earned, money available to withdraw, this month's money, a task
 * list and a withdrawal log. Both lists start empty, so the getters return a usable list unless a
 * setter was given null. Each TaskMoneyBean describes one task with counters, flags and reward
 * amounts, and getTaskTypeStr turns its taskType code into the text shown to the user.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.util.ArrayList;
import java.util.List;

public class MakeMoneyResultBean {
    //已获收益
    private double incomeMoney;
    //可提现
    private double cashTotalMoney;
    //当月转赚
    private double money;
    //任务列表
    private List<TaskMoneyBean> taskMoney = new ArrayList<>();
    /**
     * Starts empty like taskMoney; passing null to setWithdrawalLog makes getWithdrawalLog return
     * null.
     */
    private List<WithdrawalLogBean> withdrawalLog = new ArrayList<>();

    public double getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public double getCashTotalMoney() {
        return cashTotalMoney;
    }

    public void setCashTotalMoney(double cashTotalMoney) {
        this.cashTotalMoney = cashTotalMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public List<TaskMoneyBean> getTaskMoney() {
        return taskMoney;
    }

    /**
     * Assigns the given list directly, so the caller's list object becomes this object's list.
     */
    public void setTaskMoney(List<TaskMoneyBean> taskMoney) {
        this.taskMoney = taskMoney;
    }

    public List<WithdrawalLogBean> getWithdrawalLog() {
        return withdrawalLog;
    }

    public void setWithdrawalLog(List<WithdrawalLogBean> withdrawalLog) {
        this.withdrawalLog = withdrawalLog;
    }

    /**
     * One withdrawal entry: organization, amount and user name.
     */
    public static class WithdrawalLogBean {
        private String orgName;
        private double money;
        /**
         * Starts as an empty string, so a record whose userName is never set yields an empty
         * string rather than null.
         */
        private String userName = "";

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One earning task with counters, status flags, reward amounts and three generic extend
     * values; several fields start at non-zero defaults, noted at each field.
     */
    public static class TaskMoneyBean {
        private int id; //组任务id
        /**
         * Stays -1 until assigned, which keeps it distinct from a real limit of 0.
         */
        private int limitCount = -1; //可申请次数
        private int completedCount; //完成次数
        private double cashAmount; //待领取赚钱
        private String taskType; //任务类型:WESTERN_MEDICINE西药信息
        private int status; //状态:0未完成  1完成
        /**
         * Defaults to true, so a task shows unless the data sets display to false.
         */
        private boolean display = true; //true显示  false不显示
        private int makeType; //0领取  1自动领取
        /**
         * Starts at 0, which its note lists as not passed, so an unset result reads as not passed.
         */
        private int result = 0;//结果:0不通过  1通过
        private int isQuota;//是否注册指标:0否  1是
        /**
         * Defaults to 0, which its note treats the same as no.
         */
        private int isWindow = 0;//是否开窗:1是 0默认、否
        private int extendValue1 = 0;//有默认的
        /**
         * Starts as an empty string rather than null.
         */
        private String extendValue2 ="";//变动的数据
        /**
         * Held as a String, so its default is the text "0" and not a number.
         */
        private String extendValue3 = "0";//字段 默认的
        /**
         * Read by getTaskTypeStr to build the WESTERN_MEDICINE label.
         */
        private int westernMedicineCount;
        //优惠券
        private double couponAmount;
        /**
         * Like couponAmount above, a primitive that reads 0.0 when the value is not supplied.
         */
        private double couponLowest;
        //招待费
        private double entertainmentExpenses;

        /**
         * Maps taskType through a chain of exact, case-sensitive equals calls on each literal, so
         * a null or unknown code falls through to an empty string. Only WESTERN_MEDICINE uses data
         * from the object: with westernMedicineCount 5 it returns 录入5件西药信息. The SIGN_PRESCRIBING
         * label names seven days as fixed text, and no field feeds it.
         */
        public String getTaskTypeStr(){
            if ("REGISTER_AUTH".equals(getTaskType())) {
                return "注册认证";
            } else if ("MC_STORE_OPEN".equals(getTaskType())) {
                return "开通药优选";
            } else if ("WESTERN_MEDICINE".equals(getTaskType())) {
                // String.format with %s turns the int count into its decimal text.
                return String.format("录入%s件西药信息", getWesternMedicineCount());
            } else if ("SIGN_PRESCRIBING".equals(getTaskType())) {
                return "连续7天签到并开处方";
            } else if ("MC_STORE_PLACE_ORDER".equals(getTaskType())) {
                return "使用任务奖励优惠券";
            } else if ("INVITE_CLINIC_REGISTER".equals(getTaskType())) {
                return "邀请诊所注册";
            } else if ("INVITE_SALESMAN".equals(getTaskType())) {
                return "邀请药代";
            }
            return "";
        }

        public int getWesternMedicineCount() {
            return westernMedicineCount;
        }

        public void setWesternMedicineCount(int westernMedicineCount) {
            this.westernMedicineCount = westernMedicineCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResult() {
            return result;
        }

        public int getIsQuota() {
            return isQuota;
        }

        public void setIsQuota(int isQuota) {
            this.isQuota = isQuota;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getIsWindow() {
            return isWindow;
        }

        public void setIsWindow(int isWindow) {
            this.isWindow = isWindow;
        }

        public int getExtendValue1() {
            return extendValue1;
        }

        public void setExtendValue1(int extendValue1) {
            this.extendValue1 = extendValue1;
        }

        public String getExtendValue2() {
            return extendValue2;
        }

        public void setExtendValue2(String extendValue2) {
            this.extendValue2 = extendValue2;
        }

        public String getExtendValue3() {
            return extendValue3;
        }

        public void setExtendValue3(String extendValue3) {
            this.extendValue3 = extendValue3;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public int getMakeType() {
            return makeType;
        }

        public void setMakeType(int makeType) {
            this.makeType = makeType;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }


        public double getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(double cashAmount) {
            this.cashAmount = cashAmount;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public double getCouponLowest() {
            return couponLowest;
        }

        public void setCouponLowest(double couponLowest) {
            this.couponLowest = couponLowest;
        }


        public double getEntertainmentExpenses() {
            return entertainmentExpenses;
        }

        public void setEntertainmentExpenses(double entertainmentExpenses) {
            this.entertainmentExpenses = entertainmentExpenses;
        }
    }
}
