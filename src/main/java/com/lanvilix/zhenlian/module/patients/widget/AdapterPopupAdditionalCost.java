/*
 * Binds additional-cost rows in a popup where each row has a checkbox, recording each row's
 * checked state in a map keyed by adapter position. The constructor seeds false for every initial
 * row. Each bind sets the checkbox from the map, and the checkbox listener writes changes back
 * into it. Hosting code can read mCBFlag to find the chosen rows.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.AdditionalCostInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterPopupAdditionalCost extends BaseAdapter<AdditionalCostInfo, BaseViewHolder> {
    /**
     * Public so the hosting screen can read which positions are checked.
     */
    public Map<Integer, Boolean> mCBFlag = null;//用一个map保存checkBox的选中状态

    public AdapterPopupAdditionalCost(int layoutResId, List<AdditionalCostInfo> patientsList) {
        super(layoutResId, patientsList);
        mCBFlag = new HashMap<>();
        initCB();
    }
    private void initCB() {
        for (int i = 0; i < mData.size(); i++) {
            mCBFlag.put(i, false);
        }
    }

    @Override
    public void setNewData(List<AdditionalCostInfo> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdditionalCostInfo resultBean) {
        // The position is captured at bind time, and the listener below writes to this key.
        final int  position = helper.getAdapterPosition();
        CheckBox checkBox= helper.getView(R.id.tv_name);
        // The listener is replaced before setChecked runs. When a recycled checkbox is re-bound,
        // setting its state therefore calls this row's listener rather than the one left from the
        // row it showed before; that old listener would overwrite the earlier position's flag.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCBFlag.put(position,true);
                }else{
                    mCBFlag.put(position,false);
                }
            }
        });
        // Positions with no entry, such as rows beyond the initial data, show unchecked.
        checkBox.setChecked(mCBFlag.get(position)==null?false:mCBFlag.get(position));
        helper.setText(R.id.tv_name, resultBean.getAdditionalName());
        // The price gets the 元 suffix, so 30.0 shows "30.0元".
        helper.setText(R.id.price, String.valueOf(resultBean.getPrice()+"元"));

        helper.addOnClickListener(R.id.ll_item_root);
        // Both the row and the checkbox itself report child clicks.
        helper.addOnClickListener(R.id.tv_name);
    }


}
