/*
 * Request body for saving or deleting one patient. The nine-argument constructor fills every field
 * for a save, and the id-only constructor leaves all text fields null for a delete.
 */
package com.lanvilix.zhenlian.module.patients.bean;

/**
 * A patient to save (id 0 adds one) or, with only its id, to delete.
 */
public class BodyParameterAddPatient {
    /**
     * Zero asks for a new patient; any other value names the patient to update or to delete.
     */
    public int id;
    public String memo;
    public String userName;
    public String sex;
    public String birthday;
    public String phone;
    public String address;
    public String tags;
    public String allergy;

    /**
     * Leaves memo through allergy null.
     */
    public BodyParameterAddPatient(int id) {
        this.id = id;
    }

    public BodyParameterAddPatient(String memo, String userName, String sex, String birthday, String phone,
                                   String address, String tags, String allergy, int id) {
        this.memo = memo;
        this.userName = userName;
        this.sex = sex;
        this.birthday = birthday;
        this.phone = phone;
        this.address = address;
        this.tags = tags;
        this.allergy = allergy;
        this.id = id;
    }
}
