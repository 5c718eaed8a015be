package com.lanvilix.zhenlian.module.visitsonline.bean;

/**
 * A medicine type the organization's pharmacy prescribes (its name is the prescription's type).
 */
public class OrgMedicineTypeBean {
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
