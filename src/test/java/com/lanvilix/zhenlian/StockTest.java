/*
 * Exercises the drug store, stock-take, stock-in history, supplier, sale and standard-library
 * screens against BackEndRule's store, checking both what the screens show and the records they
 * change. Every test first goes through open, which logs in, builds Home and waits until
 * UserDataUtils holds the user and organisation. Later screens come from next, which takes the
 * intent the current screen started. Each click goes through tap, and rows are reached through row
 * so they are bound before use. Dialogs and popups are taken as the latest one Robolectric
 * recorded, so a helper must act on one before anything else opens another.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.patients.activity.NewTag;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.working.activity.AddMedicineActivity;
import com.lanvilix.zhenlian.module.working.activity.AddMedicineChineseActivity;
import com.lanvilix.zhenlian.module.working.activity.AddSupplierActivity;
import com.lanvilix.zhenlian.module.working.activity.DrugStoreManagementAcitivity;
import com.lanvilix.zhenlian.module.working.activity.EasyTakeStockActivity;
import com.lanvilix.zhenlian.module.working.activity.EasyTakeStockRecordActivity;
import com.lanvilix.zhenlian.module.working.activity.MedicineStandLibActivity;
import com.lanvilix.zhenlian.module.working.activity.SellDrugsAcitivity;
import com.lanvilix.zhenlian.module.working.activity.StockHistoryDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.StockManagementAcitivity;
import com.lanvilix.zhenlian.module.working.activity.SupplierManagementActivity;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.lang.reflect.Field;

/**
 * The drug store and stock screens of the working table, each started by its intent once the user
 * has logged in and reached Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Logs in with the fixed account, builds Home and waits for both org and user info before
     * building the screen, since the screens read them; the tests pass a null intent for screens
     * that need no extras.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        Intent home = LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        waitFor(() -> UserDataUtils.getInstance().getOrgInfo() != null && UserDataUtils.getInstance().getUserInfo() != null);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes, and so removes, the next intent the activity started, asserts that it targets the
     * expected screen and builds that screen from it.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the view as a user would, past the double-tap guard.
     */
    static void tap(View view) {
        try {
            // lastClickTime is static, hence the null target; setting it to zero makes the guard
            // treat the last click as long past, so quick successive taps are not dropped.
            Field lastClickTime = APPUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling runs whatever the click posted, such as showing a dialog or popup, before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // Scrolling and then idling lays the row out, so findViewHolderForAdapterPosition finds a
        // holder; a position that is not laid out would give null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static View page(FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.live_viewpager);
        // Selecting the page and idling attaches its fragment, whose view is then taken from the
        // adapter's item at that index.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Types the value into the latest dialog and confirms it.
     */
    private static void answerDialog(String value) {
        // Only the newest dialog is used, so it must be the one the previous tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText(value);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    static void choosePopupEntry(int position) {
        choose(R.id.rv_list, position, R.id.ll_item_root);
    }

    /**
     * Taps an entry of the latest popup's list.
     */
    private static void choose(int listId, int position, int entryId) {
        // The popup comes from the application's shadow: the latest one shown anywhere in the
        // test.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(popup.getContentView().findViewById(listId), position).findViewById(entryId));
    }

    /**
     * The first item of the store's collection whose key has this value, or null.
     */
    private JSONObject stored(String collection, String key, Object value) {
        // Holds the store's monitor while scanning, so code that synchronizes on the same object
        // cannot change the array during the loop.
        synchronized (backEnd.store()) {
            for (Object item : backEnd.store().getJSONArray(collection)) {
                // Values are compared as strings, so passing the int 1 matches an item whose key
                // reads as "1".
                if (String.valueOf(value).equals(((JSONObject) item).getString(key))) {
                    return (JSONObject) item;
                }
            }
            return null;
        }
    }

    private JSONObject medicine(String id) {
        return stored("medicines", "id", id);
    }

    @Test
    public void drugStoreListsItsRoomsAndChangesPricesStockAndImports() {
        DrugStoreManagementAcitivity store = open(DrugStoreManagementAcitivity.class, null);
        RecyclerView chinese = page(store, 0).findViewById(R.id.rv_live);
        waitFor(() -> count(chinese) == 4);

        View patent = page(store, 1);
        RecyclerView list = patent.findViewById(R.id.rv_live);
        // The first load of the patent list has 10 rows; scrolling far down loads more, bringing
        // it to 15.
        waitFor(() -> count(list) == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 15);
        // sorted by stock, highest first
        assertEquals("奥美拉唑肠溶胶囊", ((TextView) row(list, 0).findViewById(R.id.checkBox)).getText().toString());

        // Price trace: row 0 is medicine 21; entering 99.5 shows ￥99.5 on the row and stores
        // retailPrice 99.5.
        tap(row(list, 0).findViewById(R.id.ll_price));
        answerDialog("99.5");
        waitFor(() -> "￥99.5".equals(((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString()));
        assertEquals(99.5, medicine("21").getDoubleValue("retailPrice"), 0);

        // Row 1 is medicine 20, whose location number is set through the same value dialog.
        tap(row(list, 1).findViewById(R.id.ll_number));
        answerDialog("D-09");
        waitFor(() -> "D-09".equals(medicine("20").getString("locationNumber")));

        // Both rows are checked before the batch stock change, so medicines 21 and 20 get 7 while
        // the unchecked medicine 19 keeps 75.
        tap(row(list, 0).findViewById(R.id.checkBox));
        tap(row(list, 1).findViewById(R.id.checkBox));
        tap(patent.findViewById(R.id.tv_change_stock));
        answerDialog("7");
        waitFor(() -> medicine("21").getIntValue("stock") == 7 && medicine("20").getIntValue("stock") == 7);
        assertEquals(75, medicine("19").getIntValue("stock"));

        // After the inventory popup's first entry is chosen, the store gains P101 while P103 stays
        // absent.
        tap(patent.findViewById(R.id.tv_inventory));
        choosePopupEntry(0);
        waitFor(() -> stored("medicines", "medicineId", "P101") != null);
        assertEquals(null, stored("medicines", "medicineId", "P103"));
    }

    /**
     * Runs the scanner the activity started, the camera being allowed (the code in front of it is
     * the setting zhenlian.scan), and hands its result back.
     */
    private static void scan(Activity from, String code) {
        // The property is set before CaptureActivity is built and cleared straight after its
        // setup, so the code cannot leak into a later scan.
        System.setProperty("zhenlian.scan", code);
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        System.clearProperty("zhenlian.scan");
        // The capture's result code and intent are delivered to the requesting activity, as if the
        // scanner had returned.
        shadowOf(from).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Picks the first of the three seeded patients (张伟) in the patient picker that host has just
     * started for a result, and hands the pick back to host.
     */
    static void pickFirstPatient(Activity host) {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        NewTag patients = Robolectric.buildActivity(NewTag.class, pick.intent).setup().get();
        RecyclerView patientList = patients.findViewById(R.id.recView);
        // The list is Home's too: the picker's own answer, which replaces it, has come when the tip counts.
        waitFor(() -> count(patientList) == 3 && !"点击选择患者".equals(text(patients, R.id.tv_select_tip)));
        tap(row(patientList, 0).findViewById(R.id.ll_item_root));
        tap(patients.findViewById(R.id.confirm));
        // The picker's result goes back to the host, which then shows the chosen patient.
        shadowOf(host).receiveResult(pick.intent, shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the dosage dialog once its units have come from the server, and fills it in: the
     * number, and the units at these positions.
     */
    private static void answerDosage(View trigger, String number, int unit, int packUnit) {
        // Each try opens the dialog; if its pack-unit spinner is still empty, that dialog is
        // dismissed and the next try opens another. The dialog left open therefore has the units
        // the server sent.
        waitFor(() -> {
            tap(trigger);
            Dialog opened = ShadowDialog.getLatestDialog();
            if (((Spinner) opened.findViewById(R.id.sp_pack_unit)).getCount() > 0) {
                return true;
            }
            opened.dismiss();
            return false;
        });
        // The spinners are set by position, not by value.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_num)).setText(number);
        ((Spinner) dialog.findViewById(R.id.sp_unit)).setSelection(unit);
        ((Spinner) dialog.findViewById(R.id.sp_pack_unit)).setSelection(packUnit);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    private static void pressPositive() {
        // Confirms the latest dialog, which must be a MaterialDialog, through its positive button.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void medicineAddedByItsBarCodeShowsInTheDrugStore() {
        DrugStoreManagementAcitivity store = open(DrugStoreManagementAcitivity.class, null);
        View patent = page(store, 1);
        RecyclerView list = patent.findViewById(R.id.rv_live);
        waitFor(() -> count(list) == 10);
        tap(patent.findViewById(R.id.tv_new));
        AddMedicineActivity add = next(store, AddMedicineActivity.class);

        // The permission is granted before the confirm tap, which starts the scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(add.findViewById(R.id.confirm));
        scan(add, "6901234567890");
        // Name and manufacturer are filled after a lookup of the scanned code, hence the wait.
        waitFor(() -> "连花清瘟胶囊".equals(text(add, R.id.et_name)));
        assertEquals("以岭药业", text(add, R.id.et_manufacturer));

        // Saving without a retail price is refused with a toast.
        tap(add.findViewById(R.id.save));
        assertEquals("请输入零售价格", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_linshoujiage, "20");
        type(add, R.id.et_caigoujiage, "11");
        // Dosage 24 with both unit spinners at position 3 shows 24 片/片 and is stored as unitNo 24.
        answerDosage(add.findViewById(R.id.tv_pack_unit), "24", 3, 3);
        assertEquals("24 片/片", text(add, R.id.tv_pack_unit));
        // Choosing the date popup's entry at position 2 stores a validity period of 12 months.
        tap(add.findViewById(R.id.tv_data));
        choose(R.id.rv_type, 2, R.id.tv_type_name);
        ((RadioGroup) add.findViewById(R.id.rg_otc)).check(R.id.feichufangyao);
        ((RadioGroup) add.findViewById(R.id.rg_split)).check(R.id.rb_split_false);
        tap(add.findViewById(R.id.save));
        waitFor(add::isFinishing);
        JSONObject added = stored("medicines", "fullName", "连花清瘟胶囊");
        assertEquals(12, added.getIntValue("periodValidityMonth"));
        assertEquals(24, added.getIntValue("unitNo"));
        assertEquals("非处方药", added.getString("category"));

        ((EditText) patent.findViewById(R.id.et_search)).setText("连花");
        // searched again while the reload that followed the addition is still running
        waitFor(() -> {
            tap(patent.findViewById(R.id.tv_search));
            return count(list) == 1;
        });
    }

    @Test
    public void bottledGranulesAreCountedAndPricedByTheirEquivalent() {
        DrugStoreManagementAcitivity store = open(DrugStoreManagementAcitivity.class, null);
        View chinese = page(store, 0);
        waitFor(() -> count(chinese.findViewById(R.id.rv_live)) == 4);
        tap(chinese.findViewById(R.id.tv_shaixuan));
        // The filter popup's entry at position 1 picks the kind that the add screen then opens as
        // its title shows.
        choosePopupEntry(1);
        tap(store.findViewById(R.id.tv_title_left));
        AddMedicineChineseActivity add = next(store, AddMedicineChineseActivity.class);
        assertEquals("新增颗粒瓶装", text(add, R.id.tv_title));

        type(add, R.id.et_name, "葛根颗粒");
        type(add, R.id.et_manufacturer, "天江药业");
        type(add, R.id.et_dangliang, "2.5");
        tap(add.findViewById(R.id.save));
        // Net weight is required, and the toast comes before any dosage is set.
        assertEquals("请输入净重", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_jingz, "100");
        // Granule trace: with an equivalent of 2.5, purchase 3 and retail 4 are stored as 7.5 and
        // 10.0, each multiplied by 2.5, with pack unit 瓶.
        answerDosage(add.findViewById(R.id.tv_pack_unit), "1", 0, 1);
        type(add, R.id.et_caigoujiage, "3");
        type(add, R.id.et_linshoujiage, "4");
        tap(add.findViewById(R.id.save));
        waitFor(add::isFinishing);
        JSONObject added = stored("medicines", "fullName", "葛根颗粒");
        assertEquals("中药颗粒瓶装", added.getString("typeName"));
        assertEquals(2, added.getIntValue("unitNo"));
        assertEquals(10.0, added.getDoubleValue("retailPrice"), 0);
        assertEquals(7.5, added.getDoubleValue("purchasePrice"), 0);
        assertEquals("瓶", added.getString("packUnit"));
    }

    @Test
    public void medicinesAreSoldToTheChosenPatient() {
        DrugStoreManagementAcitivity store = open(DrugStoreManagementAcitivity.class, null);
        View chinese = page(store, 0);
        tap(chinese.findViewById(R.id.tv_new));
        SellDrugsAcitivity addDrugs = next(store, SellDrugsAcitivity.class);
        assertEquals("添加药品", text(addDrugs, R.id.tv_title));
        // Opened from the drug store, the screen adds drugs and hides the patient row; built with
        // no intent, it sells directly.
        assertEquals(View.GONE, addDrugs.findViewById(R.id.ll_add_patient).getVisibility());

        SellDrugsAcitivity sell = Robolectric.buildActivity(SellDrugsAcitivity.class).setup().get();
        assertEquals("直接售药", text(sell, R.id.tv_title));
        tap(sell.findViewById(R.id.iv_add_patient));
        pickFirstPatient(sell);
        assertTrue(text(sell, R.id.tv_patient_name).startsWith("张伟 男"));

        RecyclerView medicines = sell.findViewById(R.id.rv_live);
        waitFor(() -> count(medicines) == 10);
        type(sell, R.id.et_search, "布洛芬");
        tap(sell.findViewById(R.id.tv_search));
        waitFor(() -> count(medicines) == 1);
        // The single search result is tapped twice before settling; afterwards medicine 11's stock
        // is 33 and sale order 1 names the picked patient.
        tap(row(medicines, 0).findViewById(R.id.ll_item_root));
        tap(row(medicines, 0).findViewById(R.id.ll_item_root));
        tap(sell.findViewById(R.id.tv_settle));
        waitFor(sell::isFinishing);
        assertEquals(33, medicine("11").getIntValue("stock"));
        assertEquals("张伟", stored("sellOrders", "id", 1).getString("userName"));
    }

    @Test
    public void stockTakeSavesTheCountAndLogsTheGain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EasyTakeStockActivity take = open(EasyTakeStockActivity.class, null);
        RecyclerView list = take.findViewById(R.id.rv_live);
        waitFor(() -> count(list) == 10);
        // lowest stock first
        tap(row(list, 0).findViewById(R.id.ll_item_root));
        assertEquals("阿莫西林胶囊", text(take, R.id.tv_name));
        // Two taps on add take the count from 0 to 2.
        tap(take.findViewById(R.id.iv_add));
        tap(take.findViewById(R.id.iv_add));
        assertEquals("2", text(take, R.id.tv_num));
        tap(take.findViewById(R.id.tv_save));
        // Saving before a choice is made in rg_ck is refused with a toast.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) take.findViewById(R.id.rg_ck)).check(R.id.rb_true);
        tap(take.findViewById(R.id.tv_save));
        // After the save, the medicine list shows again and medicine m2's stock is 2.
        waitFor(() -> take.findViewById(R.id.i_view_med_list).getVisibility() == View.VISIBLE);
        assertEquals(2, medicine("m2").getIntValue("stock"));

        tap(take.findViewById(R.id.confirm));
        EasyTakeStockRecordActivity records = next(take, EasyTakeStockRecordActivity.class);
        RecyclerView log = records.findViewById(R.id.rv_live);
        waitFor(() -> count(log) == 1);
        // The record shows the count before the take (0) and after it (2).
        assertEquals("0", ((TextView) row(log, 0).findViewById(R.id.tv_med_num)).getText().toString());
        assertEquals("2", ((TextView) row(log, 0).findViewById(R.id.tv_med_num_now)).getText().toString());
    }

    @Test
    public void stockInHistoryIsFilteredRevokedAndPutInStock() {
        // The role is written to user 1 before open logs in, so the login already returns it.
        stored("users", "id", 1).put("roleList", "[{\"code\":\"library_history\",\"name\":\"入库历史\"}]");
        StockManagementAcitivity stock = open(StockManagementAcitivity.class, null);
        View history = page(stock, 1);
        RecyclerView list = history.findViewById(R.id.rv_live);
        waitFor(() -> count(list) == 3);
        // newest first: not in stock, in stock, revoked
        assertEquals("撤销", ((TextView) row(list, 1).findViewById(R.id.tv_cexiao)).getText().toString());
        // Revoking the in-stock entry, once confirmed, hides its button, sets stockStatus 3 and
        // leaves medicine 10's stock at 10.
        tap(row(list, 1).findViewById(R.id.tv_cexiao));
        pressPositive();
        waitFor(() -> row(list, 1).findViewById(R.id.tv_cexiao).getVisibility() == View.INVISIBLE);
        assertEquals(3, stored("stockHistories", "id", "RK20261201001").getIntValue("stockStatus"));
        assertEquals(10, medicine("10").getIntValue("stock"));

        // The newest entry's detail shows its supplier and one medicine line.
        tap(row(list, 0).findViewById(R.id.tv_caozuo));
        StockHistoryDetilAcitivity detail = next(stock, StockHistoryDetilAcitivity.class);
        assertEquals("华润医药商业集团", text(detail, R.id.tv_func));
        waitFor(() -> count(detail.findViewById(R.id.rv_live)) == 1);

        tap(history.findViewById(R.id.tv_shaixuan));
        // Checking not-in-stock in the latest popup and confirming narrows the list to one entry.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioGroup) filter.getContentView().findViewById(R.id.rg_state)).check(R.id.rb_state_not_in);
        tap(filter.getContentView().findViewById(R.id.tv_confirm));
        waitFor(() -> count(list) == 1);

        assertEquals("入库", ((TextView) row(list, 0).findViewById(R.id.tv_cexiao)).getText().toString());
        // Putting that entry in stock switches the pager to the first page with its one line;
        // saving there sets stockStatus 1 and brings medicine 11's stock to 45.
        tap(row(list, 0).findViewById(R.id.tv_cexiao));
        pressPositive();
        waitFor(() -> ((ViewPager) stock.findViewById(R.id.live_viewpager)).getCurrentItem() == 0);
        View putIn = page(stock, 0);
        waitFor(() -> count(putIn.findViewById(R.id.rv_live)) == 1);
        tap(putIn.findViewById(R.id.tv_save));
        waitFor(() -> stored("stockHistories", "id", "RK20261210002").getIntValue("stockStatus") == 1);
        assertEquals(45, medicine("11").getIntValue("stock"));
    }

    @Test
    public void suppliersAreListedByTypeAndKeywordAndAdded() {
        SupplierManagementActivity suppliers = open(SupplierManagementActivity.class, null);
        RecyclerView list = suppliers.findViewById(R.id.rv_live);
        // One supplier shows at first; the filter popup's entry at position 1 lists three, and the
        // keyword narrows them to one.
        waitFor(() -> count(list) == 1);
        tap(suppliers.findViewById(R.id.tv_shaixuan));
        choosePopupEntry(1);
        waitFor(() -> count(list) == 3);
        type(suppliers, R.id.et_search, "华润");
        tap(suppliers.findViewById(R.id.tv_search));
        waitFor(() -> count(list) == 1);
        assertEquals("华润医药商业集团", ((TextView) row(list, 0).findViewById(R.id.tv_supp_name)).getText().toString());

        tap(suppliers.findViewById(R.id.confirm));
        AddSupplierActivity add = next(suppliers, AddSupplierActivity.class);
        type(add, R.id.et_org_name, "顺义药材站");
        type(add, R.id.et_user_name, "孙站长");
        type(add, R.id.et_phone, "123");
        tap(add.findViewById(R.id.confirm));
        // A three-digit phone is refused with a toast; with a valid one the supplier is stored
        // with orgType 4.
        assertEquals("请编辑正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13955556666");
        tap(add.findViewById(R.id.confirm));
        waitFor(add::isFinishing);
        assertEquals("4", stored("suppliers", "orgName", "顺义药材站").getString("orgType"));
    }

    @Test
    public void standardLibraryMedicinesAreImportedIntoTheDrugStore() {
        DrugStoreManagementAcitivity store = open(DrugStoreManagementAcitivity.class, null);
        View patent = page(store, 1);
        // The standard-library button becomes visible only after the page has loaded, so the tap
        // waits for it.
        waitFor(() -> patent.findViewById(R.id.tv_standard_library).getVisibility() == View.VISIBLE);
        tap(patent.findViewById(R.id.tv_standard_library));
        MedicineStandLibActivity library = next(store, MedicineStandLibActivity.class);
        RecyclerView list = library.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        tap(library.findViewById(R.id.tv_imported_drugs));
        // Importing with nothing checked gives a toast; checking one row shows (1), and the import
        // then stores P101 and finishes the screen.
        assertEquals("请选择需要导入的药品！", ShadowToast.getTextOfLatestToast());
        tap(row(list, 0).findViewById(R.id.checkBox));
        assertEquals("(1)", text(library, R.id.tv_all_select_kuohao));
        tap(library.findViewById(R.id.tv_imported_drugs));
        waitFor(library::isFinishing);
        assertEquals("连花清瘟胶囊", stored("medicines", "medicineId", "P101").getString("fullName"));
    }
}
