/*
 * Describes a manufacturer organisation by name, ids and a list of types, each a TypeListBean with
 * a name and id. Both classes return their name from toString, so anything that shows items
 * through toString, such as Android's ArrayAdapter, shows the name directly.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class PlatformManufacturerInfo implements Serializable {
    private String orgName;
    private String id;
    /**
     * A Long, not a long, so an absent id stays null instead of 0; unboxing a null here throws.
     */
    private Long manufacturerOrgId;
    private List<TypeListBean> typeList;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public String toString() {
        return orgName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getManufacturerOrgId() {
        return manufacturerOrgId;
    }

    public void setManufacturerOrgId(Long manufacturerOrgId) {
        this.manufacturerOrgId = manufacturerOrgId;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public static class TypeListBean implements Serializable {
        private String typeName;
        /**
         * An Integer, so an absent id reads as null and not 0.
         */
        private Integer id;

        @Override
        public String toString() {
            return typeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
