package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * The batch of a purchased medicine before it goes into stock: its number and its production and
 * expiry dates. A date tap asks the screen for a date (event 536, position 0 production, 1 expiry);
 * confirming posts event 537 for the screen to copy the batch back.
 */
public class AddMedicineStockPopup extends BasePopupWindow {
    private MedicineInfo medicineInfo;

    public AddMedicineStockPopup(Context context) {
        super(context);
        findViewById(R.id.tv_generation_time).setOnClickListener(v -> APPUtil.post(new EventCenter(C.CODE.SELECT_TIME, null, 0)));
        findViewById(R.id.tv_effective_time).setOnClickListener(v -> APPUtil.post(new EventCenter(C.CODE.SELECT_TIME, null, 1)));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            medicineInfo.setBatchNo(((EditText) findViewById(R.id.et_batch_no)).getText().toString().trim());
            dismiss();
            APPUtil.post(new EventCenter(C.CODE.SELECT_TIME_FINISH));
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_add_medicine_stock);
    }

    public void setMedicineInfo(MedicineInfo medicineInfo) {
        this.medicineInfo = medicineInfo;
        ((EditText) findViewById(R.id.et_batch_no)).setText(medicineInfo.getBatchNo());
        fillView();
    }

    public MedicineInfo getMedicineInfo() {
        return medicineInfo;
    }

    /**
     * Shows the medicine and its dates as they are now.
     */
    public void fillView() {
        ((TextView) findViewById(R.id.tv_name)).setText(medicineInfo.getFullName() + " " + medicineInfo.getSpec()
                + " x" + medicineInfo.getAppPurchaseNum());
        ((TextView) findViewById(R.id.tv_generation_time)).setText(medicineInfo.getGenerationTime());
        ((TextView) findViewById(R.id.tv_effective_time)).setText(medicineInfo.getEffectiveTime());
    }
}
