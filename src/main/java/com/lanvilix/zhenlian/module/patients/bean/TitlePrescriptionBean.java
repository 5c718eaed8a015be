/*
 * Describes one kind of prescription by three strings set together in the constructor. typeName
 * has only a getter.
 */
package com.lanvilix.zhenlian.module.patients.bean;

/**
 * One kind of prescription: its tab title, name and the medicine type it holds.
 */
public class TitlePrescriptionBean {
    private String title;
    private String name;
    private String prescription;

    /**
     * Sets title, name and prescription; typeName is left null.
     */
    public TitlePrescriptionBean(String title, String name, String prescription) {
        this.title = title;
        this.name = name;
        this.prescription = prescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }
    /**
     * No setter and no constructor argument assign it, so the code of this class leaves it null.
     */
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

}
