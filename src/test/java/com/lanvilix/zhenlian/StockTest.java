package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.working.activity.DrugStoreManagementAcitivity;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The drug store and stock screens of the working table, each started by its intent once the user
 * has logged in and reached Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        Intent home = LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        waitFor(() -> UserDataUtils.getInstance().getOrgInfo() != null && UserDataUtils.getInstance().getUserInfo() != null);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the view as a user would, past the double-tap guard.
     */
    private static void tap(View view) {
        try {
            Field lastClickTime = APPUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static View page(FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.live_viewpager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Types the value into the latest dialog and confirms it.
     */
    private static void answerDialog(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText(value);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    private static void choosePopupEntry(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(popup.getContentView().findViewById(R.id.rv_list), position).findViewById(R.id.ll_item_root));
    }

    /**
     * The first item of the store's collection whose key has this value, or null.
     */
    private JSONObject stored(String collection, String key, Object value) {
        synchronized (backEnd.store()) {
            for (Object item : backEnd.store().getJSONArray(collection)) {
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
        waitFor(() -> count(chinese) == 2);

        View patent = page(store, 1);
        RecyclerView list = patent.findViewById(R.id.rv_live);
        waitFor(() -> count(list) == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 12);
        // sorted by stock, highest first
        assertEquals("奥美拉唑肠溶胶囊", ((TextView) row(list, 0).findViewById(R.id.checkBox)).getText().toString());

        tap(row(list, 0).findViewById(R.id.ll_price));
        answerDialog("99.5");
        waitFor(() -> medicine("21").getDoubleValue("retailPrice") == 99.5);
        assertEquals("￥99.5", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());

        tap(row(list, 1).findViewById(R.id.ll_number));
        answerDialog("D-09");
        waitFor(() -> "D-09".equals(medicine("20").getString("locationNumber")));

        tap(row(list, 0).findViewById(R.id.checkBox));
        tap(row(list, 1).findViewById(R.id.checkBox));
        tap(patent.findViewById(R.id.tv_change_stock));
        answerDialog("7");
        waitFor(() -> medicine("21").getIntValue("stock") == 7 && medicine("20").getIntValue("stock") == 7);
        assertEquals(75, medicine("19").getIntValue("stock"));

        tap(patent.findViewById(R.id.tv_inventory));
        choosePopupEntry(0);
        waitFor(() -> stored("medicines", "medicineId", "P101") != null);
        assertEquals(null, stored("medicines", "medicineId", "P103"));
    }
}
