/*
 * Tests the driver's income settlement screen and the taxi trip holders. OrderInfoActivity loads a
 * bill by order id from the back end's driverBills. Its fee buttons change an extra fee added to
 * the sum, and confirming stores it. An id the back end lacks gets a toast and leaves the sum
 * empty. The holders are attached to a plain FrameLayout. OrderPayHolder reports the chosen pay
 * type through its callback. TravelHolder follows WaitArriveEvent posts on EventBus until clear.
 * LocalHolder shows the time line only after its plan view is tapped.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static com.lanvilix.zhenlian.MyPageTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.driver.business.OrderInfoActivity;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.user.taxi.bean.CarInfo;
import com.lanvilix.zhenlian.user.taxi.bean.CostInfo;
import com.lanvilix.zhenlian.user.taxi.bean.OrderInfo;
import com.lanvilix.zhenlian.user.taxi.bean.OrderPayInfo;
import com.lanvilix.zhenlian.user.taxi.event.WaitArriveEvent;
import com.lanvilix.zhenlian.user.taxi.holder.LocalHolder;
import com.lanvilix.zhenlian.user.taxi.holder.OrderPayHolder;
import com.lanvilix.zhenlian.user.taxi.holder.TravelHolder;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The driver's income settlement and the trip holders.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverUserTest {
    /**
     * Holds the back end whose driverBills the settlement reads and confirms.
     */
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
        // The bill arrives asynchronously. The sum shows 25.5 with its unit, and the hidden ll_low
        // line shows no low-fare part.
        waitFor(() -> "25.5元".equals(sum.getText().toString()));
        assertEquals("12.5元", ((TextView) settlement.findViewById(R.id.tv_mileage_money)).getText().toString());
        assertEquals(View.GONE, settlement.findViewById(R.id.ll_low).getVisibility());
        assertEquals("35分钟", ((TextView) settlement.findViewById(R.id.tv_time)).getText().toString());

        // Three additions and one subtraction leave a net of two steps. The sum moves from 25.5 to
        // 27.5, so each step is 1, and the stored extraFee is "2".
        for (int id : new int[]{R.id.fee_add, R.id.fee_add, R.id.fee_add, R.id.fee_subtract}) {
            click(settlement, id);
        }
        // After a fee change, the sum is shown without the unit.
        assertEquals("27.5", sum.getText().toString());
        click(settlement, R.id.btn_income);
        waitFor(settlement::isFinishing);
        JSONObject bill = backEnd.store().getJSONArray("driverBills").getJSONObject(0);
        assertTrue(bill.getBooleanValue("confirmed"));
        assertEquals("2", bill.getString("extraFee"));
    }

    @Test
    public void aBillTheServerDoesNotHoldIsRefused() {
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        OrderInfo order = new OrderInfo();
        order.setOrderId("T9999");
        OrderInfoActivity settlement = Robolectric.buildActivity(OrderInfoActivity.class,
                OrderInfoActivity.getIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The sum stays empty because no bill was loaded.
        assertEquals("", ((TextView) settlement.findViewById(R.id.tv_sum)).getText().toString());
    }

    private static CarInfo car(String driver, String plate) {
        CarInfo car = new CarInfo();
        car.setDriverName(driver);
        car.setPlateNumber(plate);
        car.setCarType("白色轿车");
        return car;
    }

    @Test
    public void holdersShowTheFarePayWayDriverAndTripKind() {
        // A bare activity serves only as the context for the holders' root view.
        FrameLayout root = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        CostInfo fee = new CostInfo();
        fee.setTotalPrice("30");
        fee.setStartPrice("10");
        fee.setLongPrice("5");
        fee.setTollPrice("2");
        fee.setTimediff(20);
        OrderPayInfo pay = new OrderPayInfo();
        pay.setCarOrderFee(fee);
        pay.setBalance("50");
        // A one-element array lets the callback lambda record the pay type it is given.
        int[] chosen = {0};
        new OrderPayHolder(pay, type -> chosen[0] = type).attach(root);
        assertEquals("30元", ((TextView) root.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.ll_low).getVisibility());
        assertEquals("5元", ((TextView) root.findViewById(R.id.tv_long_money)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_balance).getVisibility());
        root.findViewById(R.id.btn_pay).performClick();
        // Before any pay way is tapped, paying reports type 2. After ll_weix is tapped, it reports
        // 3.
        assertEquals(2, chosen[0]);
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.ll_weix).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.btn_pay).performClick();
        assertEquals(3, chosen[0]);

        // Clears the root so the next holder's view ids are not shadowed by the previous one's.
        root.removeAllViews();
        UserTokenBean token = new UserTokenBean();
        token.setCarInfo(car("刘师傅", "京A12345"));
        TravelHolder travel = new TravelHolder(token);
        // Attaching shows the token's driver. The holder also listens for WaitArriveEvent.
        travel.attach(root);
        TextView driver = root.findViewById(R.id.tv_name);
        assertEquals("刘师傅", driver.getText().toString());
        UserTokenBean arriving = new UserTokenBean();
        arriving.setCarInfo(car("陈师傅", "京B54321"));
        EventBus.getDefault().post(new WaitArriveEvent(arriving));
        // Checking right after post relies on the holder having handled the event before post
        // returns.
        assertEquals("京B54321", ((TextView) root.findViewById(R.id.tv_car_number)).getText().toString());
        // clear unregisters the holder from EventBus, so later arrival events no longer reach it.
        travel.clear();
        assertFalse(EventBus.getDefault().isRegistered(travel));

        new LocalHolder().attach(root);
        // The time line is hidden until the plan view is tapped.
        assertEquals(View.GONE, root.findViewById(R.id.tv_time).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tv_plan).performClick();
        // Lets ButterKnife take clicks again (its guard is static), as after any tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_time).getVisibility());
    }
}
