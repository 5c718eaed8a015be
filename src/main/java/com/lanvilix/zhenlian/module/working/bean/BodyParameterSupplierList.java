package com.lanvilix.zhenlian.module.working.bean;

/**
 * A search of supplier organisations by keyword and organisation type.
 */
public class BodyParameterSupplierList {
    public String keyWord;
    public String orgType;

    public BodyParameterSupplierList(String keyWord) {
        this.keyWord = keyWord;
    }
}
