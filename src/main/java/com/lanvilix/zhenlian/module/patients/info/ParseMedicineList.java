package com.lanvilix.zhenlian.module.patients.info;

import java.io.Serializable;
import java.util.List;

/**
 * One page of medicines and how many there are in all.
 */
public class ParseMedicineList implements Serializable {
    private int total;
    private List<MedicineInfo> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MedicineInfo> getList() {
        return list;
    }

    public void setList(List<MedicineInfo> list) {
        this.list = list;
    }
}
