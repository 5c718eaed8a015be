package com.lanvilix.zhenlian.module.patients.widget;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;

import java.util.List;

/**
 * The departments of the record filter: RateAdapter's option rows with one of them chosen (index
 * -1 for none), shown in the brand colour.
 */
public class AdapterRecordShaixuan extends RateAdapter {
    private int index = -1;

    public AdapterRecordShaixuan(int layoutResId, List<TypeInfo> data) {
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
    protected void convert(BaseViewHolder helper, TypeInfo item) {
        super.convert(helper, item);
        boolean chosen = helper.getAdapterPosition() == index;
        helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(chosen ? R.color.main_color : R.color.text_color_666));
        helper.getView(R.id.tv_num).setBackgroundResource(chosen ? R.drawable.shape_login : R.drawable.shape_login_no);
    }
}
