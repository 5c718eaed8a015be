package com.lanvilix.zhenlian.module.working.bean;

import java.util.ArrayList;
import java.util.List;

public class ReqBodySellMedicine {


    /**
     * tprescriptionOrderDetailsList : [{"commodityCount":"1","useDay":"txt","commodityId":"B9F47E2E-6A21-4277-85B2-27277C97C2B9","usage":"txt","eatOnce":1,"medicinalType":1,"orderId":"bc7bedd756614868999b934629cb0c80"}]
     * userId : 0
     * orderBak : dasdasd
     * medicineType : 正方
     * birthday : txt
     * userName : txt
     * sex : txt
     * orderSource : 1
     * payMent : 1
     * userPhone : txt
     * del : 1
     * orgId : 1
     * totalMoney : 1
     */

    public List<TprescriptionOrderDetailsListBean> tprescriptionOrderDetailsList = new ArrayList<>();
    public int userId;
    public String orderBak;
    public String medicineType;
    public String birthday;
    public String userName;
    public String sex;
    /**
     * orderSource defaults to 1, and del defaults to 0, the fixed value its comment requires.
     */
    public Integer orderSource = 1;
    public int payment;
    public String userPhone;
    public double payMoney; //实付款 必填
    public Integer del = 0;//必填、为固定值0
    public Integer orgId; //门店ID
    /**
     * totalMoney is boxed and may be sent as null. The primitives payMoney and derateMoney are
     * sent as 0 when unset.
     */
    public Double totalMoney; // 商品的总金额
    public String useDay; //服用天数 必填
    public double derateMoney; // 优惠金额 必填


    public static class TprescriptionOrderDetailsListBean {
        /**
         * commodityCount : 1
         * useDay : txt
         * commodityId : B9F47E2E-6A21-4277-85B2-27277C97C2B9
         * usage : txt
         * eatOnce : 1
         * medicinalType : 1
         * orderId : bc7bedd756614868999b934629cb0c80
         */

        public int commodityCount;   //数量
        public String medicineSerialNo;   //商品编号
        public String useDay;
        public String usage;
        public Integer eatOnce;
        public String medicinalType;
        public int saleTotal; //销售单价

        /**
         * Only the count and serial number are set here. useDay, usage, eatOnce and medicinalType
         * stay null, and saleTotal stays 0.
         */
        public TprescriptionOrderDetailsListBean(int commodityCount, String medicineSerialNo) {
            this.commodityCount = commodityCount;
            this.medicineSerialNo = medicineSerialNo;
        }
    }
}
