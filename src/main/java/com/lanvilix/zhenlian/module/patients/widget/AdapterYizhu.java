/*
 * Binds selectable options as text chips, styling each as selected or not from a map keyed by
 * adapter position. The constructor and setNewData seed false for every row index. The adapter
 * never sets true itself; selection changes through the public map, written by whatever handles
 * the root's child click before the row is rebound.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterYizhu extends BaseAdapter<TypeInfo, BaseViewHolder> {
    public Map<Integer, Boolean> mCBFlag = null;//用一个map保存各项的选中状态

    public AdapterYizhu(int layoutResId, List<TypeInfo> patientsList) {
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
    public void setNewData(List<TypeInfo> data) {
        super.setNewData(data);
        // Runs after the base call so the seeding loop sees the new data's size.
        initCB();

    }

    @Override
    protected void convert(BaseViewHolder helper, TypeInfo resultBean) {
        final int  position = helper.getAdapterPosition();
        // Fills a missing entry before the if below unboxes it, which would throw on a null
        // Boolean.
        if (mCBFlag.get(position) == null) {
            mCBFlag.put(position, false);
        }
        TextView tvName =helper.getView(R.id.price);
        tvName.setText(resultBean.getOptionName());
        // Selected rows get the main color and the selected background. Others get gray text and
        // the plain background.
        if(mCBFlag.get(position)){
            tvName.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tvName.setBackgroundResource(R.drawable.bg_shape_gray_selected_t);
        }else{
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            tvName.setBackgroundResource(R.drawable.bg_shape_gray_5);
        }

        // A root click is reported as a child click, not handled here.
        helper.addOnClickListener(R.id.ll_item_root);
    }



}
