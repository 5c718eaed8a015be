package com.lanvilix.zhenlian.module.study.bean;

/**
 * Signs the user up for a live.
 */
public class ReqBodySignLive {
    public String liveId;

    public ReqBodySignLive(String liveId) {
        this.liveId = liveId;
    }
}
