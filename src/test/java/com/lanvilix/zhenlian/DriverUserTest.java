package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.MyPageTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.driver.business.OrderInfoActivity;
import com.lanvilix.zhenlian.user.taxi.bean.OrderInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The driver's income settlement and the trip holders.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverUserTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    @Test
    public void incomeSettlementShowsTheBillAndConfirmsItWithTheExtraFee() {
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        // No screen of this build opens the settlement: it is started by its intent.
        OrderInfo order = new OrderInfo();
        order.setOrderId("T1001");
        OrderInfoActivity settlement = Robolectric.buildActivity(OrderInfoActivity.class,
                OrderInfoActivity.getIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        TextView sum = settlement.findViewById(R.id.tv_sum);
        waitFor(() -> "25.5元".equals(sum.getText().toString()));
        assertEquals("12.5元", ((TextView) settlement.findViewById(R.id.tv_mileage_money)).getText().toString());
        assertEquals(View.GONE, settlement.findViewById(R.id.ll_low).getVisibility());
        assertEquals("35分钟", ((TextView) settlement.findViewById(R.id.tv_time)).getText().toString());

        for (int id : new int[]{R.id.fee_add, R.id.fee_add, R.id.fee_add, R.id.fee_subtract}) {
            click(settlement, id);
        }
        assertEquals("27.5", sum.getText().toString());
        click(settlement, R.id.btn_income);
        waitFor(settlement::isFinishing);
        JSONObject bill = backEnd.store().getJSONArray("driverBills").getJSONObject(0);
        assertTrue(bill.getBooleanValue("confirmed"));
        assertEquals("2", bill.getString("extraFee"));
    }
}
