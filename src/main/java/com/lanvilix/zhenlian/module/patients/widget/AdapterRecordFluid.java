/*
 * Binds one infusion row from a RecordMedicineInfo: medicine name, total with unit, single dose
 * with unit, and whether a skin test is required. All of it is drawn in gray text.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.utils.StringUtil;

import java.util.List;

/**
 * 输液显示
 */
public class AdapterRecordFluid extends BaseAdapter<RecordMedicineInfo, BaseViewHolder> {

    private List<RecordMedicineInfo> patientsList;

    public AdapterRecordFluid(int layoutResId, List<RecordMedicineInfo> patientsList) {
        super(layoutResId, patientsList);
        this.patientsList = patientsList;
    }



    @Override
    protected void convert(BaseViewHolder helper, RecordMedicineInfo resultBean) {
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_666));

        helper.setText(R.id.tv_name, resultBean.getMedicinalName());

        helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.text_color_666));
        // A missing sale unit falls back to 支, so a total of 2 with no unit shows "2支".
        helper.setText(R.id.tv_num, StringUtil.getString(resultBean.getSaleTotal()) + (TextUtils.isEmpty(resultBean.getSaleUnit())?"支":resultBean.getSaleUnit()));


        helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.text_color_666));

        // Dose and unit are joined without a fallback unit, unlike the total above.
        helper.setText(R.id.tv_times, StringUtil.getString(resultBean.getEatOnce())+resultBean.getEatUnit());


        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.text_color_666));
        // Only the exact, case-sensitive string "true" shows 是. Null, "false", "TRUE" or anything
        // else shows 否.
        helper.setText(R.id.tv_time, "true".equals(resultBean.getSkinTest())?"是":"否");

    }


}
