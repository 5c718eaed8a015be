/*
 * Lists patients with name, sex (or "性别未知" when empty), formatted birthday and a head icon chosen
 * by sex, plus a check box per row. Check states live in mCBFlag, keyed by adapter position. Each
 * bind seeds a row's entry from the item's isSelected value, and the check box listener then
 * records the user's toggles.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagPatientsAdapter extends BaseAdapter<PatientsInfo, BaseViewHolder> {
    public Map<Integer, Boolean> mCBFlag = null;
    private List<PatientsInfo> patientsList;

    public TagPatientsAdapter(int layoutResId, List<PatientsInfo> data) {
        super(layoutResId, data);
        patientsList = data;
        mCBFlag = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientsInfo item) {
        helper.setText(R.id.username, item.getUserName());
        helper.setText(R.id.usersex, (TextUtils.isEmpty(item.getSex()) ? "性别未知" : item.getSex()) + "  " + APPUtil.getFormatBirthday(item.getBirthday()));
        if (mContext.getString(R.string.uran_male).equals(item.getSex())) {
            helper.getView(R.id.headicon).setBackgroundResource(R.drawable.headmale);
        } else {
            helper.getView(R.id.headicon).setBackgroundResource(R.drawable.headfemale);

        }
        // Only rows that have been bound at least once get an entry, so the map can hold fewer
        // keys than the data list.
        final int position = helper.getAdapterPosition();
        // Any non-zero isSelected counts as checked.
        if (item.getIsSelected() == 0) {
            mCBFlag.put(position, false);
        } else {
            mCBFlag.put(position, true);

        }
        CheckBox view = helper.getView(R.id.add);
        // The listener is replaced before setChecked runs, so a recycled check box writes into
        // this row's entry, not the previous row's, and the setChecked below just writes the same
        // value back.
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCBFlag.put(position, true);
                } else {
                    mCBFlag.put(position, false);
                }
            }
        });
        view.setChecked(mCBFlag.get(position) == null ? false : mCBFlag.get(position));

        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.item_content);
    }

    private void initCB() {
        for (int i = 0; i < mData.size(); i++) {
            mCBFlag.put(i, false);

        }
    }
}
