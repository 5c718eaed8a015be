package com.lanvilix.zhenlian.module.my.bean;

/**
 * Asks for the suppliers linked to an organisation, of one organisation type.
 */
public class ReqBodySupplier {
    public long orgId;
    public Integer supplierOrgType;

    public ReqBodySupplier(long orgId) {
        this.orgId = orgId;
    }

    public ReqBodySupplier(Long orgId) {
        this.orgId = orgId;
    }
}
