/*
 * Binds the items of one order detail: the name, the unit price, the quantity with a unit chosen
 * by medicine type, and the line total.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.text.TextUtils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

public class ReceptionDetilAdapter extends BaseAdapter<RecordMedicineInfo, BaseViewHolder> {
    public ReceptionDetilAdapter(int layoutResId, List<RecordMedicineInfo> listData) {
        super(layoutResId, listData);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RecordMedicineInfo info) {

        // Items whose type is "疗程" show the course name in place of the medicine name.
        viewHolder.setText(R.id.tv_guige, "疗程".equals(info.getMedicinalType()) ? info.getCourseName() : info.getMedicinalName());
        viewHolder.setText(R.id.tv_jiliang, "￥" + info.getPrice());
        // Quantity is commodityCount times saleTotal, rounded to 4 places by formatDouble4Down5Up.
        // For example, 2 times 3 gives 6.0.
        double count = APPUtil.formatDouble4Down5Up(info.getCommodityCount() * info.getSaleTotal(), 4);
        // Unit choice: the item's unit, or "袋" when it is empty. Any non-empty course name drops
        // the unit. Type string77 or "输液" uses the pack unit or "盒", but the plain unit or "盒"
        // when splitStatus is 1. Type m_tepy_pingzuang uses the unit or "克".
        String unit = TextUtils.isEmpty(info.getUnit()) ? "袋" : info.getUnit();
        if (!TextUtils.isEmpty(info.getCourseName())) {
            unit = "";
        } else if (APPUtil.getString(mContext, R.string.string77).equals(info.getMedicinalType()) || "输液".equals(info.getMedicinalType())) {
            unit = TextUtils.isEmpty(info.getPackUnit()) ? "盒" : info.getPackUnit();
            if (info.getSplitStatus() == 1) {
                unit = TextUtils.isEmpty(info.getUnit()) ? "盒" : info.getUnit();
            }

        } else if (APPUtil.getString(mContext, R.string.m_tepy_pingzuang).equals(info.getMedicinalType())) {
            unit = TextUtils.isEmpty(info.getUnit()) ? "克" : info.getUnit();
        }
        viewHolder.setText(R.id.tv_shuliang, count + unit);
        // The line total is the unit price times the rounded quantity, rounded to 4 places. For
        // example, price 12.5 and count 6.0 give 75.0.
        viewHolder.setText(R.id.tv_yongfa,"￥"+ APPUtil.formatDouble4Down5Up(info.getPrice()*count,4));
        viewHolder.addOnClickListener(R.id.ll_item_root);

    }

}
