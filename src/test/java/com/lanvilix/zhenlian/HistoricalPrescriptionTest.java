package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.module.my.activity.HistoricalPrescriptionActivity;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Historical prescriptions: started by its intent after the login, as a caller choosing one.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricalPrescriptionTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * The history list drops a tap within 1200 ms (of the wall clock) of the one before.
     */
    static void passHistoryTapGuard() {
        try {
            Thread.sleep(1300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchedDeletedAndOneChosenForTheCaller() {
        Activity home = logInToHome();
        HistoricalPrescriptionActivity history = open(HistoricalPrescriptionActivity.class,
                new Intent(home, HistoricalPrescriptionActivity.class).putExtra("function", 0));
        RecyclerView rows = history.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        ((EditText) history.findViewById(R.id.et_search)).setText("李");
        history.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        history.findViewById(R.id.tv_reset).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        passHistoryTapGuard();
        tapRow(rows, 1, R.id.iv_del);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, backEnd.store().getJSONArray("records").size());

        passHistoryTapGuard();
        tapRow(rows, 0, R.id.tv_function);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        assertEquals("101", ((RecordInfo) shadowOf(history).getResultIntent().getParcelableExtra("recordinfo")).getId());
    }
}
