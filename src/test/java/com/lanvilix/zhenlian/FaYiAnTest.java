package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.my.activity.HistoricalPrescriptionActivity;
import com.lanvilix.zhenlian.module.study.activity.FaYiAnAcitivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a case: started by its intent after the login, its text taken from a historical
 * prescription.
 */
@RunWith(RobolectricTestRunner.class)
public class FaYiAnTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    @Test
    public void emptyTextRefusedThenCaseFromAPrescriptionPublished() {
        Activity home = logInToHome();
        FaYiAnAcitivity form = open(FaYiAnAcitivity.class, new Intent(home, FaYiAnAcitivity.class));
        JSONArray posts = backEnd.store().getJSONArray("circlePosts");
        int before = posts.size();

        form.findViewById(R.id.tv_fenxiang).performClick();
        // The bound buttons drop a click until the main looper has run once since the last.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_zhuti)).setText("外感病");
        form.findViewById(R.id.tv_fabiao).performClick();
        assertEquals("请输入病情描述！", ShadowToast.getTextOfLatestToast());
        assertFalse(backEnd.called("faCircle"));

        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_add_info).performClick();
        Intent chooseIntent = shadowOf(form).getNextStartedActivity();
        HistoricalPrescriptionActivity history = open(HistoricalPrescriptionActivity.class, chooseIntent);
        RecyclerView rows = history.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        HistoricalPrescriptionTest.passHistoryTapGuard();
        tapRow(rows, 0, R.id.tv_function);
        shadowOf(form).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals("头晕三天 高血压", ((EditText) form.findViewById(R.id.et_content)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_fabiao).performClick();
        waitFor(() -> posts.size() == before + 1);
        JSONObject post = posts.getJSONObject(before);
        assertEquals("头晕三天 高血压", post.getString("content"));
        assertEquals("医案分享", post.getString("articleType"));
        assertEquals(1, post.getIntValue("source"));
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
    }
}
