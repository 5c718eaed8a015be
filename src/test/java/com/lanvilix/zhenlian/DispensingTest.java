/*
 * Tests the dispensing management screen and provides static helpers that other tests reuse. start
 * logs in, then builds the screen with its intent retargeted to that class. rows waits on the
 * adapter's data size and forces a layout pass so row holders exist. rowView scrolls to a position
 * before reading a view from its row. The test flow reads the unsent and sent counters, opens an
 * order's detail for a result, and confirms dispensing through the dialog. It then feeds the
 * result back so the list screen reloads.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.module.working.activity.MedDispensingDetailActivity;
import com.lanvilix.zhenlian.module.working.activity.MedDispensingManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The working table's dispensing, after a login. No screen of the app opens it: it is started by
 * its intent, as the host would. The helpers serve ReceptionTest too.
 */
@RunWith(RobolectricTestRunner.class)
public class DispensingTest {
    /**
     * Holds the back end whose prescriptionOrders the order helper searches.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The login and home step come first, so the screen starts with a session.
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        // The intent's class is set on the application context, so callers can pass a bare new
        // Intent().
        return Robolectric.buildActivity(screen, intent.setClass(SampleApplication.getIntance(), screen)).setup().get();
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_live);
    }

    /**
     * Waits for the list to show the given number of rows and lays them out.
     */
    static RecyclerView rows(RecyclerView list, int count) {
        // Counts the adapter's data rather than child views, because rows are only bound after the
        // layout that follows.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == count);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // Gives the list an exact 480 by 800 pixel size and lays it out, so holders are bound for
        // the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    static View rowView(RecyclerView list, int position, int id) {
        // Scrolling and then laying out again binds the holder for a position beyond the first
        // screenful before it is looked up.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void confirmLatestDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work the confirm click posted to the main looper before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject order(BackEndRule backEnd, String id) {
        // Finds the order by its string id. get() throws if the store holds no such order.
        return backEnd.server.store().getJSONArray("prescriptionOrders").stream().map(o -> (JSONObject) o)
                .filter(o -> id.equals(o.getString("id"))).findFirst().get();
    }

    static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the owner's own runtime class, not its superclasses.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Wraps reflection failures as an AssertionError so the calling test fails with the
            // cause attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void dispensingListsPaidOrdersAndConfirmingChangesTheCounters() {
        MedDispensingManagementActivity screen = start(MedDispensingManagementActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        // The seeded store gives one unsent and one sent order.
        waitFor(() -> "1".equals(text(root, R.id.tv_weifa)) && "1".equals(text(root, R.id.tv_yifa)));
        RecyclerView list = rows(screen.findViewById(R.id.rv_live), 1);
        assertEquals("未发药", text(rowView(list, 0, R.id.ll_item_root), R.id.tv_state));
        rowView(list, 0, R.id.tv_detil).performClick();
        // The row's detail tap starts the detail screen for a result, and its intent is replayed
        // to build that screen.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        MedDispensingDetailActivity detail = Robolectric.buildActivity(MedDispensingDetailActivity.class, intent).setup().get();
        assertEquals("已支付（未发药）", text(detail.getWindow().getDecorView(), R.id.tv_order_states));
        android.view.ViewGroup medicines = detail.findViewById(R.id.ll_root);
        waitFor(() -> medicines.getChildCount() == 2);
        // The detail's tv_delete button is what confirms dispensing here, behind a dialog.
        // Afterwards the order's dispensStatus is 1.
        detail.findViewById(R.id.tv_delete).performClick();
        confirmLatestDialog();
        waitFor(detail::isFinishing);
        assertEquals(1, order(backEnd, "P202612170012").getIntValue("dispensStatus"));

        // The detail's result is handed back to the list screen by hand. That makes it reload: the
        // counters go from 1 and 1 to 0 and 2, and the unsent list empties.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> "0".equals(text(root, R.id.tv_weifa)) && "2".equals(text(root, R.id.tv_yifa)));
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    }
}
