package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;

/**
 * The filters a filter popup hands to its list: a time span, a status and a source (each -1 for
 * none), the creating user and the department.
 */
public class ReqBodyHistoryPrescriptionState implements Serializable {
    public String startTime;
    public String endTime;
    public int status = -1;
    public int orderSource = -1;
    public String createUserId;
    public String keshi;
    public Integer isConsultation;
}
