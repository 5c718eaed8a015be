package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.working.activity.OrderTipsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The working table's purchase screens, after a login, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    @Test
    public void orderTipsSavesTheNoteWithAQuickTipAndReturnsIt() {
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        Intent intent = new Intent().putExtra("orderId", "SO1001").putExtra("tips", "请核对");
        OrderTipsActivity tips = Robolectric.buildActivity(OrderTipsActivity.class,
                intent.setClassName("com.lanvilix.zhenlian", OrderTipsActivity.class.getName())).setup().get();
        RecyclerView quickTips = tips.findViewById(R.id.rv_tip);
        quickTips.measure(0, 0);
        quickTips.layout(0, 0, 1000, 1000);
        quickTips.getChildAt(2).findViewById(R.id.ll_item_root).performClick();
        assertEquals("请核对加急！", ((EditText) tips.findViewById(R.id.etLoginPassword1)).getText().toString());
        assertEquals("6/50", ((TextView) tips.findViewById(R.id.tv_tip)).getText().toString());

        tips.findViewById(R.id.save).performClick();
        waitFor(tips::isFinishing);
        assertEquals("请核对加急！", backEnd.store().getJSONArray("sharedOrders").getJSONObject(0).getString("orderBak"));
        assertEquals(Activity.RESULT_OK, shadowOf(tips).getResultCode());
        assertEquals("请核对加急！", shadowOf(tips).getResultIntent().getStringExtra("tips"));
    }
}
