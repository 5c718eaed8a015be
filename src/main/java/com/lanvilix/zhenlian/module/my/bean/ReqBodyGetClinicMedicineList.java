package com.lanvilix.zhenlian.module.my.bean;

/**
 * A search of the clinic's medicines: a keyword, the sort and the filters (a null filter is none).
 */
public class ReqBodyGetClinicMedicineList {
    public String keyWord;
    public String sortColumn;
    public String sortTag;
    public String typeName;
    public String manufacturer;
    /**
     * "1" in use, "0" out of use.
     */
    public String status;
    public String category;

    public ReqBodyGetClinicMedicineList(String keyWord, String sortColumn, String sortTag) {
        this.keyWord = keyWord;
        this.sortColumn = sortColumn;
        this.sortTag = sortTag;
    }
}
