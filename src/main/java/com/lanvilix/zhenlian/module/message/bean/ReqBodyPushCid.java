package com.lanvilix.zhenlian.module.message.bean;

/**
 * Uploads the push client id of this device with the app id it was registered under.
 */
public class ReqBodyPushCid {
    private String cid;
    private String appId;

    public ReqBodyPushCid(String cid, String appId) {
        this.cid = cid;
        this.appId = appId;
    }

    public String getCid() {
        return cid;
    }

    public String getAppId() {
        return appId;
    }
}
