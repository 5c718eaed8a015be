package com.lanvilix.zhenlian.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lanvilix.zhenlian.config.Config;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.working.bean.CourseRecordResultBean;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.xmwdkk.boothprint.SearchBluetoothActivity;
import com.xmwdkk.boothprint.base.AppInfo;
import com.xmwdkk.boothprint.print.GPrinterCommand;
import com.xmwdkk.boothprint.print.PrintMsgEvent;
import com.xmwdkk.boothprint.print.PrintQueue;
import com.xmwdkk.boothprint.print.PrintUtil;
import com.xmwdkk.boothprint.printutil.PrinterWriter;
import com.xmwdkk.boothprint.printutil.PrinterWriter80mm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receipt printing on a Bluetooth printer, as PurchaseDetilShareAcitivity prints: the Bluetooth
 * permissions, a printer linked through SearchBluetoothActivity, the receipt built with
 * PrinterWriter and queued on PrintQueue.
 */
public class PrintDataManager {
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    // A line of the receipt that is printed as a rule.
    private static final String LINE = "-";
    private static PrintDataManager instance;
    private Activity activity;
    private BluetoothAdapter mAdapter;
    private boolean linked;

    public static PrintDataManager getInstance() {
        if (instance == null) {
            instance = new PrintDataManager();
        }
        return instance;
    }

    /**
     * The screen that prints; the print results are shown on it until onStop.
     */
    public void initBluetooth(Activity activity) {
        this.activity = activity;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 打印结果通知: only type 2 is shown to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        if (event.type == 2 && activity != null) {
            ToastUtils.showLong(activity, event.msg);
        }
    }

    /**
     * @return true when printing may start now: the Bluetooth permissions are held and a printer is
     * linked. Missing permissions are asked for with request code 2, whose grant the screen hands
     * to checkBluetoothLinked.
     */
    public boolean checkPrintPermissions() {
        if (activity == null) {
            return false;
        }
        if (!EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
            EasyPermissions.requestPermissions(activity, "打印小票需要使用蓝牙，请同意", 2, PERMISSIONS);
            return false;
        }
        return checkBluetoothLinked();
    }

    /**
     * @return true when Bluetooth is on and a printer is linked. With none linked the search opens:
     * the user prints again once one is picked.
     */
    public boolean checkBluetoothLinked() {
        linked = false;
        if (mAdapter == null) {
            ToastUtils.showShort(activity, "该设备没有蓝牙模块");
            return false;
        }
        //1：如果没打开蓝牙 2：如果蓝牙正在关闭中
        if (!mAdapter.isEnabled()) {
            // enable() only starts turning the radio on, so printing waits for the next tap.
            if (mAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                mAdapter.enable();
            }
            ToastUtils.showShort(activity, "蓝牙未打开");
            return false;
        }
        if (TextUtils.isEmpty(PrintUtil.getDefaultBluethoothDeviceAddress(activity.getApplicationContext()))) {
            ToastUtils.showShort(activity, "尚未绑定蓝牙打印设备，请点击蓝牙设备进行绑定！");
        }
        if (TextUtils.isEmpty(AppInfo.btAddress)) {
            ToastUtils.showShort(activity, "请连接蓝牙...");
            activity.startActivity(new Intent(activity, SearchBluetoothActivity.class));
            return false;
        }
        ToastUtils.showShort(activity, "目前打印功能仅支持80mm蓝牙热敏票据打印机");
        return linked = true;
    }

