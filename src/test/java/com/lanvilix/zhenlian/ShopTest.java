/*
 * Drives the shop's address, checkout and order screens under Robolectric after a login through
 * the StudyVideoTest helpers, then checks both the widgets and the records kept in BackEndRule's
 * store. Each test opens its screen with a hand-built intent and acts through clicks or direct
 * method calls. It uses waitFor wherever the screen's answer arrives asynchronously. The cart is
 * the ShopingCar singleton, so the checkout test fills it before the checkout screen is opened.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvilix.zhenlian.module.my.bean.ReceiveAddressBean;
import com.lanvilix.zhenlian.module.shop.activity.AddressChangeActivity;
import com.lanvilix.zhenlian.module.shop.activity.AddressSelectActivity;
import com.lanvilix.zhenlian.module.shop.activity.CheckstandActivity;
import com.lanvilix.zhenlian.module.shop.activity.MyOrderActivity;
import com.lanvilix.zhenlian.module.shop.bean.ShopCarBean;
import com.lanvilix.zhenlian.module.shop.bean.ShopingCar;
import com.lanvilix.zhenlian.utils.cache.DiskCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Receive addresses, checkout and my orders, from a login; the screens are started by intent, as
 * their host would.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Reads the current text of the view with this id; the view must exist and be a TextView, or
     * the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void addressesAreListedDeletedAndTheCheckedOneIsReturned() {
        StudyVideoTest.logInToHome();
        ReceiveAddressBean second = new ReceiveAddressBean();
        second.setId(2);
        // The intent carries an address with id 2 under the key ReceiveAddressBean; once id 1 is
        // deleted below, that is the one row left and the one returned.
        AddressSelectActivity select = StudyVideoTest.open(AddressSelectActivity.class, new Intent().putExtra("ReceiveAddressBean", second));
        RecyclerView list = select.findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("张医生", StudyVideoTest.rowText(list, 0, R.id.tv_name));
        // The first row's right_menu_1 button deletes that address on the server as well as in the
        // adapter, so the store no longer holds id 1.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.right_menu_1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(StudyVideoTest.find(backEnd, "receiveAddresses", "id", "1"));
        // Confirming sets RESULT_OK and puts the chosen address under SelectReceiveAddressBean,
        // read back through the activity's shadow.
        select.findViewById(R.id.ll_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        ReceiveAddressBean picked = shadowOf(select).getResultIntent().getParcelableExtra("SelectReceiveAddressBean");
        assertEquals("学院路2号", picked.getDetail());
    }

    @Test
    public void anAddressIsCheckedThenCreatedAndCached() {
        StudyVideoTest.logInToHome();
        AddressChangeActivity change = StudyVideoTest.open(AddressChangeActivity.class, new Intent());
        // With an empty intent the screen is in create mode, as its title shows.
        assertEquals("新建收货地址", text(change, R.id.tv_title));
        ((EditText) change.findViewById(R.id.tv_name)).setText("李药师");
        ((EditText) change.findViewById(R.id.tv_phone)).setText("12345");
        // A five-digit phone is refused with a toast before any request is made; the valid number
        // typed next replaces it.
        change.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.tv_phone)).setText("13700137000");
        // Calls onSubmit directly with region names and three codes. The saved address is the
        // names joined without their spaces plus the street: 北京市 北京市 东城区 and 健康路3号 give
        // 北京市北京市东城区健康路3号.
        change.onSubmit("北京市 北京市 东城区", 110000, 110100, 110101);
        ((EditText) change.findViewById(R.id.et_address)).setText("健康路3号");
        change.findViewById(R.id.tv_confirm).performClick();
        // The screen finishes only after the create request succeeds, so the store record and the
        // DiskCache entry are checked after that.
        waitFor(change::isFinishing);
        assertEquals("北京市北京市东城区健康路3号", StudyVideoTest.find(backEnd, "receiveAddresses", "name", "李药师").getString("address"));
        assertTrue(DiskCache.getInstance(change).get("ReceiveAddressBean").contains("李药师"));
    }

    @Test
    public void checkoutMakesAnOrderThatStaysUnpaidAndShowsInMyOrders() {
        StudyVideoTest.logInToHome();
        ShopCarBean.TorderDetailsBean line = new ShopCarBean.TorderDetailsBean();
        line.setSkuName("体温计");
        line.setSkuPrice(12.5);
        line.setSkuNum(2);
        ShopingCar.getInstance().getOrderList().add(line);
        // Worked price: one line of 2 at 12.5 is 25.0, and the 8.0 postage extra brings it to ￥
        // 33.0.
        CheckstandActivity checkout = StudyVideoTest.open(CheckstandActivity.class, new Intent().putExtra("postage", 8.0).putExtra("postageType", "普通快递"));
        assertEquals("￥ 33.0", text(checkout, R.id.tv_price));
        // The confirm button only shows a toast; payment is started by calling toPayOrder
        // directly.
        checkout.findViewById(R.id.tv_confirm).performClick();
        assertEquals("暂不支持手机支付，请打开PC版付款!", ShadowToast.getTextOfLatestToast());

        // toPayOrder stores the order, empties the cart and finishes the screen. The payment then
        // fails with a toast and leaves the order at orderStatus 1, which the list shows as
        // unpaid.
        checkout.toPayOrder();
        waitFor(checkout::isFinishing);
        assertEquals("支付失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShopingCar.getInstance().getOrderList().isEmpty());
        assertEquals(1, StudyVideoTest.find(backEnd, "shopOrders", "goodsName", "体温计").getIntValue("orderStatus"));

        // My orders is opened with the intent that checkout started, and its list is expected to
        // hold 2 orders, the new one first.
        MyOrderActivity orders = StudyVideoTest.open(MyOrderActivity.class, StudyVideoTest.started(checkout));
        RecyclerView list = StudyVideoTest.listOf(orders, 2);
        assertEquals("体温计", StudyVideoTest.rowText(list, 0, R.id.tv_title));
        assertEquals("待付款", StudyVideoTest.rowText(list, 0, R.id.tv_state));
        ((EditText) orders.findViewById(R.id.et_search)).setText("血压");
        orders.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "电子血压计".equals(StudyVideoTest.rowText(list, 0, R.id.tv_title)));
        ((EditText) orders.findViewById(R.id.et_search)).setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Clicking the unpaid order starts checkout again, and opening that intent shows the same
        // ￥ 33.0.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent pay = StudyVideoTest.started(orders);
        assertEquals(CheckstandActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("￥ 33.0", text(StudyVideoTest.open(CheckstandActivity.class, pay), R.id.tv_price));

        ((ViewPager) orders.findViewById(R.id.live_viewpager)).setCurrentItem(1);
        // The second page's fragment is taken from the fragment manager at index 1, which relies
        // on the fragments having been added in page order.
        RecyclerView videos = ((androidx.fragment.app.FragmentActivity) orders).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_live);
        waitFor(() -> videos.getChildCount() == 1);
        assertEquals("儿科常见病用药", StudyVideoTest.rowText(videos, 0, R.id.tv_title));
        // Moving to the second tab must not close the orders screen.
        assertFalse(orders.isFinishing());
    }
}
