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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.module.my.activity.NdfSelectActivity;
import com.lanvilix.zhenlian.module.ndf.ScanActivity;
import com.lanvilix.zhenlian.module.patients.activity.NDFActivity;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The urine test scan after a login: the strip kind chosen, the count-down skipped, the strip read
 * through the camera stand-in, its readings posted to the check service and the result shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();
    private NdfSelectActivity select;

    /**
     * @param wait whether to let the count-down run out, else to start at once
     */
    private ScanActivity scan(int strip, boolean wait) {
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        PatientsInfo patient = new PatientsInfo();
        patient.setUserName("张伟");
        select = Robolectric.buildActivity(NdfSelectActivity.class,
                new Intent(SampleApplication.getIntance(), NdfSelectActivity.class).putExtra("patientinfo", patient)).setup().get();
        select.findViewById(strip).performClick();
        // A copy: go2NDFActivity turns the scan's own intent into NDFActivity's.
        Intent intent = new Intent(shadowOf(select).getNextStartedActivityForResult().intent);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, scan.findViewById(R.id.opencvCameraView).getVisibility());
        if (wait) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            // Half way through the minute the strip waits: the seconds left show, the camera not yet.
            assertEquals("29", ((TextView) scan.findViewById(R.id.timeTextView)).getText().toString());
            assertEquals(View.INVISIBLE, scan.findViewById(R.id.opencvCameraView).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        } else {
            scan.findViewById(R.id.scan_start).performClick();
        }
        assertEquals(View.VISIBLE, scan.findViewById(R.id.opencvCameraView).getVisibility());
        return scan;
    }

    @Test
    public void aRoutineStripIsReadAndItsResultRecorded() {
        ScanActivity scan = scan(R.id.btn_14i, true);
        waitFor(scan::isFinishing);
        assertEquals("记录上传成功，前去查看结果！", ShadowToast.getTextOfLatestToast());
        JSONObject record = backEnd.store().getJSONArray("urineChecks").getJSONObject(0);
        assertEquals(2, record.getIntValue("type"));
        assertEquals(14, record.getJSONArray("result").size());
        // The stand-in's pad colour, 0xE3B96A, is bright: every pad reads negative.
        assertEquals("-", record.getJSONArray("result").getString(0));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(record.getIntValue("record_id"), shadowOf(scan).getResultIntent().getIntExtra("record_id", -1));

        // The scan hands its patient's intent and the record to NDFActivity, which reads the result back.
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(record.getIntValue("record_id"), result.getIntExtra("record_id", -1));
        NDFActivity ndf = Robolectric.buildActivity(NDFActivity.class, result).setup().get();
        TextView text = ndf.findViewById(R.id.tv_result);
        waitFor(() -> text.getText().toString().startsWith("患者：张伟\n第1项：-"));
        assertTrue(text.getText().toString().endsWith("\n第14项：-"));
        shadowOf(select).receiveResult(new Intent(select, ScanActivity.class).setAction("2"), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        waitFor(select::isFinishing);
    }

    @Test
    public void aFailedPostShowsAnErrorAndEndsTheScan() {
        ScanActivity scan = scan(R.id.btn_ovulation, false);
        backEnd.server.stop();
        waitFor(scan::isFinishing);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(scan).getResultCode() != Activity.RESULT_OK);
    }
}
