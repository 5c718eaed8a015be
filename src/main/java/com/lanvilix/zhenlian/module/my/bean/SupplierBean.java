/*
 * Holds one supplier entry as plain fields with no logic. It carries two separate int ids, id and
 * supplierOrgId, which need not match, so code that needs the supplying organisation reads
 * supplierOrgId.
 */
package com.lanvilix.zhenlian.module.my.bean;
import java.io.Serializable;
import java.util.List;

/**
 * A supplier the organisation buys from.
 */
public class SupplierBean {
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

    private int id;
    /**
     * An int that reads 0 when omitted, while ReqBodySupplier filters by an Integer that may be
     * null.
     */
    private int supplierOrgType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSupplierOrgType() {
        return supplierOrgType;
    }

    public void setSupplierOrgType(int supplierOrgType) {
        this.supplierOrgType = supplierOrgType;
    }
}
