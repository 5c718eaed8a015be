package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;
import java.util.List;

public class SupplierBean implements Serializable {
    private int supplierOrgId;
    private String supplierOrgName;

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
}
