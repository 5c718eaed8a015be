/*
 * Checks the online visit screens under Robolectric: a consultation's detail, the online
 * consultation opened from Home's inquiry list, and prescribing from it. Before login, tests seed
 * the backEnd rule's store with orders, records and medicines parsed by fastjson. openFirstInquiry
 * builds Home, taps the first inquiry and keeps the online screen's ActivityController in a field,
 * so a test can pause, resume and destroy it around the screens it starts. Those screens are built
 * from recorded intents and results are handed back with receiveResult; tests then read the
 * store's JSON objects after each step.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.patients.activity.ComfirmPerscriptionInfoAcitivity;
import com.lanvilix.zhenlian.module.patients.activity.OpenPerscriptionAcitivity;
import com.lanvilix.zhenlian.module.patients.activity.PatientsDetail;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.visitsonline.OnlineMessage2Activity;
import com.lanvilix.zhenlian.module.visitsonline.PersonalConsiliaDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The online visits' screens after a login, with the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitsOnlineTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    private static String text(Activity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * No screen of this build opens the detail: it is started by its intent, as the host would.
     */
    @Test
    public void consultationDetailShowsTheInquiryItsMedicinesAndItsMoney() {
        // Order o1 points at record r1, which has two medicine lists of different medicineType;
        // the order's money fields feed the total checked below.
        backEnd.store().getJSONArray("prescriptionOrders").add(JSON.parseObject("{id:'o1',userName:'李四',sex:'男',"
                + "conditionDesc:'头痛三天',illnessResult:'感冒',patientId:'r1',sharedOrgId:0,totalMoney:30.5,consultation:10,postage:5}"));
        backEnd.store().getJSONArray("recordMedicines").add(JSON.parseObject("{recordId:'r1',medicineType:'中药饮片',saleTotal:7,"
                + "useDay:'一日两次',detailList:[{medicinalName:'当归',saleTotal:10,unit:'克'}]}"));
        backEnd.store().getJSONArray("recordMedicines").add(JSON.parseObject("{recordId:'r1',medicineType:'中西成药',"
                + "detailList:[{medicinalName:'感冒灵',saleTotal:2,saleUnit:'盒'}]}"));
        // Only the login is needed here; the returned intent is dropped and no Home screen is
        // started.
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalConsiliaDetailActivity.class).putExtra("orderId", "o1");
        PersonalConsiliaDetailActivity detail = Robolectric.buildActivity(PersonalConsiliaDetailActivity.class, intent).setup().get();
        // The section cl_zxcy turning visible marks the page as filled.
        waitFor(() -> detail.findViewById(R.id.cl_zxcy).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(detail, R.id.tv_name));
        assertEquals("感冒", text(detail, R.id.tv_diagnosis));
        // 45.5 equals totalMoney 30.5 + consultation 10 + postage 5 from the seeded order.
        assertEquals("￥45.5", text(detail, R.id.tv_zongji));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_zyyp).getVisibility());
        // 7 is the first list's saleTotal, followed by its useDay text.
        assertEquals("7剂  一日两次", text(detail, R.id.tv_zyyp_way));
        // The first list's item of 10 is shown as 10.0 with its unit; cl_zykldz, for which no list
        // was seeded, stays hidden, and the second list's one item fills rv_zxcy.
        assertTrue(text(detail, R.id.tv_zyyp_med).startsWith("当归10.0 克"));
        assertEquals(View.GONE, detail.findViewById(R.id.cl_zykldz).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_zxcy)).getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int position) {
        // Idling runs pending adapter updates; measuring and laying out at 720 by 1280 binds the
        // rows, since findViewHolderForAdapterPosition only finds laid-out rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A text of the online prescription's basket bar (the medicine rows above it have a tv_num too).
     */
    private static String basket(Activity online, int id) {
        // Searching inside fl_bottom avoids the tv_num of a medicine row.
        return ((TextView) online.findViewById(R.id.fl_bottom).findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Home's interaction page lists the inquiries; the first opens the online consultation, which
     * has loaded the inquiry, the quick replies, the patient's orders and the prescription types.
     */
    private ActivityController<OnlineMessage2Activity> onlineScreen;
    /**
     * home is kept so a test can return to Home's tabs after the online screen is destroyed.
     */
    private HomeActivity home;

    private OnlineMessage2Activity openFirstInquiry(int inquiries, String... medicines) {
        // medicines is replaced rather than added to, so each run starts with m1 alone plus the
        // JSON items given.
        backEnd.store().put("medicines", JSON.parseArray("[{id:'m1',orgId:1,fullName:'硝苯地平缓释片',typeName:'中西成药',status:1,stock:20,retailPrice:43.25}]"));
        for (String medicine : medicines) {
            backEnd.store().getJSONArray("medicines").add(JSON.parseObject(medicine));
        }
        home = Robolectric.buildActivity(HomeActivity.class, LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true))).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_inquiry);
        // The inquiry count given is also the number of orders the online screen must list.
        waitFor(() -> list.getAdapter().getItemCount() == inquiries);
        row(list, 0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineMessage2Activity.class.getName(), intent.getComponent().getClassName());
        // The controller, not just the activity, is kept so the lifecycle can be driven later.
        onlineScreen = Robolectric.buildActivity(OnlineMessage2Activity.class, intent).setup();
        OnlineMessage2Activity online = onlineScreen.get();
        // These loads finish separately, so each is waited for: orders, two quick replies, freight
        // text, name text and the pager's adapter.
        waitFor(() -> count(online, R.id.rv_orders) == inquiries && count(online, R.id.rv_reply) == 2
                && text(online, R.id.tv_freight).length() > 0 && text(online, R.id.tv_name).length() > 0
                && ((ViewPager) online.findViewById(R.id.live_viewpager)).getAdapter() != null);
        return online;
    }

    @Test
    public void onlineConsultationOpensAPrescriptionIsReceivedAndEnded() {
        // Order o9 is taken from the store so later checks read the same object the back end
        // changes.
        JSONObject order = backEnd.store().getJSONArray("prescriptionOrders").stream().map(o -> (JSONObject) o)
                .filter(o -> "o9".equals(o.getString("id"))).findFirst().get();
        // Record 201 of inquiry 1 has two picture names, which fill rv_pic; pointing the first
        // stored medicine's serial at m1 lets loading the order find that medicine.
        backEnd.store().getJSONArray("records").add(JSON.parseObject("{id:'201',inquiryId:1,prescriptionPic:'a.png,b.png'}"));
        backEnd.store().getJSONArray("recordMedicines").getJSONObject(0).getJSONArray("detailList").getJSONObject(0).put("medicineSerialNo", "m1");
        OnlineMessage2Activity online = openFirstInquiry(1);
        assertEquals("张伟  男", text(online, R.id.tv_name));
        assertEquals("运费￥8，满￥99包邮", text(online, R.id.tv_freight));
        assertEquals(2, count(online, R.id.rv_pic));
        waitFor(() -> text(online, R.id.tv_medicine).length() > 0);
        assertEquals("中西成药：硝苯地平缓释片", text(online, R.id.tv_medicine));

        // Tapping the order loads its medicine into the basket, count 1, with the loaded toast.
        row(online.findViewById(R.id.rv_orders), 0).performClick();
        waitFor(() -> "1".equals(basket(online, R.id.tv_num)));
        assertEquals(online.getString(R.string.online_loaded), ShadowToast.getTextOfLatestToast());

        // Receiving sets inquiryStatus 5 and receptionStatus 2 on o9 and changes the button text
        // to the received string.
        online.findViewById(R.id.tv_reception).performClick();
        waitFor(() -> order.getIntValue("inquiryStatus") == 5
                && online.getString(R.string.online_received).equals(text(online, R.id.tv_reception)));
        assertEquals(2, order.getIntValue("receptionStatus"));

        // Ending sets inquiryEnded on o9 and closes the screen.
        online.findViewById(R.id.tv_end).performClick();
        waitFor(online::isFinishing);
        assertTrue(order.getBooleanValue("inquiryEnded"));
    }

    /**
     * The medicine box's confirm makes the prescription for the inquiry's user, with its complaint
     * and the diagnosis given; it is stored as that patient's record of the inquiry, which then
     * shows it and its diagnosis. Once the consultation is left, a prescription opened from the
     * patients page carries nothing of the inquiry, which keeps its own.
     */
    @Test
    public void onlinePrescriptionIsMadeForTheInquirysPatient() {
        OnlineMessage2Activity online = openFirstInquiry(1, "{id:'m5',orgId:1,fullName:'感冒灵颗粒',typeName:'中西成药',unit:'盒',status:1,stock:10,retailPrice:12}",
                "{id:'m6',orgId:1,fullName:'酸枣仁',typeName:'中药颗粒袋装',unit:'袋',status:1,stock:10,retailPrice:3.5}");
        waitFor(() -> "中西成药：硝苯地平缓释片".equals(text(online, R.id.tv_medicine)));
        ((EditText) online.findViewById(R.id.et_diagnosis)).setText("高血压");
        RecyclerView medicines = online.findViewById(R.id.rv_medicine);
        waitFor(() -> medicines.getAdapter().getItemCount() == 2);
        // Adding row 1's medicine puts one item in the basket.
        row(medicines, 1).findViewById(R.id.add).performClick();
        waitFor(() -> "1".equals(basket(online, R.id.tv_num)));
        online.findViewById(R.id.tv_check).performClick();
        // The check view opens a popup whose confirm starts the confirm screen.
        shadowOf(online.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_box_confirm).performClick();
        Intent intent = shadowOf(online).getNextStartedActivity();
        // The online screen is paused while the confirm screen is in front, and resumed once its
        // result is delivered.
        onlineScreen.pause();
        ComfirmPerscriptionInfoAcitivity confirm = Robolectric.buildActivity(ComfirmPerscriptionInfoAcitivity.class, intent).setup().get();
        // The confirm screen is filled from the inquiry: its user's name, its complaint and the
        // diagnosis typed above.
        assertEquals("张伟", text(confirm, R.id.caigouren));
        assertEquals("头晕三天，血压偏高", text(confirm, R.id.tv_zhusu));
        assertEquals("高血压", text(confirm, R.id.tv_zhenduan));

        confirm.findViewById(R.id.btn_Compelete).performClick();
        waitFor(confirm::isFinishing);
        JSONArray records = backEnd.store().getJSONArray("records");
        // The newest record is the one just saved, for patient 1 and inquiry 1 with the typed
        // diagnosis.
        JSONObject record = records.getJSONObject(records.size() - 1);
        assertEquals(1, record.getIntValue("patientId"));
        assertEquals(1, record.getIntValue("inquiryId"));
        assertEquals("高血压", record.getString("illnessResult"));
        // The confirm screen's result intent is handed back as RESULT_OK for the intent that
        // started it.
        shadowOf(online).receiveResult(intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        onlineScreen.resume();
        // After the result, the online screen shows the new prescription's medicine and keeps the
        // diagnosis.
        waitFor(() -> "中西成药：感冒灵颗粒".equals(text(online, R.id.tv_medicine)));
        assertEquals("高血压", text(online, R.id.et_diagnosis));
        Intent detailIntent = new Intent(online, PersonalConsiliaDetailActivity.class).putExtra("orderId", "o9");
        PersonalConsiliaDetailActivity detail = Robolectric.buildActivity(PersonalConsiliaDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> detail.findViewById(R.id.cl_zxcy).getVisibility() == View.VISIBLE);
        assertEquals("高血压", text(detail, R.id.tv_diagnosis));
        // The detail row shows the quantity of 1 as 1.0 followed by the unit.
        assertEquals("1.0盒", ((TextView) row(detail.findViewById(R.id.rv_zxcy), 0).findViewById(R.id.tv_use_way)).getText().toString());
        // The online screen is torn down fully, so the next prescription is made with the
        // consultation left.
        onlineScreen.pause().stop().destroy();

        ((RadioGroup) home.findViewById(R.id.radio_group_button)).check(R.id.radio_uran);
        RecyclerView patients = home.findViewById(R.id.rv_patients);
        waitFor(() -> patients.getAdapter().getItemCount() > 2);
        // Row 2's patient detail has a prescribe button; PatientsTest.start builds each screen
        // from the intent just started.
        row(patients, 2).performClick();
        Activity patient = PatientsTest.start(home, PatientsDetail.class);
        patient.findViewById(R.id.kaichufang).performClick();
        Activity prescribe = PatientsTest.start(patient, OpenPerscriptionAcitivity.class);
        RecyclerView granules = prescribe.findViewById(R.id.rv_medicine);
        waitFor(() -> granules.getAdapter().getItemCount() == 1);
        row(granules, 0).findViewById(R.id.add).performClick();
        prescribe.findViewById(R.id.tv_check).performClick();
        shadowOf(prescribe.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_box_confirm).performClick();
        ComfirmPerscriptionInfoAcitivity fromPatient = PatientsTest.start(prescribe, ComfirmPerscriptionInfoAcitivity.class);
        assertEquals("张伟", text(fromPatient, R.id.caigouren));
        // The complaint is empty, since nothing of the inquiry is carried here.
        assertEquals("", text(fromPatient, R.id.tv_zhusu));
        fromPatient.findViewById(R.id.btn_Compelete).performClick();
        waitFor(fromPatient::isFinishing);
        // The new record has inquiryId 0, while o9 still points at the record made during the
        // consultation.
        assertEquals(0, records.getJSONObject(records.size() - 1).getIntValue("inquiryId"));
        assertEquals(record.getString("id"), backEnd.store().getJSONArray("prescriptionOrders").stream().map(o -> (JSONObject) o)
                .filter(o -> "o9".equals(o.getString("id"))).findFirst().get().getString("patientId"));
    }

    @Test
    public void onlinePrescriptionPicksMedicinesAndRefusesAZeroPricedOne() {
        // o10 is a second order whose only item, m9, is priced 0; with it the online screen lists
        // two orders and two prescription-type pages.
        backEnd.store().getJSONArray("prescriptionOrders").add(JSON.parseObject("{id:'o10',orgId:1,createTime:'2026-12-16 10:00:00',inquiryId:2,userId:1,userName:'张伟',"
                + "patientId:'r9',medicineType:'中西成药',sharedOrgId:0}"));
        backEnd.store().getJSONArray("recordMedicines").add(JSON.parseObject("{recordId:'r9',medicineType:'中西成药',detailList:"
                + "[{medicineSerialNo:'m9',medicinalName:'板蓝根颗粒',medicinalType:'中西成药',medicineCount:2,price:0}]}"));
        OnlineMessage2Activity online = openFirstInquiry(2, "{id:'m9',orgId:1,fullName:'板蓝根颗粒',typeName:'中西成药',status:1,stock:50,retailPrice:0}");
        assertEquals(2, ((ViewPager) online.findViewById(R.id.live_viewpager)).getAdapter().getCount());

        RecyclerView medicines = online.findViewById(R.id.rv_medicine);
        waitFor(() -> medicines.getAdapter().getItemCount() == 2);
        // Adding row 0, m1 at 43.25, makes the basket count 1 and its price 43.25.
        row(medicines, 0).findViewById(R.id.add).performClick();
        waitFor(() -> "1".equals(basket(online, R.id.tv_num)));
        assertEquals("43.25", basket(online, R.id.tv_price));

        // Loading o10 meets the zero-priced m9 and the dialog refuses it by name; the basket count
        // reads 2 afterwards.
        row(online.findViewById(R.id.rv_orders), 0).findViewById(R.id.tv_load).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "我的药房中板蓝根颗粒,售价为0，不可开处方！".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        assertEquals("2", basket(online, R.id.tv_num));
    }
}
