package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanvilix.zhenlian.module.visitsonline.PersonalConsiliaDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The online visits' screens after a login, with the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitsOnlineTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    private static String text(PersonalConsiliaDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * No screen of this build opens the detail: it is started by its intent, as the host would.
     */
    @Test
    public void consultationDetailShowsTheInquiryItsMedicinesAndItsMoney() {
        backEnd.store().getJSONArray("prescriptionOrders").add(JSON.parseObject("{id:'o1',userName:'李四',sex:'男',"
                + "conditionDesc:'头痛三天',illnessResult:'感冒',patientId:'r1',sharedOrgId:0,totalMoney:30.5,consultation:10,postage:5}"));
        backEnd.store().getJSONArray("recordMedicines").add(JSON.parseObject("{recordId:'r1',medicineType:'中药饮片',saleTotal:7,"
                + "useDay:'一日两次',detailList:[{medicinalName:'当归',saleTotal:10,unit:'克'}]}"));
        backEnd.store().getJSONArray("recordMedicines").add(JSON.parseObject("{recordId:'r1',medicineType:'中西成药',"
                + "detailList:[{medicinalName:'感冒灵',saleTotal:2,saleUnit:'盒'}]}"));
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalConsiliaDetailActivity.class).putExtra("orderId", "o1");
        PersonalConsiliaDetailActivity detail = Robolectric.buildActivity(PersonalConsiliaDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.cl_zxcy).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(detail, R.id.tv_name));
        assertEquals("感冒", text(detail, R.id.tv_diagnosis));
        assertEquals("￥45.5", text(detail, R.id.tv_zongji));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_zyyp).getVisibility());
        assertEquals("7剂  一日两次", text(detail, R.id.tv_zyyp_way));
        assertTrue(text(detail, R.id.tv_zyyp_med).startsWith("当归10.0 克"));
        assertEquals(View.GONE, detail.findViewById(R.id.cl_zykldz).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_zxcy)).getAdapter().getItemCount());
    }
}
