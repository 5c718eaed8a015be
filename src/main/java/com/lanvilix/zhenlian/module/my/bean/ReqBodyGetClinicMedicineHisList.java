package com.lanvilix.zhenlian.module.my.bean;

import java.util.List;

/**
 * Asks for the stock changes of an organisation on one day, of the kinds in optTypeList.
 */
public class ReqBodyGetClinicMedicineHisList {
    public String date;
    public long orgId;
    public List<String> optTypeList;

    public ReqBodyGetClinicMedicineHisList(String date, long orgId) {
        this.date = date;
        this.orgId = orgId;
    }
}
