/*
 * BaseAdapter calls convert once for each row of item_record to be drawn, and each call fills the
 * row from one RecordInfo. Empty values fall back to fixed text, so no row shows "null".
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.utils.StringUtil;

import java.util.List;

/**
 * One patient's medical records: date, doctor, department, diagnosis and price; a tap on the row
 * goes to the adapter's child click listener.
 */
public class AdapterRecord extends BaseAdapter<RecordInfo, BaseViewHolder> {

    public AdapterRecord(int layoutResId, List<RecordInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {
        String time = item.getCreateTime();
        // Keeps the first 10 characters of a longer time, so a 19-character value with a clock
        // part shows only the first ten. A value that is null, empty or shorter than 10 shows "未知"
        // instead.
        helper.setText(R.id.tv_time, !TextUtils.isEmpty(time) && time.length() >= 10 ? time.substring(0, 10) : "未知");
        // An empty creator name becomes "佚名", and the department follows after two spaces, or
        // nothing when it is empty.
        helper.setText(R.id.tv_doctor, (TextUtils.isEmpty(item.getCreateUserName()) ? "佚名" : item.getCreateUserName())
                + "  " + (TextUtils.isEmpty(item.getKeshi()) ? "" : item.getKeshi()));
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getIllnessResult()) ? "" : item.getIllnessResult());
        helper.setText(R.id.tv_jine, "￥" + StringUtil.getString(item.getTotalPrice()));
        // Registers the row root for child clicks, which MedicalHistoryFragment's child click
        // listener receives with the row position.
        helper.addOnClickListener(R.id.ll_item_root);
    }
}
