package com.lanvilix.zhenlian.module.my.bean;

/**
 * Asks for an organisation's suppliers of one kind (supplierOrgType, 2 the manufacturers).
 */
public class ReqBodySupplier {
    public Long orgId;
    public Integer supplierOrgType;

    public ReqBodySupplier(Long orgId) {
        this.orgId = orgId;
    }
}
