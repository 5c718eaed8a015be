package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for the domain addresses of an organisation.
 */
public class ReqBodyDomainentity {
    private long orgId;

    public ReqBodyDomainentity(long orgId) {
        this.orgId = orgId;
    }

    public long getOrgId() {
        return orgId;
    }
}
