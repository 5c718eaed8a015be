/*
 * Request body that records an object as collected by a user; the constructor sets all five
 * fields, and type says which kind of object objectId names.
 */
package com.lanvilix.zhenlian.module.study.bean;

/**
 * Collects something for a user; type "2" is a video course.
 */
public class ReqBodyCollect {
    public String userId;
    public String userName;
    public String objectId;
    public String objectName;
    /**
     * A string code rather than an int, so "2" must be sent as text.
     */
    public String type;

    public ReqBodyCollect(String userId, String userName, String objectId, String objectName, String type) {
        this.userId = userId;
        this.userName = userName;
        this.objectId = objectId;
        this.objectName = objectName;
        this.type = type;
    }
}
