package com.lanvilix.zhenlian.module.my.bean;

import java.util.List;

/**
 * Which of the organization's prescriptions to list: "" or null and -1 mean no filter.
 */
public class ReqBodyHistoryPrescriptionVo {
    public String createUserId;
    public int type;
    public String keyWord;
    public String startTime;
    public String endTime;
    public String keshi;
    public int status;
    public Long orgId;
    /**
     * 1 for consultation prescriptions only, null for all.
     */
    public Integer isConsultation;
    /**
     * Only prescriptions holding medicines of these types; null for all.
     */
    public List<String> medicineTypeList;

    public ReqBodyHistoryPrescriptionVo(String createUserId, int type, String keyWord, String startTime, String endTime, String keshi, int status) {
        this.createUserId = createUserId;
        this.type = type;
        this.keyWord = keyWord;
        this.startTime = startTime;
        this.endTime = endTime;
        this.keshi = keshi;
        this.status = status;
    }
}
