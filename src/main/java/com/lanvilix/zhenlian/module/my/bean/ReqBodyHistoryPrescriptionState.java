package com.lanvilix.zhenlian.module.my.bean;

/**
 * What a filter popup chose: a time range, a status, a source (an organisation or an order type),
 * a doctor and a department. A status of -1 and a null source mean no filter.
 */
public class ReqBodyHistoryPrescriptionState {
    public String startTime;
    public String endTime;
    public int status = -1;
    public Integer orderSource;
    public Integer isConsultation;
    public String createUserId;
    public String keshi;
}
