package com.lanvilix.zhenlian.module.working.bean;

import java.util.List;

/**
 * Changes of clinic medicines: each gives its id and what changes (stock, retail price or location
 * number); what is left null stays as it is.
 */
public class ReqBodyUpdateStock {
    public List<ReqBodyMedicineBean> medicine;

    public ReqBodyUpdateStock(List<ReqBodyMedicineBean> medicine) {
        this.medicine = medicine;
    }

    public static class ReqBodyMedicineBean {
        public String id;
        public String medicineId;
        public String fullName;
        public Integer beforeStock;
        public Integer stock;
        public Double retailPrice;
        public String locationNumber;
    }
}
