/*
 * Exercises the video-course screens under Robolectric and holds static helpers that StudyLiveTest
 * calls: logging in to Home, clearing the double-tap guard, finding a stored item in the backEnd
 * rule's JSON store, catching the next started screen, and opening or reading lists. Tests open
 * screens by intent with open, wait for lists with listOf, tap rows found by position, then check
 * both the text on screen and the store's collections. openCourse chains these: it opens the
 * course list, taps the row with the wanted title and builds the course page from the intent that
 * tap started.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.study.activity.LiveStudyActivity;
import com.lanvilix.zhenlian.module.study.activity.MyBuyedVideoActivity;
import com.lanvilix.zhenlian.module.study.activity.MyCollectCommentActivity;
import com.lanvilix.zhenlian.module.study.activity.MyCollectVideoActivity;
import com.lanvilix.zhenlian.module.study.activity.PayVideoActivity;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Video courses, a course's page, and the user's bought, collected and commented videos, from a
 * login; the screens are started by intent, as their host would.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyVideoTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Logs in and opens Home, which fetches the user. Home's start takes the app's one double-tap
     * guard (by the wall clock); a user's first tap comes later, so the guard is cleared.
     */
    static HomeActivity logInToHome() {
        // LoginTest.logIn's result is turned by homeIntent into Home's start intent; setup runs
        // Home through create, start and resume.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true))).setup().get();
        // Screens opened later read the user from UserDataUtils, so this wait must end before any
        // of them is built.
        waitFor(() -> UserDataUtils.getInstance().getUserInfo() != null);
        clearTapGuard();
        return home;
    }

    /**
     * Lets the next tap through the app's double-tap guard, as a tap a second later would be.
     */
    static void clearTapGuard() {
        try {
            // lastClickTime is read and written with a null target, so it is a static field;
            // setting it to 0 makes the guard see the last tap as long past.
            Field lastClickTime = APPUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A renamed or retyped field fails the calling test, with the reflection error as its
            // cause.
            throw new AssertionError(e);
        }
    }

    /**
     * @return the first item of the stand-in's collection whose key has this value, or null
     */
    static JSONObject find(BackEndRule backEnd, String collection, String key, String value) {
        // Holding the store's monitor keeps the scan from overlapping other code that synchronizes
        // on the same store; getString turns the key's value into a string, so a numeric id 1
        // matches "1".
        synchronized (backEnd.store()) {
            for (Object item : backEnd.store().getJSONArray(collection)) {
                if (value.equals(((JSONObject) item).getString(key))) {
                    return (JSONObject) item;
                }
            }
        }
        return null;
    }

    /**
     * Waits for the next screen the app starts by name; intents meant for other apps are passed over.
     */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Each poll drains started intents until one names a component; implicit intents,
            // which have none, are skipped and dropped from the queue.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null && intent.getComponent() == null) {
            }
            // The found intent leaves through a one-element array, since the lambda can only
            // capture effectively final locals.
            next[0] = intent;
            return intent != null;
        });
        return next[0];
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the given intent at the screen, so callers may pass a bare Intent
        // carrying only extras; the caller's intent object is changed in place.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static String rowText(RecyclerView list, int position, int id) {
        // findViewByPosition returns null for a row that is not laid out, so this only reads rows
        // already on screen.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    static RecyclerView listOf(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.rv_live);
        // Both counts must match: the adapter may hold the rows before the list has laid out their
        // views, and rowText reads those views.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private LiveStudyActivity openCourse(String title) {
        PayVideoActivity courses = open(PayVideoActivity.class, new Intent().putExtra("title", "视频课程").putExtra("type", "zy"));
        RecyclerView list = listOf(courses, 2);
        // Both rows are checked and the one with this title is tapped; if neither matches, nothing
        // is started and started finds no screen.
        for (int i = 0; i < 2; i++) {
            if (rowText(list, i, R.id.tv_title).equals(title)) {
                list.getLayoutManager().findViewByPosition(i).performClick();
            }
        }
        LiveStudyActivity course = (LiveStudyActivity) Robolectric.buildActivity(LiveStudyActivity.class, started(courses)).setup().get();
        // The course page is ready for the tests once its title text is filled.
        waitFor(() -> ((TextView) course.findViewById(R.id.tv_play_count)) != null && ((TextView) course.findViewById(R.id.tv_title)).length() > 0);
        return course;
    }

    @Test
    public void courseListSortsByTabAndACourseIsPlayedCollectedAndCommented() {
        logInToHome();
        PayVideoActivity courses = open(PayVideoActivity.class, new Intent().putExtra("title", "视频课程").putExtra("type", "zy"));
        RecyclerView list = listOf(courses, 2);
        // Tab 0 puts one course first; switching to tab 1 reorders the same list object so the
        // other course leads.
        assertEquals("针灸临床精讲", rowText(list, 0, R.id.tv_title));
        ((com.flyco.tablayout.SlidingTabLayout) courses.findViewById(R.id.live_sliding_tab)).setCurrentTab(1);
        waitFor(() -> "中医基础理论".equals(rowText(list, 0, R.id.tv_title)));

        LiveStudyActivity course = openCourse("中医基础理论");
        assertEquals("120次观看", ((TextView) course.findViewById(R.id.tv_play_count)).getText().toString());
        assertEquals("免费", ((TextView) course.findViewById(R.id.tv_video_state)).getText().toString());
        ((com.flyco.tablayout.CommonTabLayout) course.findViewById(R.id.live_sliding_tab)).setCurrentTab(1);
        ((androidx.viewpager.widget.ViewPager) course.findViewById(R.id.live_viewpager)).setCurrentItem(1);
        // Tab bar and pager are switched together; listOf then finds an rv_live holding the
        // course's two videos.
        RecyclerView videos = listOf(course, 2);
        videos.getLayoutManager().findViewByPosition(1).performClick();
        // Playing the second video raises stored course 1's pv to 121, one more than the count of
        // 120 the page showed.
        waitFor(() -> find(backEnd, "videoCourses", "id", "1").getIntValue("pv") == 121);

        course.findViewById(R.id.ll_shoucang).performClick();
        // Collecting adds an entry to the collects collection, with the course id as objectId.
        waitFor(() -> find(backEnd, "collects", "objectId", "1") != null);

        course.findViewById(R.id.tv_comment).performClick();
        // The comment box is a popup window; sending its text raises the shown comment count to 2
        // and stores the text under comment id 2.
        waitFor(() -> latestPopup() != null);
        View box = latestPopup().getContentView();
        ((EditText) box.findViewById(R.id.circleEt)).setText("受益匪浅");
        box.findViewById(R.id.sendIv).performClick();
        waitFor(() -> "2".equals(((TextView) course.findViewById(R.id.tv_comment_num)).getText().toString()));
        assertEquals("受益匪浅", find(backEnd, "comments", "id", "2").getString("content"));
    }

    @Test
    public void boughtCollectedAndCommentedVideosAreListed() {
        logInToHome();
        MyBuyedVideoActivity boughtScreen = open(MyBuyedVideoActivity.class, new Intent());
        RecyclerView bought = listOf(boughtScreen, 1);
        assertEquals("儿科常见病用药", rowText(bought, 0, R.id.tv_title));
        // The bought row shows its buy date and expiry; searching for a term that matches no
        // bought title leaves zero rows.
        assertEquals("购买于2026-11-01", rowText(bought, 0, R.id.tv_author));
        assertEquals("2027-04-30到期", rowText(bought, 0, R.id.tv_on_sale));
        ((EditText) boughtScreen.findViewById(R.id.et_search)).setText("针灸");
        boughtScreen.findViewById(R.id.tv_search).performClick();
        listOf(boughtScreen, 0);

        MyCollectVideoActivity collected = open(MyCollectVideoActivity.class, new Intent());
        assertEquals("针灸临床精讲", rowText(listOf(collected, 1), 0, R.id.tv_title));
        ((EditText) collected.findViewById(R.id.et_search)).setText("中医");
        collected.findViewById(R.id.tv_search).performClick();
        // The collected list is filtered the same way, down to zero rows.
        listOf(collected, 0);

        MyCollectCommentActivity comments = open(MyCollectCommentActivity.class, new Intent());
        RecyclerView list = listOf(comments, 1);
        assertEquals("讲得很清楚", rowText(list, 0, R.id.tv_content));
        // The tap goes to the row's inner view, not the row, and starts the course page.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_home_recommed_girdview).performClick();
        assertEquals(LiveStudyActivity.class.getName(), started(comments).getComponent().getClassName());
    }

    @Test
    public void buyingAVideoLeavesItUnpaid() {
        logInToHome();
        LiveStudyActivity course = openCourse("针灸临床精讲");
        course.findViewById(R.id.tv_pay_video).performClick();
        // The buy button opens a popup; idling the main looper lets it show before its pay view is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View pay = latestPopup().getContentView().findViewById(R.id.tv_pay);
        pay.performClick();
        // Payment fails, yet an order for course 2 is stored with payStatus 0 and videoId 21.
        waitFor(() -> "支付失败请重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JSONObject order = find(backEnd, "videoOrders", "courseId", "2");
        assertEquals(0, order.getIntValue("payStatus"));
        assertEquals("21", order.getString("videoId"));
    }
}
