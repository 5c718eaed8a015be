package com.lanvilix.zhenlian.module.patients.bean;

import java.io.Serializable;

/**
 * A prescription as the server keeps it; its additional costs are listed on their own.
 */
public class PrescriptionInfo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A cost charged beside the medicines, such as a consultation or an injection.
     */
    public static class TadditionalCostListBean implements Serializable {
        private String id;
        private String name;
        private double cost;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

    }
}
