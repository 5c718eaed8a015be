package com.lanvilix.zhenlian.module.patients.bean;

/**
 * A prescription kind as a tab shows it: its title, its short name and the category name the
 * server files its medicines under.
 */
public class TitlePrescriptionBean {
    private String title;
    private String typeName;
    private String prescription;

    public TitlePrescriptionBean(String title, String typeName, String prescription) {
        this.title = title;
        this.typeName = typeName;
        this.prescription = prescription;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPrescription() {
        return prescription;
    }
}
