/*
 * Binds one proprietary-medicine row per RecordMedicineInfo: spec, name, total with unit, single
 * dose, days, usage and manufacturer.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;

import java.util.List;

/**
 * 成药显示
 */
public class AdapterRecordChengyaoMedicine extends BaseAdapter<RecordMedicineInfo, BaseViewHolder> {

    private List<RecordMedicineInfo> patientsList;

    public AdapterRecordChengyaoMedicine(int layoutResId, List<RecordMedicineInfo> patientsList) {
        super(layoutResId, patientsList);
        this.patientsList = patientsList;
    }



    @Override
    protected void convert(BaseViewHolder helper, RecordMedicineInfo resultBean) {
        // An empty or null spec shows "规格未知" instead.
        helper.setText(R.id.tv_guige,TextUtils.isEmpty(resultBean.getSpec())?"规格未知":resultBean.getSpec());
        helper.setText(R.id.tv_name, resultBean.getMedicinalName());
        // The int cast drops any fractional part before the sale unit is appended, so 2.5 with
        // unit 盒 shows "2盒".
        helper.setText(R.id.tv_he,(int)resultBean.getSaleTotal()+resultBean.getSaleUnit());
        // The dose line is blank when the dose truncates to zero (as 0.5 does) or when there is no
        // dose unit. Otherwise a dose of 2 with unit 片 shows "一次2片".
        if((int)resultBean.getEatOnce()==0||TextUtils.isEmpty(resultBean.getEatUnit())){
            helper.setText(R.id.tv_use_one,"");
        }else{
            helper.setText(R.id.tv_use_one,"一次"+(int)resultBean.getEatOnce()+resultBean.getEatUnit());
        }
        helper.setText(R.id.tv_use_day,resultBean.getUseDay());
        helper.setText(R.id.tv_use_way,resultBean.getUsage());
        helper.setText(R.id.tv_type,resultBean.getManufacturer()
        );
    }


}
