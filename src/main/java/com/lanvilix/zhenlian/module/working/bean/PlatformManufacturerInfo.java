package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class PlatformManufacturerInfo implements Serializable {
    private String id;
    private String manufacturerOrgId;
    private List<TypeListBean> typeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManufacturerOrgId() {
        return manufacturerOrgId;
    }

    public void setManufacturerOrgId(String manufacturerOrgId) {
        this.manufacturerOrgId = manufacturerOrgId;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public static class TypeListBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
