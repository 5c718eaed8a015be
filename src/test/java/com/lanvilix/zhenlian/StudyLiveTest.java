/*
 * Drives a live's detail screen under Robolectric for three live ids and a web page host. openLive
 * logs in through StudyVideoTest's helpers, opens the detail with an id extra and waits for the
 * white-list call and a filled title; it then idles the main looper 200 ms more. Each test taps
 * the join view and reads the label, the live order the backEnd rule's store holds, or the intent
 * that tap started. JUnit builds a new instance for each test, so each test gets its own backEnd
 * rule.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.activity.LiveAcitivity;
import com.lanvilix.zhenlian.module.study.activity.LiveCheckstandActivity;
import com.lanvilix.zhenlian.module.study.activity.LiveDetailActivity;
import com.lanvilix.zhenlian.module.study.activity.LiveStudyActivity;
import com.lanvilix.zhenlian.module.study.activity.OnFragmentAcitivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A live's page, started by intent after a login: sign-up, payment (which stays unpaid), the white
 * list and the recording; and the full-screen web page host.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyLiveTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    private LiveDetailActivity openLive(String id) {
        StudyVideoTest.logInToHome();
        LiveDetailActivity live = StudyVideoTest.open(LiveDetailActivity.class, new Intent().putExtra("id", id));
        // Waiting on both the white-list call and a non-empty title means the page's data has
        // arrived; the extra idle lets main-looper tasks posted within the next 200 ms of fake
        // time run before the label is read.
        waitFor(() -> backEnd.called("getIsWhiteListForLive") && ((TextView) live.findViewById(R.id.tv_title)).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return live;
    }

    private static String join(LiveDetailActivity live) {
        return ((TextView) live.findViewById(R.id.tv_join)).getText().toString();
    }

    @Test
    public void aFreeLiveIsSignedUpAndThenWatched() {
        LiveDetailActivity live = openLive("1");
        assertEquals("01-10 19:00:00 至 01-10 21:00:00", ((TextView) live.findViewById(R.id.tv_live_time)).getText().toString());
        assertEquals("报名直播", join(live));
        // The first tap signs up; the label changing and the stored order for live 1 having
        // payStatus 1 show the free live was booked as paid.
        live.findViewById(R.id.tv_join).performClick();
        waitFor(() -> "观看直播".equals(join(live)));
        assertEquals(1, StudyVideoTest.find(backEnd, "liveOrders", "liveId", "1").getIntValue("payStatus"));
        // The second tap would fall inside the app's double-tap window, so the guard is reset
        // first, or the tap would start nothing.
        StudyVideoTest.clearTapGuard();
        live.findViewById(R.id.tv_join).performClick();
        assertEquals(LiveAcitivity.class.getName(), StudyVideoTest.started(live).getComponent().getClassName());
    }

    @Test
    public void aPaidLiveGoesToTheCheckoutAndStaysUnpaid() {
        LiveDetailActivity live = openLive("2");
        // For id 2 the tap starts the checkout screen rather than signing up, and that intent is
        // used to build the checkout itself.
        live.findViewById(R.id.tv_join).performClick();
        Intent checkout = StudyVideoTest.started(live);
        assertEquals(LiveCheckstandActivity.class.getName(), checkout.getComponent().getClassName());
        LiveCheckstandActivity pay = StudyVideoTest.open(LiveCheckstandActivity.class, checkout);
        pay.findViewById(R.id.tv_pay).performClick();
        // Paying ends in the failure toast; the order for live 2 keeps payStatus 0 and the
        // detail's label stays on the sign-up text.
        waitFor(() -> "支付失败，请重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, StudyVideoTest.find(backEnd, "liveOrders", "liveId", "2").getIntValue("payStatus"));
        assertEquals("报名直播", join(live));
    }

    @Test
    public void anEndedLiveOnTheWhiteListOpensItsRecording() {
        LiveDetailActivity live = openLive("3");
        // Id 3's label takes the recording text only after the white-list answer, hence this
        // second wait; the course screen it starts carries courseId 1.
        waitFor(() -> "观看回放".equals(join(live)));
        live.findViewById(R.id.tv_join).performClick();
        Intent recording = StudyVideoTest.started(live);
        assertEquals(LiveStudyActivity.class.getName(), recording.getComponent().getClassName());
        assertEquals("1", recording.getStringExtra("courseId"));
    }

    @Test
    public void aWebPageIsHostedFullScreenByItsKey() {
        StudyVideoTest.logInToHome();
        String page = "http://learning.example/index.html";
        // The key extra here is a URL: the host hides its tool bar and loads that URL in its web
        // view, while the second key given below makes the host finish at once.
        OnFragmentAcitivity host = StudyVideoTest.open(OnFragmentAcitivity.class, new Intent().putExtra(OnFragmentAcitivity.BUNDLE_KEY_FRAGMENT_KEY, page));
        assertEquals(View.GONE, host.findViewById(R.id.tool_bar).getVisibility());
        assertEquals(page, ((WebView) host.findViewById(R.id.web_view)).getUrl());
        assertTrue(StudyVideoTest.open(OnFragmentAcitivity.class, new Intent().putExtra(OnFragmentAcitivity.BUNDLE_KEY_FRAGMENT_KEY, "yian")).isFinishing());
    }
}