    /**
     * The lines of a course record's receipt, sent to the linked printer.
     */
    public void printCourseRecord(CourseRecordResultBean.ListBean item) {
        if (!linked || item == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("患者：" + item.getPatientUserName() + "  " + item.getPatientSex() + "  " + item.getPatientPhone());
        lines.add(LINE);
        lines.add("疗程：" + item.getCourseName() + "  ￥" + item.getPrice() + " x " + item.getSaleTotal());
        lines.add("共" + item.getCourseCount() + "次  开单医生：" + item.getCreateUserName());
        lines.add("开单时间：" + item.getCreateTime());
        lines.add("核销时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        print("疗程核销回执", lines);
    }

    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        activity = null;
        linked = false;
    }

    /**
     * The lines of a historical prescription's receipt: its medicines, extra costs and processes
     * by type, sent to the linked printer.
     */
    public void printHistoricalPrescription(RecordInfo record, List<RecordMedicineResultBean> medicines,
                                            List<PrescriptionInfo.TadditionalCostListBean> costs,
                                            Map<String, List<ProcessRecordBean>> processes) {
        if (!linked || record == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("处方编号：" + record.getId());
        lines.add("患者：" + record.getPatientUserName() + "  " + record.getPatientSex() + "  " + record.getPatientPhone());
        lines.add("科室：" + record.getKeshi() + "  医生：" + record.getCreateUserName());
        lines.add("开方时间：" + record.getCreateTime());
        lines.add("诊断：" + StringUtil.getString(record.getIllnessResult()));
        lines.add(LINE);
        for (RecordMedicineResultBean medicine : medicines) {
            // Chinese medicine is given by the dose (剂), the others by each medicine's usage.
            boolean chinese = Arrays.asList(Config.TYPE_PRESCRIPTION_CHINESE).contains(medicine.getMedicineType());
            lines.add(medicine.getMedicineType() + "：" + (chinese ? medicine.getSaleTotal() + "剂  " + StringUtil.getString(medicine.getUseDay()) : ""));
            for (RecordMedicineInfo medi : medicine.getDetailList()) {
                lines.add(medi.getMedicinalName() + " x " + StringUtil.getString(medi.getSaleTotal())
                        + StringUtil.getString(TextUtils.isEmpty(medi.getUnit()) ? medi.getSaleUnit() : medi.getUnit())
                        + (chinese ? "" : "  " + StringUtil.getString(medi.getUsage())));
            }
            if (processes.containsKey(medicine.getMedicineType())) {
                for (ProcessRecordBean process : processes.get(medicine.getMedicineType())) {
                    lines.add("附加：" + process.getAppShowProcessType() + " " + process.getMedicineName() + " x " + process.getSaleTotal());
                }
            }
        }
        for (PrescriptionInfo.TadditionalCostListBean cost : costs) {
            lines.add(cost.getName() + "：￥" + cost.getCost());
        }
        lines.add(LINE);
        lines.add("合计：￥" + record.getTotalPrice());
        print("处方单", lines);
    }

    /**
     * The clinic's name and the title, then the lines, queued as PurchaseDetilShareAcitivity queues
     * its ticket: the alignment chunk, the reset command, then the body.
     */
    private void print(String title, List<String> lines) {
        ArrayList<byte[]> bytes = new ArrayList<>();
        try {
            PrinterWriter printer = new PrinterWriter80mm(80, 255);
            printer.setAlignCenter();
            bytes.add(printer.getDataAndReset());
            bytes.add(GPrinterCommand.reset);
            printer.setFontSize(1);
            printer.setEmphasizedOn();
            printer.print(StringUtil.getString(UserDataUtils.getInstance().getUserInfo().getOrgName()));
            printer.printLineFeed();
            printer.print(title);
            printer.printLineFeed();
            printer.setEmphasizedOff();
            printer.setFontSize(0);
            for (String line : lines) {
                if (LINE.equals(line)) {
                    printer.printLine();
                } else {
                    printer.printInOneLine(line, "", 0);
                }
                printer.printLineFeed();
            }
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            // The feeds move the last text past the cutter before the partial cut.
            printer.feedPaperCutPartial();
            bytes.add(printer.getDataAndClose());
        } catch (IOException e) {
            e.printStackTrace();
        }
        PrintQueue.getQueue(activity.getApplicationContext()).add(bytes);
    }
}
