package com.lanvilix.zhenlian.module.patients.info;

import java.util.List;

/**
 * One page of the pharmacy's medicines and the count of all of them.
 */
public class ParseMedicineList {
    private List<MedicineInfo> list;
    private int total;

    public List<MedicineInfo> getList() {
        return list;
    }

    public void setList(List<MedicineInfo> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
