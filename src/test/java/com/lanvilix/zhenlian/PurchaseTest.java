/*
 * Robolectric tests that drive the purchase and prescription-library screens after a login,
 * checking what the views show and what the back-end rule's JSON store and request log hold
 * afterwards. Screens are never navigated by the framework: each test builds the next activity
 * itself from the intent captured with getNextStartedActivity or getNextStartedActivityForResult,
 * and hands results back with receiveResult. The helpers row and choose lay out lists and popups
 * so their rows exist, while openPurchaseHome, openManagement, openRow and openPay chain the usual
 * entry path. Back-end answers are awaited with waitFor polls rather than assumed to be present,
 * and tap and pause space out taps that the app would otherwise drop.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.working.activity.AddPrescripAcitivity;
import com.lanvilix.zhenlian.module.working.activity.CipherPrescriptionActivity;
import com.lanvilix.zhenlian.module.working.activity.DrugStoreManagementAcitivity;
import com.lanvilix.zhenlian.module.working.activity.OrderTipsActivity;
import com.lanvilix.zhenlian.module.working.activity.PrescripDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.PurchaseDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.PurchaseDetilShareAcitivity;
import com.lanvilix.zhenlian.module.working.activity.QC2PayAcitivity;
import com.lanvilix.zhenlian.module.working.activity.PurchaseRequestManagementAcitivity;
import com.lanvilix.zhenlian.module.working.activity.PurchaseRequstDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.SellDrugsAcitivity;
import com.lanvilix.zhenlian.module.working.widget.SelectTypeLocatedPopup;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.working.widget.PurchaseHomeFragment;
import com.lanvilix.zhenlian.utils.activity.ContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The working table's purchase screens, after a login, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * BackEndRule object and its own store; the counts asserted below assume nothing carried over
     * from another test.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    @Test
    public void orderTipsSavesTheNoteWithAQuickTipAndReturnsIt() {
        // The returned home intent is not used here; the call only logs in so that the activity
        // below runs with a session.
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        // The activity reads the order id and the existing note from these extras, and "请核对" is
        // the text the quick tip is added to.
        Intent intent = new Intent().putExtra("orderId", "SO1001").putExtra("tips", "请核对");
        // setClassName gives the bare intent a component so that Robolectric can build the
        // activity from it.
        OrderTipsActivity tips = Robolectric.buildActivity(OrderTipsActivity.class,
                intent.setClassName("com.lanvilix.zhenlian", OrderTipsActivity.class.getName())).setup().get();
        RecyclerView quickTips = tips.findViewById(R.id.rv_tip);
        // A measure with zero specs is UNSPECIFIED, and the layout that follows creates the child
        // rows so that getChildAt can return them.
        quickTips.measure(0, 0);
        quickTips.layout(0, 0, 1000, 1000);
        // The child at index 2 is the third quick tip; tapping it appends "加急！" to the note, which
        // is what the next assertion expects.
        quickTips.getChildAt(2).findViewById(R.id.ll_item_root).performClick();
        assertEquals("请核对加急！", ((EditText) tips.findViewById(R.id.etLoginPassword1)).getText().toString());
        // The counter is the note's length over a limit of 50: "请核对加急！" is 6 characters, so it
        // reads "6/50".
        assertEquals("6/50", ((TextView) tips.findViewById(R.id.tv_tip)).getText().toString());

        // Saving finishes the screen, so waiting for isFinishing also waits for the back end's
        // answer before the store is read.
        tips.findViewById(R.id.save).performClick();
        waitFor(tips::isFinishing);
        // The note is stored as the orderBak of the first shared order, which is order SO1001 in
        // the seed data.
        assertEquals("请核对加急！", backEnd.store().getJSONArray("sharedOrders").getJSONObject(0).getString("orderBak"));
        assertEquals(Activity.RESULT_OK, shadowOf(tips).getResultCode());
        // The caller receives the saved note under the same "tips" key that it passed in.
        assertEquals("请核对加急！", shadowOf(tips).getResultIntent().getStringExtra("tips"));
    }

    /**
     * The list's row at this position, laid out as the screen would.
     */
    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no row views until it is measured and laid out. An EXACTLY width
        // of 1080 and an AT_MOST height of 5000 give every seeded row room, so findViewByPosition
        // can find them; it returns null for a position not laid out yet, and callers use that
        // null to keep waiting.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Taps the row of the popup window last shown.
     */
    static void choose(int position) {
        // Only the most recent popup is inspected, so this must be called right after the tap that
        // opens the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The type popup holds its rows in rv_type, each tapped through tv_type_name; any popup
        // without rv_type is handled as the located popup instead.
        if (popup.getContentView().findViewById(R.id.rv_type) == null) {
            // the located popup, whose rows are laid out as the drug store's
            row(popup.getContentView().findViewById(R.id.rv_list), position).findViewById(R.id.ll_item_root).performClick();
            return;
        }
        // choose(1) on the department popup in the add-prescription test picks "外科", as its saved
        // keshi shows.
        row(popup.getContentView().findViewById(R.id.rv_type), position).findViewById(R.id.tv_type_name).performClick();
    }

    @Test
    public void prescriptionLibraryListsCollectsSharesDeletesAndShowsDetail() {
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        CipherPrescriptionActivity library = Robolectric.buildActivity(CipherPrescriptionActivity.class,
                new Intent().setClassName("com.lanvilix.zhenlian", CipherPrescriptionActivity.class.getName())).setup().get();
        RecyclerView rows = library.findViewById(R.id.rv_live);
        // The library loads asynchronously, so the test waits both for the adapter count and for
        // the first row to be laid out with its name view.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0).findViewById(R.id.tv_name) != null);
        // On opening, the tab reads "厂商共享方" and lists a single prescription.
        assertEquals("厂商共享方", ((TextView) library.findViewById(R.id.tv_tab)).getText().toString());
        assertEquals("四君子汤", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());

        // Collecting toggles the row's label to "取消收藏" once the back end answers, and stores the
        // collect under cipherId "3".
        row(rows, 0).findViewById(R.id.ll_shoucang).performClick();
        waitFor(() -> "取消收藏".equals(((TextView) row(rows, 0).findViewById(R.id.collect)).getText().toString()));
        assertEquals("3", backEnd.store().getJSONArray("cipherCollects").getJSONObject(0).getString("cipherId"));

        // The tab label opens a type popup, and its first row switches the list to "我的创建", which
        // holds two prescriptions in the seed.
        library.findViewById(R.id.tv_tab).performClick();
        choose(0);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && "我的创建".equals(((TextView) library.findViewById(R.id.tv_tab)).getText().toString()));
        waitFor(() -> "桂枝汤".equals(((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString()));

        // The share button also opens a popup, and its first entry sets platformShare to 1 on the
        // first stored prescription.
        row(rows, 0).findViewById(R.id.tv_share).performClick();
        choose(0);
        waitFor(() -> "取消共享".equals(((TextView) row(rows, 0).findViewById(R.id.tv_share)).getText().toString()));
        assertEquals(1, backEnd.store().getJSONArray("cipherPrescriptions").getJSONObject(0).getIntValue("platformShare"));

        // Deleting asks for confirmation in a MaterialDialog, and only its positive button sends
        // the delete, after which the list falls from 2 rows to 1.
        row(rows, 1).findViewById(R.id.iv_del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        JSONArray stored = backEnd.store().getJSONArray("cipherPrescriptions");
        // Three entries remain, so the seed holds four prescriptions before this deletion.
        assertEquals(3, stored.size());

        row(rows, 0).findViewById(R.id.tv_detil).performClick();
        // With no "function" extra, the detail button starts the detail screen; in picking mode it
        // returns a result instead, as the last test shows.
        Intent detailIntent = shadowOf(library).getNextStartedActivity();
        PrescripDetilAcitivity detail = Robolectric.buildActivity(PrescripDetilAcitivity.class, detailIntent).setup().get();
        RecyclerView medicines = detail.findViewById(R.id.rv_live);
        // "桂枝汤" has three medicines in the seed, and the first is listed as "桂枝" with dose "9g".
        waitFor(() -> medicines.getAdapter().getItemCount() == 3 && row(medicines, 0).findViewById(R.id.tv_name) != null);
        assertEquals("桂枝", ((TextView) row(medicines, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9g", ((TextView) row(medicines, 0).findViewById(R.id.tv_jiliang)).getText().toString());
    }

    @Test
    public void prescriptionIsSavedWithTheMedicinesPickedForItAndShowsThemInItsDetail() {
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        CipherPrescriptionActivity library = Robolectric.buildActivity(CipherPrescriptionActivity.class,
                new Intent().setClassName("com.lanvilix.zhenlian", CipherPrescriptionActivity.class.getName())).setup().get();
        // the departments that the new prescription picks from have come
        waitFor(() -> !((SelectTypeLocatedPopup) DispensingTest.field(library, "selectTypeLocatedPopup")).getList().isEmpty());
        // The left title button opens the add screen instead of the type popup.
        library.findViewById(R.id.tv_title_left).performClick();
        AddPrescripAcitivity add = Robolectric.buildActivity(AddPrescripAcitivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("麻黄汤");
        ((EditText) add.findViewById(R.id.et_memo)).setText("饭后服");
        // Choosing a department needs the popup list that the wait above confirms is loaded; on an
        // empty list, choose(1) would find no row.
        add.findViewById(R.id.tv_keshi).performClick();
        choose(1);
        // Saving does not store the prescription yet: it opens the medicine picker for a result,
        // and the entry appears in the store only after that result comes back.
        add.findViewById(R.id.save).performClick();

        // The picker is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        SellDrugsAcitivity picker = Robolectric.buildActivity(SellDrugsAcitivity.class, pick).setup().get();
        // The title "添加处方" shows that the shared drug-selling screen was opened in prescription
        // mode.
        assertEquals("添加处方", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView found = picker.findViewById(R.id.rv_live);
        // the picker's first page has come before the search, so it can't land after the search's answer
        waitFor(() -> StockTest.count(found) == 10);
        ((EditText) picker.findViewById(R.id.et_search)).setText("酸枣仁");
        StockTest.tap(picker.findViewById(R.id.tv_search));
        waitFor(() -> StockTest.count(found) == 1);
        // The same row is tapped twice; the detail later lists "酸枣仁" at "20g".
        StockTest.tap(StockTest.row(found, 0).findViewById(R.id.ll_item_root));
        StockTest.tap(StockTest.row(found, 0).findViewById(R.id.ll_item_root));
        StockTest.tap(picker.findViewById(R.id.tv_settle));
        waitFor(picker::isFinishing);
        // This hands the picker's result back to the add screen, which then saves the prescription
        // and finishes.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(add.isFinishing());
        // Index 4 is the fifth entry; with four seeded prescriptions, this is the one just added.
        JSONObject saved = backEnd.store().getJSONArray("cipherPrescriptions").getJSONObject(4);
        assertEquals("外科", saved.getString("keshi"));
        assertEquals("麻黄汤", saved.getString("pname"));

        library.findViewById(R.id.tv_tab).performClick();
        choose(0);
        RecyclerView rows = library.findViewById(R.id.rv_live);
        // "我的创建" held two prescriptions before, so the new one is the third row, at position 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && row(rows, 2).findViewById(R.id.tv_detil) != null);
        row(rows, 2).findViewById(R.id.tv_detil).performClick();
        PrescripDetilAcitivity detail = Robolectric.buildActivity(PrescripDetilAcitivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        RecyclerView medicines = detail.findViewById(R.id.rv_live);
        waitFor(() -> medicines.getAdapter().getItemCount() == 1 && row(medicines, 0).findViewById(R.id.tv_name) != null);
        assertEquals("酸枣仁", ((TextView) row(medicines, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("20g", ((TextView) row(medicines, 0).findViewById(R.id.tv_jiliang)).getText().toString());
        // Editing it starts from what it holds, its memo included.
        row(rows, 2).findViewById(R.id.tv_function).performClick();
        // The edit screen is built from the intent that the row's function button started.
        AddPrescripAcitivity edit = Robolectric.buildActivity(AddPrescripAcitivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        assertEquals("饭后服", ((TextView) edit.findViewById(R.id.et_memo)).getText().toString());
    }

    /**
     * Logs in as a clinic owner who may see shared-pharmacy orders and starts the purchase home page,
     * which no first-commit code places, in ContainerActivity by its intent.
     */
    private Activity openPurchaseHome() {
        // The role list is stored as a JSON string on the first user. It is changed before logging
        // in, so that the login answer carries the sharing_drug_orders role.
        backEnd.store().getJSONArray("users").getJSONObject(0).put("roleList",
                "[{\"code\":\"prescription\",\"name\":\"开处方\"},{\"code\":\"sharing_drug_orders\",\"name\":\"共享药房订单\"}]");
        // HomeActivity is built only to serve as the context for the container's intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true))).setup().get();
        // ContainerActivity shows the fragment whose class name is passed in the "fragment" extra.
        return Robolectric.buildActivity(ContainerActivity.class, new Intent(home, ContainerActivity.class)
                .putExtra("fragment", PurchaseHomeFragment.class.getName())).setup().get();
    }

    @Test
    public void purchaseHomeShowsAdvertsAndManufacturersAndOpensTheirManagement() {
        // The home page loads its adverts and its manufacturers separately, so the wait covers
        // both the manufacturer row and a logged getAdvert call.
        Activity home = openPurchaseHome();
        RecyclerView manufacturers = home.findViewById(R.id.home_rc_manufacturer);
        waitFor(() -> manufacturers.getAdapter().getItemCount() == 1 && row(manufacturers, 0).findViewById(R.id.manufacturer_name) != null
                && backEnd.called("getAdvert"));
        assertEquals("康源药业", ((TextView) row(manufacturers, 0).findViewById(R.id.manufacturer_name)).getText().toString());
        // The description holds two spaces between its two counts.
        assertEquals("上架3种  发货19件", ((TextView) row(manufacturers, 0).findViewById(R.id.medicine_des)).getText().toString());
        // The request log is searched for the first getPlatformManufacturer call, and its orgCodes
        // parameter is checked as sent.
        assertEquals("1,2,21", backEnd.store().getJSONArray("requests").stream().map(r -> (com.alibaba.fastjson.JSONObject) r)
                .filter(r -> "getPlatformManufacturer".equals(r.getString("call"))).findFirst().get().getJSONObject("params").getString("orgCodes"));

        // Tapping a manufacturer opens management with type "item", and that screen then shows the
        // supplier's name.
        row(manufacturers, 0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseRequestManagementAcitivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("item", intent.getStringExtra("type"));
        PurchaseRequestManagementAcitivity management = Robolectric.buildActivity(PurchaseRequestManagementAcitivity.class, intent).setup().get();
        waitFor(() -> "康源药业".equals(((TextView) management.findViewById(R.id.tv_supplier)).getText().toString()));
    }

    /**
     * The management screen opened from the purchase home page, on the given tab.
     */
    private PurchaseRequestManagementAcitivity openManagement(int tab) {
        Activity home = openPurchaseHome();
        // The home page's search field opens the management screen.
        home.findViewById(R.id.et_search).performClick();
        PurchaseRequestManagementAcitivity management = Robolectric.buildActivity(PurchaseRequestManagementAcitivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((ViewPager) management.findViewById(R.id.live_viewpager)).setCurrentItem(tab);
        // Tab 0 is the purchase request, 1 the history, 2 the deliveries and 3 the shared orders,
        // as the tests below use them.
        return management;
    }

    /**
     * The list of the management screen's tab that is showing.
     */
    private static RecyclerView currentList(PurchaseRequestManagementAcitivity management) {
        // The pager is read only to name the tab in the failure message.
        ViewPager pages = management.findViewById(R.id.live_viewpager);
        // The tab's list is found as the rv_live of the first resumed fragment that has a view; if
        // more than one fragment matches, the fragment manager's order decides which one is
        // returned.
        for (androidx.fragment.app.Fragment page : management.getSupportFragmentManager().getFragments()) {
            if (page.isResumed() && page.getView() != null && page.getView().findViewById(R.id.rv_live) != null) {
                return page.getView().findViewById(R.id.rv_live);
            }
        }
        // Throwing here, instead of returning null, lets a waitFor around this call report a clear
        // failure.
        throw new AssertionError("no list on tab " + pages.getCurrentItem());
    }

    @Test
    public void purchaseManagementListsHistoryFiltersItAndReceivesASharedOrder() {
        PurchaseRequestManagementAcitivity management = openManagement(1);
        // The management pager has four tabs.
        assertEquals(4, ((ViewPager) management.findViewById(R.id.live_viewpager)).getAdapter().getCount());
        // The history tab lists two purchase orders before any filter is applied.
        waitFor(() -> currentList(management).getAdapter().getItemCount() == 2);

        // Two levels above the list is the history page that holds the tv_company filter button.
        View history = (View) currentList(management).getParent().getParent();
        history.findViewById(R.id.tv_company).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second state row narrows the history to one order, for ￥30, once tv_confirm applies
        // it.
        row(filter.getContentView().findViewById(R.id.rv_state), 1).findViewById(R.id.tv_type_name).performClick();
        filter.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> currentList(management).getAdapter().getItemCount() == 1);
        assertEquals("￥30", ((TextView) row(currentList(management), 0).findViewById(R.id.tv_jine)).getText().toString());

        ((ViewPager) management.findViewById(R.id.live_viewpager)).setCurrentItem(3);
        // Tab 3 lists two shared orders: row 0 is shipped and offers "收货", and row 1 is unpaid and
        // offers "付款", as openPay checks.
        waitFor(() -> currentList(management).getAdapter().getItemCount() == 2 && row(currentList(management), 0) != null);
        TextView receive = row(currentList(management), 0).findViewById(R.id.tv_shouhuo);
        assertEquals("收货", receive.getText().toString());
        // The filter taps came just before, so without this wait the list would take the receive
        // tap for a double tap and ignore it.
        pause();
        receive.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming receipt sets the shared order's orderStatus to 5.
        waitFor(() -> backEnd.store().getJSONArray("sharedOrders").getJSONObject(0).getIntValue("orderStatus") == 5);
    }

    /**
     * Taps the view once the taps before it have settled (bound views ignore a tap that follows
     * another in the same frame).
     */
    static void tap(View view) {
        // Idling the main looper runs any work posted by earlier taps, so this tap lands in a new
        // frame.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Waits as a user would between two taps on a list: the lists ignore a tap within a second of
     * the one before, taking it for a double tap.
     */
    static void pause() {
        try {
            // The sleep is real time, so each call adds a full second to the test.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // The interrupt is turned into a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the root of the current tab's row and opens the screen it starts.
     */
    private static <T extends Activity> T openRow(PurchaseRequestManagementAcitivity management, int position, Class<T> screen) {
        // The list loads asynchronously, so the row is awaited before the one-second pause and the
        // tap.
        waitFor(() -> currentList(management).getAdapter().getItemCount() > position && row(currentList(management), position) != null);
        pause();
        // The row root itself starts the detail screen, and the intent's class is checked before
        // that screen is built.
        row(currentList(management), position).performClick();
        Intent intent = shadowOf(management).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void purchaseOrderDetailShowsLinesAndShipmentTrackingAndDeletesADraft() {
        PurchaseRequestManagementAcitivity management = openManagement(1);
        // Row 0 of the history tab is an order from "康源药业" with two lines and one shipment event.
        PurchaseRequstDetilAcitivity order = openRow(management, 0, PurchaseRequstDetilAcitivity.class);
        assertEquals("康源药业", ((TextView) order.findViewById(R.id.tv_func)).getText().toString());
        RecyclerView lines = order.findViewById(R.id.rv_medicine);
        RecyclerView shipments = order.findViewById(R.id.rv_express);
        waitFor(() -> lines.getAdapter().getItemCount() == 2 && shipments.getAdapter().getItemCount() == 1
                && "【北京】快件已到达朝阳营业点".equals(((TextView) row(shipments, 0).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("黄芪", ((TextView) row(lines, 0).findViewById(R.id.tv_data)).getText().toString());
        // The delete button is hidden for this order, while row 1 is a draft that shows it.
        assertEquals(View.GONE, order.findViewById(R.id.tv_check).getVisibility());

        PurchaseRequstDetilAcitivity draft = openRow(management, 1, PurchaseRequstDetilAcitivity.class);
        draft.findViewById(R.id.tv_check).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting the draft finishes its screen, leaving one purchase order in the store.
        waitFor(draft::isFinishing);
        assertEquals(1, backEnd.store().getJSONArray("purchaseOrders").size());
    }

    @Test
    public void deliveryDetailSendsTheGoodsIntoTheDrugStore() {
        // the drug store holds one of the delivered medicines already
        JSONObject held = new JSONObject().fluentPut("id", "90").fluentPut("medicineId", "M当归").fluentPut("orgId", 1)
                .fluentPut("fullName", "当归").fluentPut("typeName", "中药饮片").fluentPut("stock", 3).fluentPut("status", "1");
        backEnd.store().getJSONArray("medicines").add(held);
        PurchaseRequestManagementAcitivity management = openManagement(2);
        // Row 0 of the delivery tab is an undelivered shipment with two lines.
        PurchaseDetilAcitivity delivery = openRow(management, 0, PurchaseDetilAcitivity.class);
        RecyclerView lines = delivery.findViewById(R.id.rv_medicine);
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals("确认收货", ((TextView) delivery.findViewById(R.id.tv_check)).getText().toString());
        delivery.findViewById(R.id.tv_check).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(delivery::isFinishing);
        // Confirming receipt sets the delivery's orderStatus to 5 and also stocks its medicines
        // into the drug store, which the rest of the test checks.
        assertEquals(5, backEnd.store().getJSONArray("deliveries").getJSONObject(0).getIntValue("orderStatus"));

        // The drug store screen needs no extras, so it is built without an intent.
        DrugStoreManagementAcitivity store = Robolectric.buildActivity(DrugStoreManagementAcitivity.class).setup().get();
        View chinese = StockTest.page(store, 0);
        RecyclerView list = chinese.findViewById(R.id.rv_live);
        // the first list, 中药颗粒袋装, has come before the filter is picked; it holds 4 rows as well
        waitFor(() -> StockTest.count(list) == 4);
        StockTest.tap(chinese.findViewById(R.id.tv_shaixuan));
        // Entry 2 of the filter popup switches to the list that holds 当归 and 黄芪.
        StockTest.choosePopupEntry(2);
        // 党参饮片, the held 当归, the one ReceptionCalls.json seeds and the new 黄芪, by name
        waitFor(() -> StockTest.count(list) == 4
                && "党参饮片".equals(((TextView) StockTest.row(list, 0).findViewById(R.id.checkBox)).getText().toString()));
        assertEquals("黄芪", ((TextView) StockTest.row(list, 3).findViewById(R.id.checkBox)).getText().toString());
        // 黄芪 was not held before, so its stock of 10 comes from this delivery alone.
        assertEquals("10", ((TextView) StockTest.row(list, 3).findViewById(R.id.tv_num)).getText().toString());
        // held is the very object added to the store, so this passes only if receipt updates that
        // entry in place (from 3 to 10) rather than replacing it.
        assertEquals(10, held.getIntValue("stock"));
    }

    @Test
    public void sharedOrderDetailTakesANoteAsksARefundConfirmsReceiptAndDeletes() {
        PurchaseRequestManagementAcitivity management = openManagement(3);
        PurchaseDetilShareAcitivity shipped = openRow(management, 0, PurchaseDetilShareAcitivity.class);
        // The note icon opens OrderTipsActivity for a result, carrying the order's id SO1001.
        shipped.findViewById(R.id.iv_select_tips).performClick();
        Intent tips = shadowOf(shipped).getNextStartedActivityForResult().intent;
        assertEquals(OrderTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("SO1001", tips.getStringExtra("orderId"));
        // The result is built by hand, as OrderTipsActivity would return it, and the detail shows
        // the returned note at once.
        shadowOf(shipped).receiveResult(tips, Activity.RESULT_OK, new Intent().putExtra("tips", "加急！"));
        assertEquals("加急！", ((TextView) shipped.findViewById(R.id.tv_tips)).getText().toString());

        assertEquals("申请退单", ((TextView) shipped.findViewById(R.id.tv_tuikuan)).getText().toString());
        // tap idles the looper first, because the detail's buttons ignore a tap in the same frame
        // as the tap before it.
        tap(shipped.findViewById(R.id.tv_tuikuan));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Asking for a refund sets isRefund to 1 on the first shared order.
        waitFor(() -> backEnd.store().getJSONArray("sharedOrders").getJSONObject(0).getIntValue("isRefund") == 1);

        tap(shipped.findViewById(R.id.tv_shoukuan));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> backEnd.store().getJSONArray("sharedOrders").getJSONObject(0).getIntValue("orderStatus") == 5);

        // Row 1 is the unpaid order; its delete button is visible and removes it, leaving one
        // shared order.
        PurchaseDetilShareAcitivity unpaid = openRow(management, 1, PurchaseDetilShareAcitivity.class);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_check).getVisibility());
        tap(unpaid.findViewById(R.id.tv_check));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> backEnd.store().getJSONArray("sharedOrders").size() == 1);
    }

    /**
     * The pay screen of the unpaid shared order, opened from its row's pay button.
     */
    private org.robolectric.android.controller.ActivityController<QC2PayAcitivity> openPay() {
        PurchaseRequestManagementAcitivity management = openManagement(3);
        waitFor(() -> currentList(management).getAdapter().getItemCount() == 2 && row(currentList(management), 1) != null);
        // On the unpaid row, the same tv_shouhuo view reads "付款" instead of "收货".
        TextView pay = row(currentList(management), 1).findViewById(R.id.tv_shouhuo);
        assertEquals("付款", pay.getText().toString());
        // Opening the tab may have tapped the list within the last second, so the pause keeps the
        // pay tap from being dropped.
        pause();
        pay.performClick();
        Intent intent = shadowOf(management).getNextStartedActivity();
        assertEquals(QC2PayAcitivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned, not just the activity, so that a test can drive the screen's
        // later lifecycle steps.
        org.robolectric.android.controller.ActivityController<QC2PayAcitivity> controller = Robolectric.buildActivity(QC2PayAcitivity.class, intent).setup();
        // The pay code image is set only after the back end answers, so a drawable shows that the
        // payment was created.
        waitFor(() -> ((ImageView) controller.get().findViewById(R.id.iv_qc_code)).getDrawable() != null);
        return controller;
    }

    @Test
    public void sharedOrderPayCodeTakesTheBestVoucherAndStaysUnpaid() {
        org.robolectric.android.controller.ActivityController<QC2PayAcitivity> controller = openPay();
        QC2PayAcitivity qc = controller.get();
        // The voucher label and the price are asserted as the screen sets them, and the payment
        // record keeps the chosen couponId, 6.
        assertEquals("满30减5", ((TextView) qc.findViewById(R.id.tv_cash_coupon)).getText().toString());
        assertEquals("￥49.0", ((TextView) qc.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(6, backEnd.store().getJSONArray("payments").getJSONObject(0).getIntValue("couponId"));
        // The wait covers one order-state check, and idling then handles its answer; since isPay
        // is still 0, the screen stays open.
        waitFor(() -> backEnd.called("loadSharedOrderStateById"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(qc.isFinishing());
        assertEquals(0, backEnd.store().getJSONArray("sharedOrders").getJSONObject(1).getIntValue("isPay"));

        // Stopping and destroying the pay screen releases the order's stock, and the wait shows
        // stockLocked going back to 0.
        controller.pause().stop().destroy();
        waitFor(() -> backEnd.store().getJSONArray("sharedOrders").getJSONObject(1).getIntValue("stockLocked") == 0);
    }

    @Test
    public void sharedOrderPayCodeClosesOncePaid() {
        QC2PayAcitivity qc = openPay().get();
        // Marking the order paid directly in the store is picked up by the screen's next state
        // check, which closes it.
        backEnd.store().getJSONArray("sharedOrders").getJSONObject(1).put("isPay", 1);
        waitFor(qc::isFinishing);
    }

    @Test
    public void purchaseRequestTakesTheLinesOfAPrescriptionPickedFromTheLibrary() {
        PurchaseRequestManagementAcitivity management = openManagement(0);
        // The left title button shows a PopupMenu; its listener is called directly, with the
        // xiedingchuf item, instead of a simulated tap.
        management.findViewById(R.id.tv_title_left).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.xiedingchuf));
        Intent pick = shadowOf(management).getNextStartedActivityForResult().intent;
        // The library is opened with function 1, the picking mode.
        assertEquals(1, pick.getIntExtra("function", -1));

        CipherPrescriptionActivity library = Robolectric.buildActivity(CipherPrescriptionActivity.class, pick).setup().get();
        RecyclerView rows = library.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0).findViewById(R.id.tv_detil) != null);
        // In picking mode, the detail button sets a RESULT_OK result instead of starting the
        // detail screen.
        row(rows, 0).findViewById(R.id.tv_detil).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        // The library's result is handed back to management as the answer to the pick intent.
        shadowOf(management).receiveResult(pick, Activity.RESULT_OK, shadowOf(library).getResultIntent());

        // The request tab's view is reached through the pager adapter's item 0.
        View request = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) management.findViewById(R.id.live_viewpager)).getAdapter()).getItem(0).getView();
        assertEquals("四君子汤", ((TextView) request.findViewById(R.id.tv_source)).getText().toString());
        RecyclerView lines = request.findViewById(R.id.rv_medicine);
        waitFor(() -> lines.getAdapter().getItemCount() == 1 && row(lines, 0).findViewById(R.id.tv_name) != null);
        // The request takes its lines from the picked prescription, "四君子汤", whose single medicine
        // is "人参".
        assertEquals("人参", ((TextView) row(lines, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
