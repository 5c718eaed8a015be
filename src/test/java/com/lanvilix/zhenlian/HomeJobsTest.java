/*
 * Checks the jobs HomeActivity starts after a login. Each test first seeds one part of
 * BackEndRule's store, such as messages, app versions, adverts, org state, the sign-in activity,
 * IM settings or location permissions. It then opens Home through LoginTest's login. Results are
 * read back from the store, from its request log through requests and params, and from dialogs,
 * Home's static fields and private fields reached by reflection. Static state that outlives a
 * test, such as Home's message lists and APPUtil's click time, is reset before the test relies on
 * it. The IM test also registers the instance on EventBus to collect the events a received message
 * posts.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.login.OrgAuthActivity;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.SPUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.zhangwuji.im.DB.entity.Message;
import com.zhangwuji.im.imcore.event.MessageEvent;
import com.zhangwuji.im.imcore.service.IMService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The home screen's start-up jobs: messages, update, advert, org state, sign-in, push, IM and
 * location, each from a login with the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * its own back-end store.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();
    /**
     * Filled by onEvent only while the test is registered on EventBus.
     */
    private final List<MessageEvent> imEvents = new ArrayList<>();

    private HomeActivity openHome() {
        // Logs in with the agreement ticked and takes the HomeActivity intent that Login started.
        Intent intent = LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        // setup takes the activity through create, start and resume, so the start-up jobs are
        // already queued when it returns.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private JSONObject org() {
        // The first org and the first user in the store are the ones the login signs into.
        return backEnd.store().getJSONArray("orgs").getJSONObject(0);
    }

    private JSONObject user() {
        return backEnd.store().getJSONArray("users").getJSONObject(0);
    }

    private long requests(String call) {
        // Holds the store's monitor while scanning the request log, so the scan is serialised with
        // any other code that locks the store.
        synchronized (backEnd.store()) {
            // Counts every logged request with this call name; returns 0 if there were none.
            return backEnd.store().getJSONArray("requests").stream().filter(r -> call.equals(((JSONObject) r).getString("call"))).count();
        }
    }

    private JSONObject params(String call) {
        synchronized (backEnd.store()) {
            for (Object r : backEnd.store().getJSONArray("requests")) {
                // Returns the params of the first matching request in log order, or null if the
                // call never came.
                if (call.equals(((JSONObject) r).getString("call"))) {
                    return ((JSONObject) r).getJSONObject("params");
                }
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared on a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String inDays(int days) {
        // Moves the time by whole days plus one hour; for example, inDays(-2) is 48 h back plus 1
        // h, so 47 hours before now, in local time. The long constant keeps days times 86400000
        // from overflowing int.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L + 3600000L));
    }

    private static String dialogText(Dialog dialog) {
        // MaterialDialog keeps its message in its content view; other dialogs show it in
        // tv_content.
        return dialog instanceof MaterialDialog ? String.valueOf(((MaterialDialog) dialog).getContentView().getText())
                : ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void messagesAreLoadedStoredAndCountedOnTheBadgeOncePer5s() throws Exception {
        // The org at version 4 is treated as a chain, which the release-application load needs.
        org().put("version", 4);
        // In place of the seeded messages.
        JSONArray circle = backEnd.store().getJSONArray("circleMessages");
        circle.clear();
        // Of these three, only the two unread messages for user 1 are expected in the loaded
        // circle list.
        circle.add(new JSONObject().fluentPut("id", 1).fluentPut("userId", 1).fluentPut("read", 0));
        circle.add(new JSONObject().fluentPut("id", 2).fluentPut("userId", 1).fluentPut("read", 0));
        circle.add(new JSONObject().fluentPut("id", 3).fluentPut("userId", 1).fluentPut("read", 1));
        JSONArray system = backEnd.store().getJSONArray("systemMessages");
        system.clear();
        // Only the message for org 1 is expected in the system list; the one for org 2 is not.
        system.add(new JSONObject().fluentPut("id", "9").fluentPut("orgId", 1).fluentPut("isRead", 0).fluentPut("title", "通知"));
        system.add(new JSONObject().fluentPut("id", "10").fluentPut("orgId", 2).fluentPut("isRead", 0));
        // Both shops have parent 1; only this one carries a removal reason, and exactly one
        // release application is expected.
        backEnd.store().getJSONArray("retailShops").add(new JSONObject().fluentPut("orgId", 5).fluentPut("parentId", 1)
                .fluentPut("orgName", "分店").fluentPut("removeBindReason", "搬迁"));
        backEnd.store().getJSONArray("retailShops").add(new JSONObject().fluentPut("orgId", 6).fluentPut("parentId", 1));

        // The lists are static: an earlier test's must not pass for this one's.
        HomeActivity.circleMessageList = null;
        HomeActivity.systemMessageBeanList = null;
        HomeActivity.messageChainReleaseList = null;
        HomeActivity home = openHome();
        // The lists were set to null above, so a non-null value here can only come from this
        // Home's start-up load.
        waitFor(() -> HomeActivity.circleMessageList != null && HomeActivity.systemMessageBeanList != null);
        assertEquals(2, HomeActivity.circleMessageList.size());
        assertEquals(1, HomeActivity.systemMessageBeanList.size());
        // Reads the badge's private count, since the badge exposes no getter here.
        assertEquals(2, field(field(home, "badge"), "mNumber"));

        // A resume 5 s later, once the org is known as a chain (version 4), also loads the
        // release applications of its shops; a call within 5 s of it is skipped.
        waitFor(() -> UserDataUtils.getInstance().getOrgInfo().getVersion() == 4);
        java.lang.reflect.Field lastClickTime = APPUtil.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        // Setting the static last time to 0 puts the call below well outside the 5 s window after
        // the start-up load.
        lastClickTime.setLong(null, 0);
        home.getMessage();
        waitFor(() -> HomeActivity.messageChainReleaseList != null);
        assertEquals(1, HomeActivity.messageChainReleaseList.size());
        // This call comes within 5 s of the one above, so it is skipped and sends nothing.
        home.getMessage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 2 is one system-message load at start-up plus one from the first getMessage; the release
        // list is loaded only by that getMessage.
        assertEquals(2, requests("loadSystemMessage"));
        assertEquals(1, requests("queryApplyReleasePageList"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWithItsNotes() {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.tencent.android.qqdownloader";
        // Registers an empty package under that name on the shadow package manager before Home
        // starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        // The store's version list gets one entry whose content is the note the dialog must show.
        backEnd.store().getJSONArray("appVersions").add(new JSONObject().fluentPut("versionCode", 2)
                .fluentPut("content", "修复了若干问题").fluentPut("url", "http://127.0.0.1/zl.apk").fluentPut("status", 0));
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && dialogText(ShadowDialog.getLatestDialog()).equals("修复了若干问题"));
        // Home's static haveUpdata flag is set once a newer version is found.
        assertTrue(HomeActivity.haveUpdata);
    }

    @Test
    public void theAdvertIsShownAndATapCountsItsView() {
        JSONObject advert = new JSONObject().fluentPut("id", 5).fluentPut("title", "新品").fluentPut("introduce", "新品上市").fluentPut("pv", 0);
        // The advert list sits under the home position, with type 2, and holds one advert.
        backEnd.store().getJSONArray("adverts").add(new JSONObject().fluentPut("position", "app-首页").fluentPut("type", 2)
                .fluentPut("tadverts", new JSONArray().fluentAdd(advert)));
        openHome();
        // Waits for the dialog with the advert image, not just any dialog, since other start-up
        // dialogs may open first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新品上市", dialogText(dialog));
        dialog.findViewById(R.id.iv_ad).performClick();
        // The advert object is the one stored in the back end, so the tap's view count lands in
        // its pv field.
        waitFor(() -> advert.getIntValue("pv") == 1);
    }

    @Test
    public void anOrgWithAnExpiredLicenceKeepsToTheWorkingPageAndOpensTheOrgAuth() {
        // A user who is not a checked doctor but is an online doctor, with the org's approval at
        // -2 and its licence ended 47 hours ago.
        user().put("checkDoctor", false);
        user().put("is_online_doctor", 1);
        org().put("approvalStatus", -2);
        org().put("medicalLicenseEndTime", inDays(-2));
        HomeActivity home = openHome();
        // OrgAuthActivity is started during setup, before any tap.
        assertEquals(OrgAuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RadioGroup bar = home.findViewById(R.id.radio_group_button);
        ViewPager pages = home.findViewById(R.id.viewpager);
        // Page 2 is shown from the start, and checking the other bar buttons leaves it there.
        assertEquals(2, pages.getCurrentItem());
        bar.check(R.id.radio_uran);
        assertEquals(2, pages.getCurrentItem());
        bar.check(R.id.radio_prescription);
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void aDaysFirstStartOffersTheSignInAndLoadsTheMembership() {
        // The sign-in activity's text must appear as the sign-in dialog's message.
        backEnd.store().put("luckyActivity", "签到抽奖");
        backEnd.store().getJSONArray("members").add(new JSONObject().fluentPut("orgId", 1));
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_close) != null
                && "签到抽奖".equals(dialogText(ShadowDialog.getLatestDialog())));
        // The membership is loaded into UserDataUtils on the same start.
        assertNotNull(UserDataUtils.getInstance().getMemberInfo());
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        imEvents.add(event);
    }

    @Test
    public void pushIdsAreSentTheImLogsInAndAnswersAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // Turns the IM online preference on and stores an IM user id of 1001 with a token before
        // Home starts.
        SPUtils.getInstance(app).putBoolean("im_online_status", true);
        SPUtils.getInstance(app).putString("1im_user_id", "1001");
        SPUtils.getInstance(app).putString("1im_token", "t");
        // The service is built directly, and bindService for its component returns this instance's
        // binder, so Home binds to it.
        IMService im = Robolectric.buildService(IMService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), im.onBind(null));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true))).setup();
        // The doctor's online status is set to 1 in the store while Home is up.
        waitFor(() -> Integer.valueOf(1).equals(user().getInteger("onlineStatus")));
        waitFor(() -> backEnd.called("savePushCid") && backEnd.called("bindPush"));
        // The saved push id must be present; the push binding is sent for user 1.
        assertNotNull(params("savePushCid").getString("cid"));
        assertEquals(1, params("bindPush").getIntValue("userId"));

        // The test is registered only while the message is received, so imEvents holds just what
        // that receive posted.
        EventBus.getDefault().register(this);
        Message message = new Message();
        message.setFromId(2002);
        // The message is addressed to 1001, the IM user id stored above.
        message.setToId(1001);
        im.getMessageManager().receive(message);
        EventBus.getDefault().unregister(this);
        assertTrue(imEvents.stream().anyMatch(e -> e.getEvent() == MessageEvent.Event.SENDPUSHLIST));
        // Closing Home tells the server that the doctor went offline.
        home.destroy();
        waitFor(() -> Integer.valueOf(0).equals(user().getInteger("onlineStatus")));
    }

    @Test
    public void aNewLocationIsReportedWithTheOnlineOrg() {
        // Location permissions and the network provider must be in place before Home starts its
        // location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        HomeActivity home = openHome();
        // Advances the main looper 2.1 s, so work Home posts with a delay of up to that time has
        // run before the fix is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(System.currentTimeMillis());
        // Delivers the fix to every listener registered on the location manager.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        waitFor(() -> backEnd.called("updateOnlineOrg"));
        // The latitude is compared within 1e-6, since it arrives through JSON as a double.
        assertEquals(39.9, params("updateOnlineOrg").getDoubleValue("latitude"), 1e-6);
    }
}
