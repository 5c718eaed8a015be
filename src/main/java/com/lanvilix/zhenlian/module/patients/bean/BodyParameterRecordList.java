package com.lanvilix.zhenlian.module.patients.bean;

/**
 * Which medical records to list: one patient's, narrowed by the filters that are set (null or ""
 * for none).
 */
public class BodyParameterRecordList {
    public int patientId;
    public String createUserId;
    public String startTime;
    public String endTime;
    public String keshi;

    public BodyParameterRecordList(int patientId, String createUserId, String startTime, String endTime, String keshi) {
        this.patientId = patientId;
        this.createUserId = createUserId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.keshi = keshi;
    }
}
