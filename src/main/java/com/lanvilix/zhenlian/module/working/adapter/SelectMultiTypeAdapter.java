/*
 * Shows a multi-select list of TypeInfo options. A tap on a row's root flips that item's selected
 * flag and redraws the list. During each bind, convert copies the item's flag into mCBFlag under
 * its adapter position. checkCB, isChecked and getmCBFlag read their answers from that map, so
 * they reflect only the rows that have been bound.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMultiTypeAdapter extends BaseAdapter<TypeInfo, BaseViewHolder> {
    /**
     * Maps adapter position to selected state. A position that has not been bound has no entry,
     * and the readers below treat a missing entry as false.
     */
    public Map<Integer, Boolean> mCBFlag = new HashMap<>();

    public SelectMultiTypeAdapter(List<TypeInfo> listData) {
        super(R.layout.item_textview_select, listData);

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                switch (view.getId()) {
                    case R.id.ll_item_root:
                        TypeInfo typeInfo = getItem(pos);
                        typeInfo.setSelected(!typeInfo.isSelected());
                        // A full refresh rebinds the rows, so convert rewrites their mCBFlag
                        // entries from the toggled flag.
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Puts false for every index from 0 to the list size minus 1.
     */
    private void initCB() {
        for (int i = 0; i < mData.size(); i++) {
            mCBFlag.put(i, false);
        }
    }

    /**
     * 是否有选中项,  true有选中项，false，没有选中项
     */
    public boolean checkCB() {
        for (int i = 0; i < mData.size(); i++) {
            // The null check skips positions that have no entry yet. Only indices below the
            // current list size are checked.
            if (mCBFlag.get(i) != null && mCBFlag.get(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean isChecked(int pos) {
        return mCBFlag.get(pos) == null ? false : mCBFlag.get(pos);
    }

    public Map<Integer, Boolean> getmCBFlag() {
        return mCBFlag;
    }

    /**
     * Empties only the map. The TypeInfo flags are unchanged, so the next bind of each row
     * restores its entry.
     */
    public void cleanCBFlag() {
        mCBFlag.clear();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TypeInfo typeInfo) {
        int currentPosition = viewHolder.getAdapterPosition();
        TextView tv_num = (TextView) viewHolder.getView(R.id.tv_num);

        tv_num.setText(typeInfo.getOptionName());

        boolean isSelected = typeInfo.isSelected();
        // Keyed by adapter position, so the entry follows the row's current place in the list.
        mCBFlag.put(currentPosition, isSelected);
        if (isSelected) {
            tv_num.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_num.setBackgroundResource(R.drawable.bg_shape_gray_selected_t);
        } else {
            tv_num.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            tv_num.setBackgroundResource(R.drawable.bg_shape_gray_5);
        }

        viewHolder.addOnClickListener(R.id.ll_item_root);
    }
}
