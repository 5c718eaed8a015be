/*
 * Drives the reception screen's unpaid and paid order pages against the rule's server. Each test
 * checks both what the screen shows and what the server's store ends up holding. Each test starts
 * ReceptionAcitivity with a bare intent and picks a page with openReception. It then taps rows
 * through DispensingTest's helpers and waits on popups, dialogs and toasts. Server state is read
 * back through order(backEnd, number) or backEnd.server.store(), and backEnd.called tells whether
 * a request reached the server. The refund test collects order P202612170001 first, because only
 * then does that order appear on the paid page.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.DispensingTest.confirmLatestDialog;
import static com.lanvilix.zhenlian.DispensingTest.field;
import static com.lanvilix.zhenlian.DispensingTest.list;
import static com.lanvilix.zhenlian.DispensingTest.order;
import static com.lanvilix.zhenlian.DispensingTest.rowView;
import static com.lanvilix.zhenlian.DispensingTest.rows;
import static com.lanvilix.zhenlian.DispensingTest.start;
import static com.lanvilix.zhenlian.DispensingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.module.working.activity.ReceptionAcitivity;
import com.lanvilix.zhenlian.module.working.activity.ReceptionDetilAcitivity;
import com.lanvilix.zhenlian.module.working.activity.SelectRefundAcitivity;
import com.lanvilix.zhenlian.module.working.widget.ReceptionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import razerdp.basepopup.BasePopupWindow;

/**
 * The working table's reception (collecting, deleting and refunding prescription orders, their
 * detail), after a login. No screen of the app opens it: it is started by its intent, as the host
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceptionTest {
    /**
     * The back end every test talks to and inspects; as a JUnit rule it is applied around each
     * test method.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Moves the view pager to the tab, then returns the ReceptionFragment whose "function"
     * argument equals that tab index (0 for the unpaid list, 1 for the paid one); if no fragment
     * matches, the test fails with an AssertionError.
     */
    private ReceptionFragment openReception(ReceptionAcitivity screen, int tab) {
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.live_viewpager)).setCurrentItem(tab);
        // Idling the main looper runs the pager's pending fragment work, so the page the loop
        // looks for exists.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Relies on every ReceptionFragment carrying arguments with a "function" entry; a
            // fragment without arguments would throw here.
            if (f instanceof ReceptionFragment && f.getArguments().getInt("function") == tab) {
                return (ReceptionFragment) f;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void unpaidOrdersPageSearchAndCollectPayment() throws Exception {
        ReceptionAcitivity screen = start(ReceptionAcitivity.class, new Intent());
        assertEquals("收银管理", text(screen.getWindow().getDecorView(), R.id.tv_title));
        ReceptionFragment page = openReception(screen, 0);
        // Twelve unpaid orders: a page of ten, the rest when the list is scrolled to its end.
        RecyclerView list = rows(list(page), 10);
        // Scrolling far past the end makes the list ask for its next page, which brings the count
        // from 10 to 12.
        list.scrollBy(0, 100000);
        rows(list, 12);

        ((EditText) page.getView().findViewById(R.id.et_search)).setText("张三");
        // The search by name narrows the list to the one matching order.
        page.getView().findViewById(R.id.tv_search).performClick();
        rows(list, 1);
        assertEquals("张三", text(rowView(list, 0, R.id.ll_item_root), R.id.tv_name));

        // On an unpaid row, tv_function opens the payment popup, which the fragment keeps in its
        // private payWayPop field, read here by reflection.
        rowView(list, 0, R.id.tv_function).performClick();
        BasePopupWindow pay = (BasePopupWindow) field(page, "payWayPop");
        waitFor(pay::isShowing);
        // 74.0 is that order's payable amount; after payment the server must record the same
        // figure as payMoney.
        assertEquals("￥74.0", ((TextView) pay.findViewById(R.id.tv_total)).getText().toString());
        ((RadioGroup) pay.findViewById(R.id.rg_pay_way)).check(2);
        pay.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("收款成功！"));
        assertEquals(1, order(backEnd, "P202612170001").getIntValue("isPay"));
        assertEquals("1", order(backEnd, "P202612170001").getString("payment"));
        assertEquals(74.0, order(backEnd, "P202612170001").getDoubleValue("payMoney"), 0.001);
        // After a successful collection the payment popup is closed again.
        assertFalse(pay.isShowing());
    }

    @Test
    public void anOrderWhoseMedicineIsOffTheShelfIsNotCollected() throws Exception {
        ReceptionFragment page = openReception(start(ReceptionAcitivity.class, new Intent()), 0);
        // the first page has come before the search, so it can't land after the search's answer
        rows(list(page), 10);
        ((EditText) page.getView().findViewById(R.id.et_search)).setText("李四");
        page.getView().findViewById(R.id.tv_search).performClick();
        RecyclerView list = rows(list(page), 1);
        rowView(list, 0, R.id.tv_function).performClick();
        // Before collecting, the page checks the order's medicines with validReceivablesMedicine.
        // An off-shelf medicine yields a MaterialDialog naming it, so the wait needs both the
        // request and that dialog text.
        waitFor(() -> backEnd.called("validReceivablesMedicine") && ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && (((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()).contains("头孢克肟片,已下架"));
        Object pay = field(page, "payWayPop");
        // The failed medicine check stops the flow before the payment popup opens and before any
        // collect request is sent.
        assertFalse(((BasePopupWindow) pay).isShowing());
        assertFalse(backEnd.called("receivablesPrescriptionOrder"));
    }

    @Test
    public void anOnlineOrderIsPaidByThePayersCodeWhichThePaymentServiceDoesNotTake() throws Exception {
        ReceptionFragment page = openReception(start(ReceptionAcitivity.class, new Intent()), 0);
        // the first page has come before the search, so it can't land after the search's answer
        rows(list(page), 10);
        ((EditText) page.getView().findViewById(R.id.et_search)).setText("蒋五");
        page.getView().findViewById(R.id.tv_search).performClick();
        RecyclerView list = rows(list(page), 1);
        rowView(list, 0, R.id.tv_function).performClick();
        BasePopupWindow pay = (BasePopupWindow) field(page, "payWayPop");
        waitFor(pay::isShowing);
        pay.findViewById(R.id.tv_confirm).performClick();
        // Identification 0: the payer's code is scanned, then sent to the payment service.
        page.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("codedContent", "134567890123456789"));
        // The server refuses this payment, so the toast asks for a fresh code, and the order stays
        // unpaid.
        waitFor(() -> "支付失败！请获取最新的收款码重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order(backEnd, "P202612170013").getIntValue("isPay"));
        // After the failure the shown code is cleared from the popup.
        assertEquals("", ((TextView) pay.findViewById(R.id.tv_qc_code)).getText().toString());
    }

    @Test
    public void filterAndDeleteReachTheServer() throws Exception {
        ReceptionFragment page = openReception(start(ReceptionAcitivity.class, new Intent()), 0);
        RecyclerView list = rows(list(page), 10);
        // tv_shaixuan opens the filter popup, which the fragment keeps in menuPopup.
        page.getView().findViewById(R.id.tv_shaixuan).performClick();
        BasePopupWindow filter = (BasePopupWindow) field(page, "menuPopup");
        ((RadioGroup) filter.findViewById(R.id.rg_status)).check(2);
        filter.findViewById(R.id.tv_confirm).performClick();
        // Status 1 (售药订单) is order type 2: orders 3, 6 and 9.
        rows(list, 3);
        assertEquals("售药订单", text(rowView(list, 0, R.id.ll_item_root), R.id.tv_type));

        // The first row's name is read before the delete, so it can be compared once that row is
        // gone.
        String first = text(rowView(list, 0, R.id.ll_item_root), R.id.tv_name);
        rowView(list, 0, R.id.iv_del).performClick();
        // Deleting asks for confirmation first; confirmLatestDialog accepts it.
        confirmLatestDialog();
        rows(list, 2);
        // The server marks the order with del = 1 instead of dropping the record, and the list
        // then shows one row fewer.
        assertEquals(1, order(backEnd, "P202612170003").getIntValue("del"));
        // With 王五's order gone, 周八's moves up to the first row.
        assertEquals("周八", text(rowView(list, 0, R.id.ll_item_root), R.id.tv_name));
        assertEquals("王五", first);
    }

    @Test
    public void detailShowsTheOrderItsMedicinesAndCostsAndTheButtonsItsFunctionAllows() throws Exception {
        ReceptionFragment page = openReception(start(ReceptionAcitivity.class, new Intent()), 0);
        RecyclerView list = rows(list(page), 10);
        rowView(list, 0, R.id.tv_detil).performClick();
        // Tapping tv_detil only records the started intent, so the detail activity is built here
        // from that intent.
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        ReceptionDetilAcitivity detail = Robolectric.buildActivity(ReceptionDetilAcitivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("P202612170001", text(root, R.id.tv_order));
        // The payable amount is asserted at once, while the additional costs and the two medicine
        // rows are waited for, since they show only after later loads.
        assertEquals("￥74.0", text(root, R.id.tv_yingfujine));
        waitFor(() -> "￥10.0".equals(text(root, R.id.tv_fujiafeiyong)));
        android.view.ViewGroup medicines = detail.findViewById(R.id.ll_root_med);
        waitFor(() -> medicines.getChildCount() == 2);
        // An unpaid order's detail offers collection and hides refund.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_shoukuan).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_tuikuan).getVisibility());

        // By order number, on the paid list's function: refund only.
        Intent byNumber = new Intent().putExtra("function", 1).putExtra("orderNo", "P202612170012");
        // byNumber names no component, so setClass points it at the detail activity before it is
        // built.
        ReceptionDetilAcitivity paid = Robolectric.buildActivity(ReceptionDetilAcitivity.class,
                byNumber.setClass(detail, ReceptionDetilAcitivity.class)).setup().get();
        // Opened by order number alone, the detail fills in only after fetching the order, hence
        // the wait.
        waitFor(() -> "P202612170012".equals(text(paid.getWindow().getDecorView(), R.id.tv_order)));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_tuikuan).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_shoukuan).getVisibility());
    }

    @Test
    public void refundOfChosenMedicinesAndCostsChangesTheOrder() throws Exception {
        ReceptionFragment page = openReception(start(ReceptionAcitivity.class, new Intent()), 0);
        RecyclerView unpaid = rows(list(page), 10);
        rowView(unpaid, 0, R.id.tv_function).performClick();
        BasePopupWindow pay = (BasePopupWindow) field(page, "payWayPop");
        waitFor(pay::isShowing);
        pay.findViewById(R.id.tv_confirm).performClick();
        // Paying order P202612170001 here is what puts it on the paid page below.
        waitFor(() -> order(backEnd, "P202612170001").getIntValue("isPay") == 1);

        ReceptionFragment paid = openReception((ReceptionAcitivity) page.getActivity(), 1);
        // The paid page holds three orders, with the one just paid (张三) first.
        RecyclerView list = rows(list(paid), 3);
        assertEquals("张三", text(rowView(list, 0, R.id.ll_item_root), R.id.tv_name));
        rowView(list, 0, R.id.tv_tuikuan).performClick();
        Intent intent = shadowOf(paid.getActivity()).getNextStartedActivity();
        // tv_tuikuan starts the refund selection; as with the detail, the activity is built from
        // the recorded intent.
        SelectRefundAcitivity refund = Robolectric.buildActivity(SelectRefundAcitivity.class, intent).setup().get();
        RecyclerView lines = refund.findViewById(R.id.rv_medicine);
        // First tab: the granules, 1 x 7 bags of which all 7 may be refunded.
        rows(lines, 1);
        rowView(lines, 0, R.id.add).performClick();
        Thread.sleep(450);
        rowView(lines, 0, R.id.add).performClick();
        // Two taps on add, kept apart by the sleep, set the refund count to 2.
        assertEquals("2", text(rowView(lines, 0, R.id.tv_num_refund), R.id.tv_num_refund));
        // Two bags make ￥4.0, that is ￥2.0 a bag.
        assertTrue(((TextView) field(refund, "tv_price")).getText().toString().endsWith("￥ 4.0"));
        // The additional costs' tab.
        com.flyco.tablayout.SlidingTabLayout tabs = refund.findViewById(R.id.live_sliding_tab);
        waitFor(() -> tabs.getTabCount() == 3);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        rows(lines, 1);
        // A second tap within 400 ms is taken for a double click and dropped.
        Thread.sleep(450);
        rowView(lines, 0, R.id.add).performClick();
        // One additional cost lifts the total from 4.0 to 14.0, so that cost is ￥10.0, matching
        // the ￥10.0 the detail showed.
        assertTrue(((TextView) field(refund, "tv_price")).getText().toString().endsWith("￥ 14.0"));

        // tv_check submits the refund after a confirmation; the activity then finishes with
        // RESULT_OK.
        refund.findViewById(R.id.tv_check).performClick();
        confirmLatestDialog();
        waitFor(refund::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        // The server marks the order refunded and keeps a refundCount on each line: 2 on the
        // granules and 1 on the additional cost.
        assertEquals(1, order(backEnd, "P202612170001").getIntValue("isRefund"));
        com.alibaba.fastjson.JSONObject granules = backEnd.server.store().getJSONArray("prescriptionOrderDetails").getJSONObject(0);
        assertEquals(2, granules.getIntValue("refundCount"));
        assertEquals(1, backEnd.server.store().getJSONArray("additionalCosts").getJSONObject(0).getIntValue("refundCount"));
    }
}
