/*
 * Checks the splash screen's timing and what it leaves behind: the OEM config written to
 * DiskCache, the choice of the next screen, and the login with stored credentials. Each test
 * launches LauncherActivity and drives time with the main looper's idleFor, so the countdown steps
 * land exactly. Tokens and credentials are written through APPUtil before launch, because the
 * splash acts on them as it starts.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.prescription.activity.LauncherActivity;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.cache.DiskCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start: the splash screen, its countdown, the OEM config and the auto-login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * The Robolectric application, used for package lookups, APPUtil storage and DiskCache.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private LauncherActivity launch() {
        // The manifest's launcher entry, the intent a home-screen tap would send.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (LauncherActivity) Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void splashCountsDownOpensLoginAndStoresOemConfig() {
        // The OEM config is put in the store before launch because the splash requests it on
        // start; its servicePhone is looked for in the cache below.
        backEnd.store().put("oemConfig", new JSONObject().fluentPut("logo", "logo.png").fluentPut("servicePhone", "400-100-2000"));
        assertTrue(app instanceof SampleApplication);
        LauncherActivity splash = launch();
        TextView skip = splash.findViewById(R.id.but_start_junmp);

        // Countdown trace: the label shows 2S after one second and 1S after two, with no screen
        // started yet; at three seconds Login is started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("跳过 2S", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("跳过 1S", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The config reaches DiskCache asynchronously, under the key OemConfig.
        waitFor(() -> DiskCache.getInstance(app).get("OemConfig") != null);
        assertTrue(DiskCache.getInstance(app).get("OemConfig").contains("400-100-2000"));
    }

    @Test
    public void tapOnBackgroundOpensLoginAtOnce() {
        LauncherActivity splash = launch();
        // A tap on the background starts Login at once, without waiting for the countdown.
        splash.findViewById(R.id.iv_launcher_bg).performClick();
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The countdown is stopped: no second Login follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSplashBroughtToFrontOverTheRunningAppClosesAtOnce() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT the splash finishes during setup and never starts
        // Login, even after the countdown's full time.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedLoginLogsInAgainAndKeepsTheNewTokens() {
        // Old tokens are stored together with the account's real password, so the auto-login
        // succeeds and must replace the access token.
        APPUtil.saveUserInfo(app, "expired-token", "expired-refresh");
        APPUtil.saveUserPassword(app, PHONE, PASSWORD);
        launch();
        waitFor(() -> !"expired-token".equals(APPUtil.getAccessToken(app)));
        String token = APPUtil.getAccessToken(app);
        assertNotEquals("", token);
        // The new token must be a live session in the back end's store and must also be cached
        // under UserTokenBean.
        assertTrue(backEnd.store().getJSONObject("sessions").containsKey(token));
        assertTrue(DiskCache.getInstance(app).get("UserTokenBean").contains(token));
    }

    @Test
    public void failedStoredLoginKeepsTheCredentialsAndCountsOn() {
        APPUtil.saveUserInfo(app, "expired-token", "expired-refresh");
        // The stored password no longer matches, so the login request made at start fails.
        APPUtil.saveUserPassword(app, PHONE, "changed-elsewhere");
        LauncherActivity splash = launch();
        waitFor(() -> backEnd.called("login"));
        // After the failed login the old token stays, and the countdown still ends in Login after
        // three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("expired-token", APPUtil.getAccessToken(app));
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
