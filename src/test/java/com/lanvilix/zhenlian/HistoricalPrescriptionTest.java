/*
 * Exercises the historical-prescription list under Robolectric, both as a chooser that returns a
 * record and as a screen that prints one. The static helpers are shared with other tests. They
 * pair a Bluetooth printer on the host, grant the permissions a screen requested last, pick the
 * first device in the printer search, and read the last receipt from the print queue. Before each
 * row tap the tests call passHistoryTapGuard, because the list drops taps that come too close
 * together. One test prints a record on the printer it picked. The other searches the list, resets
 * it, deletes one record and returns the remaining one to the caller.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.module.my.activity.HistoricalPrescriptionActivity;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.xmwdkk.boothprint.SearchBluetoothActivity;
import com.xmwdkk.boothprint.print.PrintQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

/**
 * Historical prescriptions: started by its intent after the login, as a caller choosing one.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricalPrescriptionTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule and
     * its own back-end store.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * The history list drops a tap within 1200 ms (of the wall clock) of the one before.
     */
    static void passHistoryTapGuard() {
        try {
            // 1300 ms leaves 100 ms of margin over the 1200 ms guard. The guard uses the wall
            // clock, so advancing the Robolectric looper would not pass it; a real sleep is
            // needed.
            Thread.sleep(1300);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than letting a tap go out too early.
            throw new AssertionError(e);
        }
    }

    /**
     * The host has Bluetooth on and a printer paired.
     */
    static void pairPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter must report Bluetooth as on before the bonded set is read.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("80mm打印机");
        // The printer is the only bonded device, so it is the first entry the search lists.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    /**
     * The user allows what the screen asked for last.
     */
    static void grantRequestedPermissions(Activity screen) {
        // Takes the screen's most recent permission request; this fails if the screen has not
        // asked for any.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Granting at the application level makes later permission checks pass, not just this
        // callback.
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /**
     * The user picks the first device of the printer search the screen opened.
     */
    static void pickPrinter(Activity screen) {
        // With no printer connected, the screen shows this toast before it starts the search.
        assertEquals("请连接蓝牙...", ShadowToast.getTextOfLatestToast());
        SearchBluetoothActivity search = open(SearchBluetoothActivity.class, shadowOf(screen).getNextStartedActivity());
        // The search screen's list is the first child of its content view.
        ListView devices = (ListView) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        // Position 0 is the single bonded printer set up by pairPrinter.
        devices.performItemClick(null, 0, 0);
        // Picking a device closes the search screen.
        assertTrue(search.isFinishing());
    }

    /**
     * The text of the receipt the printer was sent last, once there is one.
     */
    static String lastReceipt(Activity screen) {
        // Reads the list the queue adds sent receipts to; the wait below polls it until a receipt
        // appears.
        List<byte[]> printed = PrintQueue.getQueue(screen).printed;
        waitFor(() -> !printed.isEmpty());
        // Decodes the last receipt's bytes as GBK so its Chinese text can be matched.
        return new String(printed.get(printed.size() - 1), Charset.forName("GBK"));
    }

    @Test
    public void printedOnThePrinterPickedInTheSearch() {
        // The printer must be paired before the screen starts, so the search can find it.
        pairPrinter();
        Activity home = logInToHome();
        HistoricalPrescriptionActivity history = open(HistoricalPrescriptionActivity.class,
                new Intent(home, HistoricalPrescriptionActivity.class));
        RecyclerView rows = history.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        passHistoryTapGuard();
        // The first tap on a row with no printer connected asks for permissions and then opens the
        // printer search.
        tapRow(rows, 1, R.id.tv_function);
        grantRequestedPermissions(history);
        pickPrinter(history);

        passHistoryTapGuard();
        // Once a printer is picked, the same tap on row 1 prints that record.
        tapRow(rows, 1, R.id.tv_function);
        String receipt = lastReceipt(history);
        // The receipt text is passed as the assertion message, so a failure shows the whole
        // receipt.
        assertTrue(receipt, receipt.contains("患者：张伟") && receipt.contains("酸枣仁 x 2.0袋")
                && receipt.contains("附加：粉碎工艺 打粉 x 1"));
    }

    @Test
    public void searchedDeletedAndOneChosenForTheCaller() {
        Activity home = logInToHome();
        HistoricalPrescriptionActivity history = open(HistoricalPrescriptionActivity.class,
                new Intent(home, HistoricalPrescriptionActivity.class).putExtra("function", 0));
        RecyclerView rows = history.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        ((EditText) history.findViewById(R.id.et_search)).setText("李");
        // The search term matches neither seeded record, so the list empties; the reset reloads
        // both.
        history.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        history.findViewById(R.id.tv_reset).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        passHistoryTapGuard();
        // Deletes row 1, which then asks for confirmation in a MaterialDialog.
        tapRow(rows, 1, R.id.iv_del);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The store holding one record shows the deletion reached the server, not only the list.
        assertEquals(1, backEnd.store().getJSONArray("records").size());

        passHistoryTapGuard();
        // After the deletion, the record left at row 0 is the one returned.
        tapRow(rows, 0, R.id.tv_function);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        // The result carries the chosen record as a parcelable under recordinfo; its id is 101.
        assertEquals("101", ((RecordInfo) shadowOf(history).getResultIntent().getParcelableExtra("recordinfo")).getId());
    }
}
