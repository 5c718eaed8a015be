/*
 * Shows each TypeInfo's option name in one row and makes the row root a child click target,
 * leaving selection handling to the adapter's child click listener.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;

import java.util.List;

public class RateAdapter extends BaseAdapter<TypeInfo, BaseViewHolder> {
    public RateAdapter(int layoutResId, List<TypeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(List<TypeInfo> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeInfo item) {
        helper.setText(R.id.tv_num, item.getOptionName());
        helper.addOnClickListener(R.id.ll_item_root);
    }


}
