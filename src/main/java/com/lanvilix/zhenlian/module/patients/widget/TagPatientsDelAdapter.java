/*
 * Lists patients with name, sex (or "性别未知"), formatted birthday and a head icon chosen by sex,
 * with a delete icon on each row. setDelBool shows or hides the delete icon on all rows together.
 * Taps on the delete icon and the row content go to the host's child click listener.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

public class TagPatientsDelAdapter extends BaseAdapter<PatientsInfo, BaseViewHolder> {
    private List<PatientsInfo> patientsList;
    private boolean isDelBool = false;

    public TagPatientsDelAdapter(int layoutResId, List<PatientsInfo> data) {
        super(layoutResId, data);
        patientsList = data;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each convert call reads the new flag and updates
     * its delete icon.
     */
    public void setDelBool(boolean delBool) {
        isDelBool = delBool;
        notifyDataSetChanged();
    }

    public boolean isDelBool() {
        return isDelBool;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientsInfo item) {
        View view = helper.getView(R.id.iv_del);
        if (isDelBool) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        helper.setText(R.id.username, item.getUserName());
        helper.setText(R.id.usersex, (TextUtils.isEmpty(item.getSex()) ? "性别未知" : item.getSex()) + "  " + APPUtil.getFormatBirthday(item.getBirthday()));
        // Only a sex equal to the uran_male string gets the male icon; an empty or any other value
        // falls to the female icon.
        if (mContext.getString(R.string.uran_male).equals(item.getSex())) {
            helper.getView(R.id.headicon).setBackgroundResource(R.drawable.headmale);
        } else {
            helper.getView(R.id.headicon).setBackgroundResource(R.drawable.headfemale);

        }
        helper.getAdapterPosition();
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.item_content);
    }
}
