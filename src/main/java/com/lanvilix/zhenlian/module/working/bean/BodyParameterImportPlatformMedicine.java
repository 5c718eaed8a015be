/*
 * Request body for adding many platform medicines in one call. Each PlatMedicineListBean holds one
 * product's catalog, pricing, stock, packing and unit data. medicine stays null unless a caller
 * sets it, and isOverRide is 0 for off and 1 for on.
 */
package com.lanvilix.zhenlian.module.working.bean;

import com.lanvilix.zhenlian.module.patients.bean.BodyParameterMedicineList;

import java.util.List;

//封装批量添加商品
public class BodyParameterImportPlatformMedicine {
    public BodyParameterMedicineList medicine = null;
    public List<PlatMedicineListBean> platMedicineList;
    public Integer isOverRide; //0:关闭 1:开启

    public static class PlatMedicineListBean {
        public String spec;
        public String manufacturer;
        public String unit;
        public int stock;
        public double purchasePrice;
        public double retailPrice;
        public String shortName;
        public String fullName;
        public String approvalNo;
        public String dosageFormUnit;
        public String typeName;
        public String id;
        public String category;
        public String barCode;
        /**
         * Boxed, so an unset ratio stays null rather than becoming 0, unlike the primitive stock
         * and price fields.
         */
        public Integer equivalent; //换算比
        public double netWeight; //装量
        public String packUnit;
        public String dosageForm; //剂型
        public String locationNumber; //货位号
        public String bitCode; //本位码
        public String ddds; //商品DDDs
        public Integer periodValidityMonth;//有效期(月)
        public Integer splitStatus;
        public String serialNo; //流水号
        public String medicineUsage; //商品用法
        public int unitNo; //中台最小单位编号
    }
}
