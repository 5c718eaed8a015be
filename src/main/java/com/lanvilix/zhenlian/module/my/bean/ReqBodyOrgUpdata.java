package com.lanvilix.zhenlian.module.my.bean;

/**
 * Request body for changing an organisation's settings; only the fields that are set are sent.
 */
public class ReqBodyOrgUpdata {
    public long id;
    public String verificationType;

    public ReqBodyOrgUpdata(long id) {
        this.id = id;
    }
}
