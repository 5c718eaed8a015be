package com.lanvilix.zhenlian.utils;

import android.app.Activity;

import com.lanvilix.zhenlian.module.working.bean.CourseRecordResultBean;

/**
 * Receipt printing on a Bluetooth printer. The printer is a device this host doesn't have: no
 * printer is ever linked here, so nothing is printed and callers go on as without one.
 */
public class PrintDataManager {
    private static PrintDataManager instance;
    private Activity activity;
    private boolean linked;

    public static PrintDataManager getInstance() {
        if (instance == null) {
            instance = new PrintDataManager();
        }
        return instance;
    }

    public void initBluetooth(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true when printing may start now: a printer is linked
     */
    public boolean checkPrintPermissions() {
        return activity != null && checkBluetoothLinked();
    }

    public boolean checkBluetoothLinked() {
        return linked;
    }

    /**
     * The lines of a course record's receipt, sent to the linked printer.
     */
    public void printCourseRecord(CourseRecordResultBean.ListBean item) {
        if (!linked || item == null) {
            return;
        }
    }

    public void onStop() {
        activity = null;
        linked = false;
    }

    /**
     * The lines of a historical prescription's receipt: its medicines, extra costs and processes
     * by type, sent to the linked printer.
     */
    public void printHistoricalPrescription(com.lanvilix.zhenlian.module.patients.info.RecordInfo record,
                                            java.util.List<com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean> medicines,
                                            java.util.List<com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo.TadditionalCostListBean> costs,
                                            java.util.Map<String, java.util.List<com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean>> processes) {
        if (!linked || record == null) {
            return;
        }
    }
}
