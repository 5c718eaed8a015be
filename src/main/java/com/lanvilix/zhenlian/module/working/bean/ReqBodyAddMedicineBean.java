/*
 * Request body for adding a single medicine. typeName defaults to 中西成药, and boxed fields such as
 * stock, netWeight and equivalent stay null until set, unlike the primitive prices that default to
 * 0.
 */
package com.lanvilix.zhenlian.module.working.bean;

public class ReqBodyAddMedicineBean {
    public String typeName = "中西成药";
    public String spec;
    public String manufacturer;
    public String unit;
    public Integer stock;
    public double purchasePrice;
    public double retailPrice;
    public String shortName;//通用名（非必填）
    public String fullName;//商品名（必填）
    public Integer netWeight;//装量
    public String approvalNo;//批准文号
    public String dosageForm;//剂型
    public String category;//分类名
    public String packUnit;//箱规名称
    public String medicineUsage; //药品用法
    public Double equivalent; //换算比
    public String dosageFormUnit;//剂型单位 西药专用字段、中药成药
    /**
     * serialNo and id are private and have no accessors here, so only code inside this class can
     * assign them.
     */
    private String serialNo; //自动生成流水号
    private String id; //商品编号
    public String barCode;
    public String locationNumber; //货位号
    public String bitCode; //本位码
    public String ddds; //商品DDDs
    public Integer periodValidityMonth;//有效期(月)
    public Integer splitStatus;

    public Integer unitNo; //中台最小单位编号

    public String actionType;
}
