/*
 * Shows one course record that opan hands over as a Serializable extra under "item": a header with
 * the patient's name and phone, the course's price, the count sold and the sessions in all, done
 * and left, then a list of the completed sessions. init reads that same "item" extra, so the
 * screen should be opened through opan.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.working.bean.CourseRecordResultBean;

import java.util.ArrayList;

/**
 * One course record: the patient, the course, sessions bought and done, and each completed
 * session.
 */
public class CourseRecordDetailActivity extends BaseActivity {

    public static void opan(Activity activity, CourseRecordResultBean.ListBean item) {
        Intent intent = new Intent(activity, CourseRecordDetailActivity.class);
        intent.putExtra("item", item);
        activity.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        // No toolbar; the layout's own back view, wired in init, closes the screen.
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_course_record_detail;
    }

    @Override
    protected void init() {
        // The remaining-session count in the header below is courseCount minus completeCount; for
        // example, 10 bought and 3 done show 7 left.
        CourseRecordResultBean.ListBean item = (CourseRecordResultBean.ListBean) getIntent().getSerializableExtra("item");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_name)).setText(item.getPatientUserName() + "  " + item.getPatientPhone());
        ((TextView) findViewById(R.id.tv_content)).setText(item.getCourseName() + "  ￥" + item.getPrice() + " x " + item.getSaleTotal()
                + "\n共" + item.getCourseCount() + "次，已完成" + item.getCompleteCount() + "次，剩余"
                + (item.getCourseCount() - item.getCompleteCount()) + "次");
        RecyclerView list = findViewById(R.id.rv_content);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // A null record list becomes an empty one for the adapter; each row shows the session's
        // create time and type.
        list.setAdapter(new BaseAdapter<CourseRecordResultBean.RecordBean, BaseViewHolder>(R.layout.item_select_type,
                item.getRecords() == null ? new ArrayList<>() : item.getRecords()) {
            @Override
            protected void convert(BaseViewHolder helper, CourseRecordResultBean.RecordBean record) {
                helper.setText(R.id.tv_type_name, record.getCreateTime() + "  " + record.getType());
            }
        });
    }
}
