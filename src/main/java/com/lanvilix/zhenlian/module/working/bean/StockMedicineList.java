package com.lanvilix.zhenlian.module.working.bean;

import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stock-take records (a medicine with its count before and after) and how many there are in all.
 */
public class StockMedicineList implements Serializable {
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
