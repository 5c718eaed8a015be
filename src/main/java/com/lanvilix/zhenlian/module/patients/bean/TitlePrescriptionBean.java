package com.lanvilix.zhenlian.module.patients.bean;

/**
 * One kind of prescription as a tab shows it: its short title, its name and the medicine type
 * (prescription) that the server's answers are keyed by.
 */
public class TitlePrescriptionBean {
    private String title;
    private String name;
    private String prescription;

    public TitlePrescriptionBean(String title, String name, String prescription) {
        this.title = title;
        this.name = name;
        this.prescription = prescription;
    }

    public String getPrescription() {
        return prescription;
    }
}
