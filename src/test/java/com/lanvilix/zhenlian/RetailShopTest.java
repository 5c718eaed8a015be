/*
 * Exercises the chain's branch management against a store seeded before the screen opens. The seed
 * has a head organisation with no free seats, two branches (东城分店 in Beijing, status 3, and 徐汇分店 in
 * Shanghai, status 1) and a report row for 东城 today. The single test stops a branch, filters the
 * list by area and buys a seat, once failing and once succeeding. It then checks the financial
 * page's total. WeChatPay's answer is a static field swapped by reflection, and the @After hook
 * puts back a failing answer after each test.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.SystemMessageTest.logInToHome;
import static com.lanvilix.zhenlian.SystemMessageTest.open;
import static com.lanvilix.zhenlian.SystemMessageTest.passDoubleTapGuard;
import static com.lanvilix.zhenlian.SystemMessageTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.working.activity.RetailShopManagementAcitivity;
import com.lanvilix.zhenlian.module.working.widget.RetailShopFinancialStatisticsFragment;
import com.lanvilix.zhenlian.module.working.widget.RetailShopListFragment;
import com.lanvilix.zhenlian.utils.DateUtil;

import java.lang.reflect.Field;
import java.util.List;

import billing.WeChatPay;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 门店管理, opened by intent after the login: the branches filtered by area, one stopped, a seat at
 * the chain version's price paid through WeChat pay (unpaid, then set paid by the test), and the
 * financial report.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailShopTest {
    /**
     * The back end the screen talks to; the test also seeds and reads its store directly.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Finds the activity's fragment of the given type; findAny().get() throws
     * NoSuchElementException if the pager has not created that page yet.
     */
    static <T extends Fragment> T page(RetailShopManagementAcitivity shops, Class<T> type) {
        return type.cast(shops.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findAny().get());
    }

    /**
     * Makes WeChat pay (the billing stand-in) answer as the test says.
     */
    private static void weChatPay(WeChatPay.Answer answer) throws ReflectiveOperationException {
        // The answer lives in WeChatPay's private static field "answer", so it is set with a null
        // target.
        Field field = WeChatPay.class.getDeclaredField("answer");
        field.setAccessible(true);
        field.set(null, answer);
    }

    /**
     * Runs after each test, even a failing one, so a succeeding answer set by a test does not
     * carry into the next.
     */
    @After
    public void unpaid() throws ReflectiveOperationException {
        weChatPay(payInfo -> false);
    }

    @Test
    public void branchesFilteredStoppedSeatsPaidAndReported() throws ReflectiveOperationException {
        JSONObject store = backEnd.store();
        // With no free seat, buying one is possible, and after payment the list page must show 1.
        store.getJSONArray("orgs").getJSONObject(0).put("surplusSeatCount", 0);
        // 东城 starts at status 3; after it is stopped the server sets status 4.
        JSONObject dongcheng = JSON.parseObject("{orgId: 7, parentId: 1, orgName: '东城分店', userName: '王医生', phone: '13700137000',"
                + " provinceId: 110000, cityId: 110100, status: 3}");
        store.getJSONArray("retailShops").add(dongcheng);
        store.getJSONArray("retailShops").add(JSON.parseObject("{orgId: 8, parentId: 1, orgName: '徐汇分店', provinceId: 310000, cityId: 310100, status: 1}"));
        // Today's report for 东城, whose payMoney of 120.5 the financial page must show as its
        // total.
        store.getJSONArray("clinicReports").add(new JSONObject().fluentPut("orgId", 7).fluentPut("day", DateUtil.currDay())
                .fluentPut("payMoney", 120.5).fluentPut("arrearsMoney", 10));
        RetailShopManagementAcitivity shops = open(RetailShopManagementAcitivity.class,
                new Intent(logInToHome(), RetailShopManagementAcitivity.class));
        RetailShopListFragment listPage = page(shops, RetailShopListFragment.class);
        RecyclerView rows = listPage.getView().findViewById(R.id.rv_live);
        // Both seeded branches are listed before any filter.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        passDoubleTapGuard();
        tapRow(rows, 0, R.id.tv_block_up);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // dongcheng is the very object put into the store, so this wait sees the server's change
        // to it.
        waitFor(() -> dongcheng.getIntValue("status") == 4);
        waitFor(() -> "已停用".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state)).getText().toString()));

        // The area picker needs its list of areas, which arrives after the page loads.
        waitFor(() -> !((List<?>) DispensingTest.field(listPage, "dataStrList")).isEmpty());
        listPage.getView().findViewById(R.id.tv_address).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        ((NumberPicker) areas.findViewById(R.id.np_first)).setValue(1);
        areas.findViewById(R.id.tv_confirm).performClick();
        // Confirming the area leaves only the Beijing branch, and the address field shows 北京市-全部.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("北京市-全部", ((TextView) listPage.getView().findViewById(R.id.tv_address)).getText().toString());

        // The seat count must have loaded before tapping, since the page's seat purchase works
        // from it.
        waitFor(() -> DispensingTest.field(listPage, "surplusSeatCount") != null);
        listPage.getView().findViewById(R.id.ll_add_pro_service).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming asks the server for version prices; the popup that follows offers the 连锁版
        // seat.
        waitFor(() -> backEnd.called("loadAllVersionPrice"));
        waitFor(() -> shadowOf(shops.getApplication()).getLatestPopupWindow() != null);
        View seat = shadowOf(shops.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("连锁版", ((TextView) seat.findViewById(R.id.tv_name)).getText().toString());
        seat.findViewById(R.id.tv_wechat_pay).performClick();
        // With the default answer the payment fails, yet the server already holds one seat order.
        waitFor(() -> "支付失败请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.getJSONArray("seatOrders").size());

        // On success the answer raises the store's seat count, as the server's side of the payment
        // would.
        weChatPay(payInfo -> {
            // WeChat pay tells the server of the payment, which adds the seat.
            store.getJSONArray("orgs").getJSONObject(0).put("surplusSeatCount", 1);
            return true;
        });
        seat.findViewById(R.id.tv_wechat_pay).performClick();
        waitFor(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the successful payment the list page reads the seat count again and gets 1.
        waitFor(() -> Integer.valueOf(1).equals(DispensingTest.field(listPage, "surplusSeatCount")));

        ((ViewPager) shops.findViewById(R.id.live_viewpager)).setCurrentItem(1);
        // The second pager page is the financial report, filled from the seeded report row.
        TextView total = page(shops, RetailShopFinancialStatisticsFragment.class).getView().findViewById(R.id.tv_total_money);
        waitFor(() -> "\uffe5 120.5".equals(total.getText().toString()));
    }
}
