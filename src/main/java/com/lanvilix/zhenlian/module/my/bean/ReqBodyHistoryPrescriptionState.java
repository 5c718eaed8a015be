package com.lanvilix.zhenlian.module.my.bean;
import java.io.Serializable;

/**
 * The filters of a history list, as its filter popup hands them on: empty strings and -1 mean no
 * filter.
 */
public class ReqBodyHistoryPrescriptionState {
    public String startTime = "";
    public String endTime = "";
    /**
     * The doctor who made the record.
     */
    public String createUserId = "";
    public String keshi = "";
    public int status = -1;
    public int orderSource = -1;
    /**
     * 1 for consultation prescriptions only, null for all.
     */
    public Integer isConsultation;
}
