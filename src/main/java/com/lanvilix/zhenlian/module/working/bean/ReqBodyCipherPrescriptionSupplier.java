package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for the prescriptions a supplier (orgId) offers, of one type and medicine type, matching a
 * key word.
 */
public class ReqBodyCipherPrescriptionSupplier {
    public String keyWord;
    public Long orgId;
    public Integer typeId;
    public String medicineType;

    public ReqBodyCipherPrescriptionSupplier(String keyWord) {
        this.keyWord = keyWord;
    }
}
