/*
 * Shows inventory medicines as checkable rows with price, location number, stock and, on one home
 * tab, the manufacturer. Check states are kept in mCBFlag, keyed by row position rather than by
 * item. initCB, allSelected and delet rewrite that map, and checkCB scans it. The host reads the
 * map through getmCBFlag to find the selected rows and sets homeTabIndex directly.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class InventoryListAdapter extends BaseAdapter<MedicineInfo, BaseViewHolder> {
    /**
     * Maps row index to checked state; a missing key counts as unchecked wherever it is read here.
     */
    public Map<Integer, Boolean> mCBFlag = new HashMap<>();
    public int homeTabIndex=0;

    public InventoryListAdapter(int layoutResId, @Nullable List<MedicineInfo> data) {
        super(layoutResId, data);
        // Seeds a false flag for each row of the initial data.
        initCB();
    }

    private void initCB() {
        for (int i = 0; i < mData.size(); i++) {
            mCBFlag.put(i, false);
        }
    }

    /**
     * Returns true as soon as any current row index is flagged checked, and false for an empty
     * list.
     */
    public boolean checkCB() {
        for (int i = 0; i < mData.size(); i++) {
            if (mCBFlag.get(i) != null && mCBFlag.get(i)) {
                return true;
            }
        }
        return false;
    }

    public Map<Integer, Boolean> getmCBFlag() {
        return mCBFlag;
    }

    public void cleanCBFlag() {
        mCBFlag.clear();
    }

    /**
     * Sets every current row to the given state and redraws so that the checkboxes pick it up.
     */
    public void allSelected(boolean b) {
        for (int i = 0; i < mData.size(); i++) {
            mCBFlag.put(i, b);
        }
        notifyDataSetChanged();
    }

    /**
     * After removing the item, initCB sets indices 0 to size-1 to false, so every remaining row
     * shows unchecked after the redraw.
     */
    public void delet(int postion) {
        mData.remove(postion);
        initCB();
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<MedicineInfo> data) {

        initCB();

        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MedicineInfo item) {
        // The position is captured at bind time, and the listener writes the flag for that index.
        final int position = helper.getAdapterPosition();
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // The listener is replaced before setChecked, so a recycled checkbox doesn't write into
        // the flag of the row it showed before.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCBFlag.put(position, true);
                } else {
                    mCBFlag.put(position, false);
                }
            }
        });
        // setChecked fires the new listener, which writes the same value back for this position.
        checkBox.setChecked(mCBFlag.get(position) == null ? false : mCBFlag.get(position));
        checkBox.setText("" + item.getFullName());
        helper.setText(R.id.tv_price, "￥" + APPUtil.formatDouble4Lenth(item.getRetailPrice()));
        helper.setText(R.id.tv_number, TextUtils.isEmpty(item.getLocationNumber())?"未知":item.getLocationNumber());
        helper.setText(R.id.tv_num, "" + item.getStock());

        View ll_manufacturer = helper.getView(R.id.ll_manufacturer);
        // Only homeTabIndex 1 shows the manufacturer block; its text is still set on every bind.
        if(homeTabIndex==1){
            ll_manufacturer.setVisibility(View.VISIBLE);
        }else{
            ll_manufacturer.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_type,item.getManufacturer());

        helper.addOnClickListener(R.id.ll_item_root);
        helper.addOnClickListener(R.id.tv_taizhang);
        helper.addOnClickListener(R.id.tv_pancun);
        helper.addOnClickListener(R.id.ll_number);
        helper.addOnClickListener(R.id.ll_price);
    }
}
