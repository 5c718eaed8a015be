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

    @Test
    public void bottomBarSwitchesPagesAndStartUpCallsReachTheServer() {
        Intent intent = LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        backEnd.store().getJSONArray("requests").clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RadioGroup bar = home.findViewById(R.id.radio_group_button);
        ViewPager pages = home.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, pages.getCurrentItem());

        bar.check(R.id.radio_uran);
        assertEquals(1, pages.getCurrentItem());
        bar.check(R.id.radio_my);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pages.getCurrentItem());
        assertEquals(PHONE, ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        bar.check(R.id.radio_prescription);
        assertEquals(0, pages.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        for (String call : new String[]{"getUserInfo", "getOrgInfo", "getMemberStates", "getLoadDomainEntity",
                "getAdvert", "checkSignIn", "getByVersion"}) {
            waitFor(() -> backEnd.called(call));
        }
        assertTrue(home.findViewById(R.id.ll_home).isShown());
    }
}
