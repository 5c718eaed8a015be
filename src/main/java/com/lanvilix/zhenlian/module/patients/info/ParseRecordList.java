package com.lanvilix.zhenlian.module.patients.info;

import java.util.List;

/**
 * One page of medical records and the count of all of them.
 */
public class ParseRecordList {
    private List<RecordInfo> list;
    private int total;

    public List<RecordInfo> getList() {
        return list;
    }

    public void setList(List<RecordInfo> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
