package com.lanvilix.zhenlian.module.patients.widget;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.DoctorInfo;

import java.util.List;

/**
 * The doctors of the record filter, one of them chosen (index -1 for none) and shown in the brand
 * colour; a tap on a row is a child click of ll_item_root.
 */
public class AdapterDoctorShaixuan extends BaseAdapter<DoctorInfo, BaseViewHolder> {
    private int index = -1;

    public AdapterDoctorShaixuan(int layoutResId, List<DoctorInfo> data) {
        super(layoutResId, data);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorInfo item) {
        boolean chosen = helper.getAdapterPosition() == index;
        helper.setText(R.id.tv_num, item.getUserName());
        helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(chosen ? R.color.main_color : R.color.text_color_666));
        helper.getView(R.id.tv_num).setBackgroundResource(chosen ? R.drawable.shape_login : R.drawable.shape_login_no);
        helper.addOnClickListener(R.id.ll_item_root);
    }
}
