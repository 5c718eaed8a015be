package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;

/**
 * A supplier organisation linked to the clinic.
 */
public class SupplierBean implements Serializable {
    private int id;
    private int supplierOrgId;
    private String supplierOrgName;
    private int supplierOrgType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getSupplierOrgType() {
        return supplierOrgType;
    }

    public void setSupplierOrgType(int supplierOrgType) {
        this.supplierOrgType = supplierOrgType;
    }
}
