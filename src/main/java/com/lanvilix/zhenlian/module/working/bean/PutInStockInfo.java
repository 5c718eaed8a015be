/*
 * Groups what one stock-in needs: supplier id and name, purchase order number, type name and
 * medicine records.
 */
package com.lanvilix.zhenlian.module.working.bean;

import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;

import java.util.List;

public class PutInStockInfo {
        public int supplierOrgId;
        public String supplierOrgName;
        // 采购单号
        public String stockHistoryId;
        public String typeName;
        public List<RecordMedicineInfo> tList;
}
