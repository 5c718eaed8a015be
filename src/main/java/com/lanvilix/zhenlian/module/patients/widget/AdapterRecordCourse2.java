/*
 * Binds a treatment-course row like the other course adapter, but counts by commodityCount and
 * shows the full date part of the start time. The name, count, per-count breakdown, nursing cycle
 * and date each get the gray text color on every bind.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.utils.StringUtil;

import java.util.List;

/**
 * 疗程
 */
public class AdapterRecordCourse2 extends BaseAdapter<RecordMedicineInfo, BaseViewHolder> {

    private List<RecordMedicineInfo> patientsList;

    public AdapterRecordCourse2(int layoutResId, List<RecordMedicineInfo> patientsList) {
        super(layoutResId, patientsList);
        this.patientsList = patientsList;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecordMedicineInfo resultBean) {
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_666));

        helper.setText(R.id.tv_name, resultBean.getCourseName());

        helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.text_color_666));
        // The count column uses commodityCount, not the medicine count.
        helper.setText(R.id.tv_num, resultBean.getCommodityCount() + "");


        helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.text_color_666));
        // A zero commodity count avoids dividing by zero and shows the raw total, so 6 and 0 give
        // "6x0".
        if (resultBean.getCommodityCount() == 0) {
            helper.setText(R.id.tv_times, resultBean.getCourseCount() + "x" + resultBean.getCommodityCount());
        } else {
            // The course count is divided by the commodity count and then followed by that count,
            // so 8 and 2 give "4x2". With integer counts, 7 and 2 give "3x2".
            helper.setText(R.id.tv_times, resultBean.getCourseCount() / resultBean.getCommodityCount() + "x" + resultBean.getCommodityCount());
        }

        helper.setTextColor(R.id.tv_use_time, mContext.getResources().getColor(R.color.text_color_666));

        // The nursing cycle is followed by 天一次, so 7 gives "7天一次".
        helper.setText(R.id.tv_use_time, StringUtil.getString(resultBean.getNursingCycle()) + "天一次");


        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.text_color_666));

        String startTime = resultBean.getStartTime();
        // Needs at least 10 characters and keeps the first 10, the full "yyyy-MM-dd" date part. A
        // shorter string shows "未知".
        helper.setText(R.id.tv_time, !TextUtils.isEmpty(startTime) && startTime.length() >= 10 ? startTime.substring(0, 10) : "未知");

    }


}
