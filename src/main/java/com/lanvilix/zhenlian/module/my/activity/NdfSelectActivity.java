package com.lanvilix.zhenlian.module.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.ndf.ScanActivity;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * A patient's urine test: picks the kind of test strip, then hands the intent (with the patient)
 * to the scanner, whose action is the strip's type: 1 for 11 items, 2 for 14 items, 3 for an
 * ovulation strip.
 */
public class NdfSelectActivity extends BaseActivity {
    /**
     * The token the strip-reading service knows this app by; the scanner signs its requests with
     * it.
     */
    public static String USERTOKEN = "";

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_ndf_select;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ndf_select_title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView types = findViewById(R.id.lv_ndf_type);
        types.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.ndf_types)));
        types.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getIntent());
                intent.setClassName(NdfSelectActivity.this, "com.lanvilix.zhenlian.module.ndf.ScanActivity");
                intent.setAction(String.valueOf(position + 1));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        }
        String action = id == R.id.btn_11i ? "1" : id == R.id.btn_14i ? "2" : id == R.id.btn_ovulation ? "3" : "4";
        Intent intent = new Intent(getIntent()).setClass(this, ScanActivity.class).setAction(action);
        startActivityForResult(intent, 100);
    }
}
