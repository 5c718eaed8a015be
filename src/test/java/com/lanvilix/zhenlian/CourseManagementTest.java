/*
 * Drives the course management screens: the list of course records, checking a course off by SMS
 * code or by a code typed on the check page, and opening a new course from the form tab. courses()
 * enables verification ways and case management on the first org in the back-end store, then logs
 * in and opens CourseManagementActivity by intent. checkOff opens a row's menu and picks a way by
 * its row position. Each check-off ends in confirmPrinting, which ticks the print box and
 * confirms. Assertions read courseRecords from the store, and record returns its live entries, so
 * repeated waits see back-end updates.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.HistoricalPrescriptionTest.grantRequestedPermissions;
import static com.lanvilix.zhenlian.HistoricalPrescriptionTest.lastReceipt;
import static com.lanvilix.zhenlian.HistoricalPrescriptionTest.pairPrinter;
import static com.lanvilix.zhenlian.HistoricalPrescriptionTest.pickPrinter;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.passDoubleTapGuard;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.lanvilix.zhenlian.module.working.activity.CourseCheckActivity;
import com.lanvilix.zhenlian.module.working.activity.CourseCheckPhoneCodeActivity;
import com.lanvilix.zhenlian.module.working.activity.CourseManagementActivity;
import com.lanvilix.zhenlian.module.working.activity.CourseRecordDetailActivity;
import com.lanvilix.zhenlian.utils.activity.ContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Courses: CourseManagementActivity started by its intent after the login (no screen of the app
 * opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseManagementTest {
    /**
     * Holds the back end whose store courses() edits and the assertions read.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    private CourseManagementActivity courses() {
        JSONObject org = backEnd.store().getJSONArray("orgs").getJSONObject(0);
        // Sets a comma-separated list of verification types. The check-off popup lists one row per
        // type, and the tests pick rows 0 and 1.
        org.put("verificationType", "1,2,3");
        org.put("caseManage", 1);
        Activity home = logInToHome();
        // No screen opens course management, so it is started from the home activity returned by
        // the login.
        return open(CourseManagementActivity.class, new Intent(home, CourseManagementActivity.class));
    }

    private static View popup(Activity screen) {
        // Popups are tracked by the application's shadow, so this returns whichever popup opened
        // last. Callers must read it after the tap that opens the one they want.
        return shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
    }

    private JSONObject record(int index) {
        // Returns the store's own object rather than a copy, so polling it in waitFor sees changes
        // the back end makes later.
        return backEnd.store().getJSONArray("courseRecords").getJSONObject(index);
    }

    /**
     * Picks the check-off way offered at this position for the record in the list's first row.
     */
    private static void checkOff(CourseManagementActivity courses, RecyclerView rows, int way) {
        // Called before the row tap so it is not swallowed by the app's guard against repeated
        // taps.
        passDoubleTapGuard();
        tapRow(rows, 0, R.id.tv_detil);
        // way is a row of the type list in the popup. In these tests, 1 opens
        // CourseCheckPhoneCodeActivity and 0 opens CourseCheckActivity.
        tapRow(popup(courses).findViewById(R.id.rv_type), way, R.id.tv_type_name);
    }

    /**
     * Confirms the check-off with a receipt printed.
     */
    private static void confirmPrinting(CourseManagementActivity courses) {
        // The confirmation popup opens only after the check page returns, so this waits until the
        // latest popup has the print box.
        waitFor(() -> popup(courses).findViewById(R.id.cb_print) != null);
        ((CheckBox) popup(courses).findViewById(R.id.cb_print)).setChecked(true);
        popup(courses).findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void coursesCheckedOffBySmsCodeAndWechatWithTheRecordDetailAndReceipt() {
        // The printer is paired before the screen opens, so the print step has a device to choose.
        pairPrinter();
        CourseManagementActivity courses = courses();
        RecyclerView rows = courses.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        checkOff(courses, rows, 1);
        CourseCheckPhoneCodeActivity sms = open(CourseCheckPhoneCodeActivity.class, shadowOf(courses).getNextStartedActivity());
        sms.findViewById(R.id.tv_send).performClick();
        // Sending the code stores it under the phone number in the store's captchas. The test
        // reads it back to type into the form.
        waitFor(() -> backEnd.store().getJSONObject("captchas").containsKey("13900001111"));
        ((EditText) sms.findViewById(R.id.et_code)).setText(backEnd.store().getJSONObject("captchas").getString("13900001111"));
        sms.findViewById(R.id.tv_confirm).performClick();
        confirmPrinting(courses);
        // One check-off raises the record's completeCount to 4.
        waitFor(() -> record(0).getIntValue("completeCount") == 4);
        // Printing first asks for a runtime permission. Once it is asked, the test grants it and
        // picks the paired printer.
        waitFor(() -> shadowOf(courses).getLastRequestedPermission() != null);
        grantRequestedPermissions(courses);
        pickPrinter(courses);

        passDoubleTapGuard();
        tapRow(rows, 0, R.id.tv_function);
        CourseRecordDetailActivity detail = open(CourseRecordDetailActivity.class, shadowOf(courses).getNextStartedActivity());
        // The detail text carries the completed count, and its list shows one check-off entry.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("已完成4次"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        checkOff(courses, rows, 0);
        CourseCheckActivity wechat = open(CourseCheckActivity.class, shadowOf(courses).getNextStartedActivity());
        ((EditText) wechat.findViewById(R.id.et_code)).setText("246810");
        wechat.findViewById(R.id.tv_confirm).performClick();
        confirmPrinting(courses);
        // The second check-off raises the count to 5. It is the entry at index 1 of the record's
        // records, with the type label written by the back end.
        waitFor(() -> record(0).getIntValue("completeCount") == 5);
        assertTrue(lastReceipt(courses).contains("疗程：肩颈理疗"));
        assertEquals("微信核销", record(0).getJSONArray("records").getJSONObject(1).getString("type"));
    }

    @Test
    public void courseOpenedWithDoctorAndItemIsSavedAndListed() {
        CourseManagementActivity courses = courses();
        RecyclerView rows = courses.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        CommonTabLayout tabs = courses.findViewById(R.id.live_sliding_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        View form = courses.findViewById(R.id.fl_container);
        // The form's fragment view is ready once its confirm button can be found.
        waitFor(() -> form.findViewById(R.id.tv_check) != null);

        ((EditText) form.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900003333");
        form.findViewById(R.id.tv_age).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_num)).setText("30");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The age dialog's number is shown with the unit appended after a dash.
        assertEquals("30-岁", ((TextView) form.findViewById(R.id.tv_age)).getText().toString());

        waitFor(() -> {
            // The doctors load in the background: until they are there, the tap shows nothing.
            form.findViewById(R.id.tv_doctor).performClick();
            return shadowOf(courses.getApplication()).getLatestPopupWindow() != null;
        });
        // Picks the first doctor in the popup list.
        tapRow(popup(courses).findViewById(R.id.rv_type), 0, R.id.tv_type_name);

        form.findViewById(R.id.ll_add_pro).performClick();
        ContainerActivity item = open(ContainerActivity.class, shadowOf(courses).getNextStartedActivity());
        // Picks the item in row 1 of the item list, and the typed count of 3 sets the price shown
        // on the form.
        tapRow(item.findViewById(R.id.rv_live), 1, R.id.tv_type_name);
        ((EditText) item.findViewById(R.id.et_num)).setText("3");
        item.findViewById(R.id.tv_save).performClick();
        assertEquals("￥180.0", ((TextView) form.findViewById(R.id.tv_price)).getText().toString());

        form.findViewById(R.id.tv_check).performClick();
        // Saving adds one record to the store. The new one sits at index 2, so record(2) reads it.
        waitFor(() -> backEnd.store().getJSONArray("courseRecords").size() == 3);
        JSONObject opened = record(2);
        assertEquals("腰椎针灸", opened.getString("courseName"));
        assertEquals(3, opened.getIntValue("courseCount"));
        // No sex was chosen, so the form's default sex, the male string, is saved.
        assertEquals(courses.getString(R.string.uran_male), opened.getString("patientSex"));
        assertTrue(opened.getString("createUserName").length() > 0);
        // The list shows the new record after it reloads.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // A patient picked from the list (张伟, male) is saved with the sex the form shows for him.
        form.findViewById(R.id.iv_add_patient).performClick();
        StockTest.pickFirstPatient(courses);
        form.findViewById(R.id.ll_add_pro).performClick();
        ContainerActivity again = open(ContainerActivity.class, shadowOf(courses).getNextStartedActivity());
        tapRow(again.findViewById(R.id.rv_live), 1, R.id.tv_type_name);
        ((EditText) again.findViewById(R.id.et_num)).setText("1");
        again.findViewById(R.id.tv_save).performClick();
        form.findViewById(R.id.tv_check).performClick();
        // The second save makes a fourth stored record, read as record(3).
        waitFor(() -> backEnd.store().getJSONArray("courseRecords").size() == 4);
        assertEquals("张伟", record(3).getString("patientUserName"));
        assertEquals(courses.getString(R.string.uran_male), record(3).getString("patientSex"));
    }
}
