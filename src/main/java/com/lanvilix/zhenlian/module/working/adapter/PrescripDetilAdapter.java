/*
 * Binds each prescribed-medicine record to a list row, choosing one of three ways to show its spec
 * and dose. Records whose medicine type equals the string resource string32 show spec/unit and a
 * per-dose amount. Others show an equivalent-based spec and a computed dose when enough data is
 * present, or "未知" when it is not. Name, quantity, usage and frequency are filled the same way for
 * every record.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.text.TextUtils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.medknowledge.utils.StringUtils;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.StringUtil;

import java.util.List;

public class PrescripDetilAdapter extends BaseAdapter<RecordMedicineInfo, BaseViewHolder> {
    public PrescripDetilAdapter(int layoutResId, List<RecordMedicineInfo> listData) {
        super(layoutResId, listData);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RecordMedicineInfo info) {
        // Spec is joined as spec + "/" + unit, e.g. spec "10mg" and unit "片" give "10mg/片". If
        // either part is null the cell shows "未知".
        if (mContext.getString(R.string.string32).equals(info.getMedicineType())) {
            if (info.getSpec() != null && info.getUnit() != null) {
                viewHolder.setText(R.id.tv_guige, info.getSpec().concat("/").concat(info.getUnit()));
            } else {
                viewHolder.setText(R.id.tv_guige, "未知");
            }
            viewHolder.setText(R.id.tv_jiliang, "一次" + StringUtil.getString(info.getEatOnce()) + info.getEatUnit());
            viewHolder.setText(R.id.tv_type, info.getManufacturer());
        } else if (info.getEquivalent() != 0D && !TextUtils.isEmpty(info.getWeightUnit()) && !TextUtils.isEmpty(info.getUseOnce())) {
            viewHolder.setText(R.id.tv_guige, "【" + StringUtil.getString(info.getEquivalent()) + info.getWeightUnit() + "/" + info.getSaleUnit() + "】");
            // The dose is useOnce parsed as a double times the equivalent, passed to formatDouble
            // with 0 as its second argument. For example, useOnce "3" and equivalent 10 give 30.0
            // before the weight unit is appended. useOnce must therefore hold numeric text here.
            viewHolder.setText(R.id.tv_jiliang, StringUtils.getString(APPUtil.formatDouble(Double.parseDouble(info.getUseOnce()) * (info.getEquivalent()), 0)) + info.getWeightUnit());
        } else {
            viewHolder.setText(R.id.tv_guige, " 未知");
            viewHolder.setText(R.id.tv_jiliang, " 未知");
        }
        viewHolder.setText(R.id.tv_name, info.getMedicinalName());
        viewHolder.setText(R.id.tv_shuliang, TextUtils.isEmpty(info.getUseOnce()) ? "未知" : info.getUseOnce() + info.getSaleUnit());
        viewHolder.setText(R.id.tv_yongfa, TextUtils.isEmpty(info.getUsage()) ? "未知" : info.getUsage());
        viewHolder.setText(R.id.tv_yongyaopinci, TextUtils.isEmpty(info.getUseDay()) ? "未知" : info.getUseDay());

        // Taps on the row root go to whatever item-child click listener the owner registers.
        viewHolder.addOnClickListener(R.id.ll_item_root);
    }

}
