/*
 * Checks the system message list and detail under Robolectric, and holds helpers
 * UserManagementTest reuses. They are a login that waits for both user and organisation, a row tap
 * that waits for the row's holder, a real one-second sleep past the double-tap guard, and a plain
 * activity builder. The one test seeds an org version and a branch asking to be released, then
 * waits for three rows. It opens the first and third rows and agrees to the release through a
 * dialog, then checks the branch object it put in the store.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.working.activity.SystemMessageDetailActivity;
import com.lanvilix.zhenlian.module.working.activity.SystemMessageListActivity;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * System messages, opened by intent after the login: the list, a message marked read, a branch's
 * unbind request agreed to.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Logs in and lets Home load the user and the organisation, as the working table's screens expect.
     */
    static HomeActivity logInToHome() {
        Intent intent = LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Both values must be loaded, since the working table's screens read the organisation as
        // well as the user.
        waitFor(() -> UserDataUtils.getInstance().getOrgInfo() != null && UserDataUtils.getInstance().getUserInfo() != null);
        return home;
    }

    /**
     * Taps the view of the list's row at this position.
     */
    static void tapRow(RecyclerView list, int position, int viewId) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the tap
        // waits for the holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /**
     * The lists drop a tap within a second (of the wall clock) of the one before, Home's start
     * included, as a double tap: a user's next tap comes later.
     */
    static void passDoubleTapGuard() {
        try {
            // 1100 ms of real time, a tenth of a second past the one-second window, because the
            // guard reads the wall clock and not Robolectric's looper clock.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Unlike StudyVideoTest.open, the intent is used as given, so it must already name the
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void listShowsMessagesAndUnbindRequestsReadMarksAndAgreeUnbinds() {
        // The org's version and the branch go into the store before login, so Home and the list
        // load them; the branch's applyRelease 1 and reason feed the row at position 2.
        backEnd.store().getJSONArray("orgs").getJSONObject(0).put("version", 4);
        JSONObject branch = new JSONObject().fluentPut("orgId", 7).fluentPut("parentId", 1).fluentPut("orgName", "东城分店")
                .fluentPut("applyRelease", 1).fluentPut("removeBindReason", "门店转让");
        backEnd.store().getJSONArray("retailShops").add(branch);
        HomeActivity home = logInToHome();

        SystemMessageListActivity messages = open(SystemMessageListActivity.class, new Intent(home, SystemMessageListActivity.class));
        RecyclerView list = messages.findViewById(R.id.rv_live);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        tapRow(list, 0, R.id.ll_item_root);
        // Each tap starts the detail by intent, and the test builds the detail from the next
        // started intent.
        SystemMessageDetailActivity detail = open(SystemMessageDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertEquals("系统升级通知", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // Opening the first message sets isRead to 1 on the first stored system message.
        waitFor(() -> backEnd.store().getJSONArray("systemMessages").getJSONObject(0).getIntValue("isRead") == 1);

        tapRow(list, 2, R.id.ll_item_root);
        detail = open(SystemMessageDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertEquals("申请理由：门店转让", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        // Agreeing asks for confirmation in a MaterialDialog; its positive button sends the
        // release, after which the detail finishes.
        detail.findViewById(R.id.tv_agreement).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        SystemMessageDetailActivity agreed = detail;
        waitFor(agreed::isFinishing);
        // Release clears applyRelease and removes parentId on the very branch object the test
        // added, since the store keeps that object.
        assertEquals(0, branch.getIntValue("applyRelease"));
        assertFalse(branch.containsKey("parentId"));
        assertTrue(backEnd.called("acceptOrRefuseReleaseClinic"));
    }
}
