/*
 * Shows additional-cost rows, each a name and a plain price, in a list without checkboxes. Only
 * the delete icon is exposed for child-click handling.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.AdditionalCostInfo;

import java.util.List;

/**
 * 不带选择框
 */
public class AdapterListAdditionalCost extends BaseAdapter<AdditionalCostInfo, BaseViewHolder> {
    public AdapterListAdditionalCost(int layoutResId, List<AdditionalCostInfo> patientsList) {
        super(layoutResId, patientsList);

    }

    @Override
    public void setNewData(List<AdditionalCostInfo> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdditionalCostInfo resultBean) {
        helper.setText(R.id.tv_name, resultBean.getAdditionalName());
        // The price is shown as its plain string value with no currency unit, so 12.5 becomes
        // "12.5".
        helper.setText(R.id.price, String.valueOf(resultBean.getPrice()));

        // Only the delete icon is registered for child clicks here; the row itself is not.
        helper.addOnClickListener(R.id.iv_del);
    }


}
