package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for the domain addresses of an organisation.
 */
public class ReqBodyDomainentity {
    private int orgId;

    public ReqBodyDomainentity(int orgId) {
        this.orgId = orgId;
    }

    public int getOrgId() {
        return orgId;
    }
}
