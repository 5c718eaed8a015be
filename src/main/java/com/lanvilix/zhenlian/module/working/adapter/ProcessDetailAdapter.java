/*
 * Renders one read-only summary line per processing record: the name, the sale total, and the
 * total price in 元.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.utils.StringUtil;

import java.util.List;

public class ProcessDetailAdapter extends BaseAdapter<ProcessRecordBean, BaseViewHolder> {

    public ProcessDetailAdapter(List<ProcessRecordBean> listData) {
        super(R.layout.item_process_detail, listData);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProcessRecordBean recordBean) {
        // Produces "name x total   price元". For example, name "A" with saleTotal 2 gives "Ax2   "
        // followed by the StringUtil.getString text of the total price and "元".
        viewHolder.setText(R.id.tv_price, String.format("%sx%s   %s元", recordBean.getMedicineName(),
                recordBean.getSaleTotal(), StringUtil.getString(recordBean.getTotalPrice())));
    }
}
