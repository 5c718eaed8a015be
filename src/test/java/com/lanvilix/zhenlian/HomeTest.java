/*
 * Opens Home after the full login flow, then checks which page each bottom-bar button selects,
 * that the start-up calls reach the server, and that the My page leads to organisation
 * authentication filled in from the server. openHome clears the store's request log after the
 * login and before Home is built.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvilix.zhenlian.module.login.OrgAuthActivity;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The home screen after a login: its bottom bar, its pages and its start-up calls.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    private HomeActivity openHome() {
        Intent intent = LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        // Clears the log after the login, so the log holds only what follows from here on.
        backEnd.store().getJSONArray("requests").clear();
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void bottomBarSwitchesPagesAndStartUpCallsReachTheServer() {
        HomeActivity home = openHome();
        RadioGroup bar = home.findViewById(R.id.radio_group_button);
        ViewPager pages = home.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, pages.getCurrentItem());

        bar.check(R.id.radio_uran);
        // Page indices follow the bar: radio_uran shows 1, radio_my shows 4 and radio_prescription
        // shows 0.
        assertEquals(1, pages.getCurrentItem());
        bar.check(R.id.radio_my);
        // The looper runs before the My page is checked, so queued work from the switch has
        // happened; tv_name then holds the login phone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pages.getCurrentItem());
        assertEquals(PHONE, ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        bar.check(R.id.radio_prescription);
        assertEquals(0, pages.getCurrentItem());

        // Advances the looper past the 2 s mark, then waits for each start-up call in turn; any
        // one missing fails the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        for (String call : new String[]{"getUserInfo", "getOrgInfo", "getMemberStates", "getLoadDomainEntity",
                "getAdvert", "checkSignIn", "getByVersion"}) {
            waitFor(() -> backEnd.called(call));
        }
        assertTrue(home.findViewById(R.id.ll_home).isShown());
    }

    @Test
    public void myPageOpensTheOrganisationsAuthenticationFilledInFromTheServer() {
        HomeActivity home = openHome();
        ((RadioGroup) home.findViewById(R.id.radio_group_button)).check(R.id.radio_my);
        // The organisation row on the My page starts OrgAuthActivity; the test builds that
        // activity from the captured intent.
        home.findViewById(R.id.ll_org_aut).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrgAuthActivity.class.getName(), intent.getComponent().getClassName());
        OrgAuthActivity orgAuth = Robolectric.buildActivity(OrgAuthActivity.class, intent).setup().get();
        TextView address = orgAuth.findViewById(R.id.et_address);
        // The address comes from the server's org data, so the test polls until it is filled in.
        waitFor(() -> "朝阳区示范路1号".equals(address.getText().toString()));
    }
}
