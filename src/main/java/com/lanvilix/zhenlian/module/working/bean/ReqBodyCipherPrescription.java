/*
 * Search request for prescriptions by keshi, keyword and clinic organization; the constructor sets
 * sorting to use_count in descending order and leaves the other filters null until assigned.
 */
package com.lanvilix.zhenlian.module.working.bean;

public class ReqBodyCipherPrescription {
    public String keshi;
    public String keyWord;
    public Long clinicOrgId;
    public String sortColumn;
    public String sortModel;
    public String type;
    public String groups;
    public String typeName;
    public String medicineType;
    public Long manufacturerOrgId;
    public Integer colPlatShare;

    public ReqBodyCipherPrescription(String keshi, String keyword, Long clinicOrgId) {
        this.keshi = keshi;
        this.keyWord = keyword;
        this.clinicOrgId = clinicOrgId;
        this.sortColumn = "use_count";
        this.sortModel = "desc";
    }
}
