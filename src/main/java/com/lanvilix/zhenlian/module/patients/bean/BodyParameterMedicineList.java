/*
 * Request body of public filter and sort fields for a medicine query. Each constructor fills only
 * its own subset, so every field it does not name stays null.
 */
package com.lanvilix.zhenlian.module.patients.bean;

/**
 * 查询药品
 */

public class BodyParameterMedicineList {
    /***用户机构编号**/
    public String orgId = null;
    /**共享机构编号*/
    public String shareOrgId = null;
    /**机构类型*/
    public String typeName = null;
    /**药名首拼*/
    public String firstPinYin = null;
    /**药名全拼*/
    public String fullName = null;
    /**排序列*/
    public String sortColumn = null;
    /**排序方式*/
    public String sortTag = null;
    /**生产厂家*/
    public String manufacturer = null;
    /**删除标记*/
    public Integer delTag;
    //1 包含停用药品 0不包含
    public Integer status;

    /**来源标记*/
    public Integer sourceTag = null;

    //1 包含停用药品 0不包含
    public BodyParameterMedicineList(Integer status) {
        // Sets only the flag for including stopped drugs, so every other field stays null.
        this.status = status;
    }

    public BodyParameterMedicineList(String orgId,String typeName,String fullName) {
        this.orgId = orgId;
        // The user's organization is also sent as the shared organization.
        this.shareOrgId = orgId;
        this.typeName = typeName;
        this.fullName = fullName;
    }
}
