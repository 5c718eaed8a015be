/*
 * BaseAdapter calls convert for each row of the list, which binds one RecordMedicineInfo to its
 * name and count fields.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;

import java.util.List;

/**
 * A prescription's medicines: the name (a course's name for a course) and the count with its unit.
 */
public class AdapterRecordMedicine extends BaseAdapter<RecordMedicineInfo, BaseViewHolder> {

    public AdapterRecordMedicine(int layoutResId, List<RecordMedicineInfo> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
        // A non-empty course name wins over the medicine name, so a course's rows show the course.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getCourseName()) ? item.getMedicinalName() : item.getCourseName());
        // Shows the count's string form, followed directly by the sale unit when there is one and
        // alone when there is not.
        helper.setText(R.id.tv_num, item.getCommodityCount() + (TextUtils.isEmpty(item.getSaleUnit()) ? "" : item.getSaleUnit()));
    }
}
