/*
 * Robolectric tests that log in, reach the functions of Home's my page and check both what each
 * screen shows and what the back end's JSON store holds afterwards. The static helpers form the
 * common path: openFunction builds a logged-in Home, switches to the my tab, clears APPUtil's
 * click throttle and taps the named grid item, then started turns the intent Home fired into a
 * running screen. click idles the main looper after each tap so queued work runs, and confirm
 * presses the positive button of the newest MaterialDialog. Tests seed backEnd.store() before
 * opening a screen and use waitFor wherever a screen changes only once the back end has answered.
 */
package com.lanvilix.zhenlian;

import static com.lanvilix.zhenlian.BackEndRule.PASSWORD;
import static com.lanvilix.zhenlian.BackEndRule.PHONE;
import static com.lanvilix.zhenlian.BackEndRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.login.ChangePassWord;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.login.OrgAuthActivity;
import com.lanvilix.zhenlian.module.my.activity.AboutUsActivity;
import com.lanvilix.zhenlian.module.my.activity.BalanceWithdrawalActivity;
import com.lanvilix.zhenlian.module.my.activity.CommentEditActivity;
import com.lanvilix.zhenlian.module.my.activity.OrderInfo2Activity;
import com.lanvilix.zhenlian.module.my.activity.OrderInfoAddressSetActivity;
import com.lanvilix.zhenlian.module.my.activity.SetVisitingCardActivity;
import com.lanvilix.zhenlian.module.my.activity.ChangeAccountActivity;
import com.lanvilix.zhenlian.module.my.activity.FackbookAdviceActivity;
import com.lanvilix.zhenlian.module.my.activity.MyBillActivity;
import com.lanvilix.zhenlian.module.my.activity.MyWalletActivity;
import com.lanvilix.zhenlian.module.my.activity.OpenVipActivity;
import com.lanvilix.zhenlian.module.my.activity.SetActivity;
import com.lanvilix.zhenlian.module.my.activity.StandingBookActivity;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.cache.DiskCache;

import java.lang.reflect.Field;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "my" page's functions, each opened from Home after a login.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * JUnit applies the rule around each test; tests reach its store and its log of called
     * endpoints through this field.
     */
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Logs in, opens Home's my page, taps the function of this name and starts what it opens.
     */
    static <T extends Activity> T openFunction(String name, Class<T> screen) {
        // setup() takes the activity through create, start and resume, so the tab switch below
        // acts on a live screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true))).setup().get();
        ((RadioGroup) home.findViewById(R.id.radio_group_button)).check(R.id.radio_my);
        // Runs the tasks the tab switch queued on the main looper, so the grid's rows exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.rv_function);
        // The grid drops a tap that comes within a second of the last accepted one (Home's message
        // check counts as one).
        forgetLastClick();
        // Only attached child views are scanned; if no row carries the name, nothing is tapped and
        // started then fails because no activity was started.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The loop does not stop at a match, so every row with this exact label is tapped.
            if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.ll_item_root).performClick();
            }
        }
        return started(home, screen);
    }

    /**
     * Resets APPUtil's static last-click time to 0 so the next tap is never taken as a repeat. A
     * null receiver works because the field is static.
     */
    static void forgetLastClick() {
        try {
            Field lastClickTime = APPUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test here instead of letting a dropped tap
            // show up later as an unrelated failure.
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so two calls in a row read two
     * different starts.
     */
    static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built with the very intent that was fired, so its extras reach it as they
        // would in the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Idling after the tap lets handlers the click posted run before the caller asserts.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the newest dialog is not a MaterialDialog, so call it only
     * right after the tap that opens one.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * The first entry of the store's users array; the tests read and change it as the account that
     * PHONE logs into.
     */
    private JSONObject user() {
        return backEnd.store().getJSONArray("users").getJSONObject(0);
    }

    @Test
    public void settingsOpenTheirScreensCheckTheVersionUnbindWechatAndLogOut() {
        // Seeding a bound WeChat account makes the settings screen show its name and offer
        // unbinding.
        user().put("weixin_info", new JSONObject().fluentPut("nickname", "微信用户"));
        SetActivity set = openFunction("设置", SetActivity.class);
        // rows[i] must open screens[i]; the two arrays are paired by index and must stay the same
        // length.
        int[] rows = {R.id.ll_psd_change, R.id.ll_yijianfankui, R.id.ll_about, R.id.ll_change_account};
        Class<?>[] screens = {ChangePassWord.class, FackbookAdviceActivity.class, AboutUsActivity.class, ChangeAccountActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            // Each read consumes the start just made, so a row that opened nothing would make this
            // call return null and fail.
            assertEquals(screens[i].getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }

        TextView bind = set.findViewById(R.id.tv_wechat_bind);
        assertEquals("微信用户", ((TextView) set.findViewById(R.id.tv_wechat_name)).getText().toString());
        click(set, R.id.tv_wechat_bind);
        // Unbinding only happens after the dialog is confirmed; the label turns back to 绑定 once
        // the back end has answered, and the store loses weixin_info.
        confirm();
        waitFor(() -> "绑定".equals(bind.getText().toString()));
        assertNull(user().get("weixin_info"));
        // Binding asks the WeChat sign-in, which this build doesn't have.
        click(set, R.id.tv_wechat_bind);
        // With no WeChat sign-in available, the bind tap ends straight away in a toast beginning
        // 失败：.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败："));

        click(set, R.id.ll_banbengenxin);
        // With no version in appVersions newer than the app, the check reports that it is up to
        // date.
        waitFor(() -> "您已更新至最新版本！！！".equals(ShadowToast.getTextOfLatestToast()));
        // A version with versionCode 999 and status 1 is newer than the app, so the second check
        // queues exactly one download of its url.
        backEnd.store().getJSONArray("appVersions").add(new JSONObject().fluentPut("versionCode", 999)
                .fluentPut("url", "http://127.0.0.1/zhenlian.apk").fluentPut("content", "新功能").fluentPut("status", 1));
        click(set, R.id.ll_banbengenxin);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);

        click(set, R.id.ll_quit);
        confirm();
        // Logging out answers asynchronously; waiting for the start before reading it keeps
        // getNextStartedActivity from returning null.
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backEnd.called("logout"));
    }

    @Test
    public void changeAccountSwitchesToAnotherThatLoggedInAndOpensHomeWithItsSession() {
        // A second account (id 2) in the same org is needed so there is another logged-in account
        // to switch to.
        backEnd.store().getJSONArray("users").add(new JSONObject().fluentPut("id", 2).fluentPut("loginName", "13700137000")
                .fluentPut("userPassword", "other-pass").fluentPut("orgId", 1).fluentPut("checkDoctor", true).fluentPut("roleList", "[]"));
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class,
                LoginTest.homeIntent(LoginTest.logIn("13700137000", "other-pass", true))).setup().get();
        // UinfoList in DiskCache is the list of accounts this device has logged in with; waiting
        // for it ensures account 2 was recorded.
        waitFor(() -> DiskCache.getInstance(other).get("UinfoList") != null);
        // Kept to prove later that switching back restores this exact session token.
        String otherToken = APPUtil.getAccessToken(other);
        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        // tv_action leads to Login and finishes the open Home, leaving room for the next login.
        click(change, R.id.tv_action);
        assertEquals(Login.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
        SetActivity set = openFunction("设置", SetActivity.class);
        // After the PHONE login the cache holds both accounts, so the change-account list will
        // show 2 rows.
        waitFor(() -> JSON.parseArray(DiskCache.getInstance(set).get("UinfoList")).size() == 2);
        click(set, R.id.ll_change_account);
        change = started(set, ChangeAccountActivity.class);
        RecyclerView accounts = change.findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, accounts.getChildCount());
        // Row 0 is the current account and carries the （当前账号） suffix; row 1 is the other one.
        assertEquals("13800138000（当前账号）", ((TextView) accounts.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the other account starts Home directly, with no new login, and finishes the
        // settings screen behind it.
        accounts.getChildAt(1).findViewById(R.id.ll_item_root).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());
        assertEquals(otherToken, APPUtil.getAccessToken(change));
        assertEquals("13700137000", APPUtil.getUsername(change));
        // The back end still maps the restored token to user 2, so the switch reused that session
        // rather than creating a new one.
        assertEquals(2, backEnd.store().getJSONObject("sessions").getIntValue(otherToken));
    }

    @Test
    public void changedPasswordLogsInWhileTheOldOneIsRefused() {
        SetActivity set = openFunction("设置", SetActivity.class);
        click(set, R.id.ll_psd_change);
        ChangePassWord change = started(set, ChangePassWord.class);
        // Each row is old password, new password, confirmation and the toast expected. The last
        // row is valid and has null, because it is the only form that sends editPassword.
        String[][] refused = {{"", "abcdef", "abcdef", "请输入旧密码"}, {PASSWORD, "12345", "12345", "请设置6-16位新密码"},
                {PASSWORD, "abcdef", "", "请输入确认密码"}, {PASSWORD, "abcdef", "abcdeg", "修改密码不一致，请重新输入！"},
                {"wrong-old", "abcdef", "abcdef", "旧密码错误，请重新输入！"}, {PASSWORD, "abcdef", "abcdef", null}};
        // The valid form is last, so every earlier row can assert that no editPassword request has
        // been made yet.
        for (String[] form : refused) {
            ((EditText) change.findViewById(R.id.etLoginPassword1)).setText(form[0]);
            ((EditText) change.findViewById(R.id.etLoginPassword2)).setText(form[1]);
            ((EditText) change.findViewById(R.id.etLoginPassword3)).setText(form[2]);
            click(change, R.id.tv_save);
            if (form[3] != null) {
                assertEquals(form[3], ShadowToast.getTextOfLatestToast());
                assertFalse(backEnd.called("editPassword"));
            }
        }
        // The request answers asynchronously; a successful change ends by starting Login.
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abcdef", user().getString("userPassword"));
        LoginTest.logIn(PHONE, PASSWORD, true);
        // Logging in with the old password is now refused with this toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new password, abcdef, leads to Home.
        assertEquals(HomeActivity.class.getName(), LoginTest.homeIntent(LoginTest.logIn(PHONE, "abcdef", true)).getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndStoredButNotWhenEmpty() {
        SetActivity set = openFunction("设置", SetActivity.class);
        click(set, R.id.ll_yijianfankui);
        FackbookAdviceActivity advice = started(set, FackbookAdviceActivity.class);
        click(advice, R.id.save);
        assertEquals("请输入您的建议！", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.etLoginPassword1)).setText(" 希望增加夜间模式 ");
        click(advice, R.id.save);
        // The screen closes only after the back end has accepted the feedback, so finishing marks
        // that the request completed.
        waitFor(advice::isFinishing);
        assertEquals("希望增加夜间模式", backEnd.store().getJSONArray("feedbacks").getJSONObject(0).getString("content"));
        // The feedback is stored under user 1, the logged-in account.
        assertEquals(1, backEnd.store().getJSONArray("feedbacks").getJSONObject(0).getIntValue("userId"));
    }

    @Test
    public void orgAuthenticationShowsTheOemLogoTheLoginStored() {
        // An OEM config with a logo is what makes the org-authentication screen show its bottom
        // section.
        backEnd.store().put("oemConfig", new JSONObject().fluentPut("logo", "http://127.0.0.1/oem-logo.png")
                .fluentPut("servicePhone", "400-100-2000"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true))).setup().get();
        // The login (as the splash) stores the OEM config it fetches.
        waitFor(() -> DiskCache.getInstance(home).get("OemConfig") != null);
        ((RadioGroup) home.findViewById(R.id.radio_group_button)).check(R.id.radio_my);
        click(home, R.id.ll_org_aut);
        OrgAuthActivity orgAuth = started(home, OrgAuthActivity.class);
        // v_bottom is visible only because the cached OEM config was read.
        assertEquals(View.VISIBLE, orgAuth.findViewById(R.id.v_bottom).getVisibility());
    }

    @Test
    public void walletShowsTheBalanceUnbindsAndBindsWechatAndOpensBillsAndWithdrawal() throws Exception {
        MyWalletActivity wallet = openFunction("我的钱包", MyWalletActivity.class);
        TextView price = wallet.findViewById(R.id.tv_price);
        // The balance arrives asynchronously; tv_price shows it without a currency sign.
        waitFor(() -> "128.5".equals(price.getText().toString()));
        assertEquals("冻结金额￥20.0", ((TextView) wallet.findViewById(R.id.tv_freeze_money)).getText().toString());
        waitFor(() -> wallet.findViewById(R.id.cl_wechat_unbind).isShown());
        assertEquals("微信用户", ((TextView) wallet.findViewById(R.id.tv_wechat_name)).getText().toString());
        click(wallet, R.id.tv_bill);
        assertEquals(MyBillActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.tv_withdraw);
        // The withdrawal screen receives the balance as a double extra; a delta of 0 requires
        // exactly 128.5.
        assertEquals(128.5, shadowOf(wallet).getNextStartedActivity().getDoubleExtra("balance", 0), 0);

        click(wallet, R.id.tv_wechat_unbind);
        // As in settings, unbinding waits for the dialog to be confirmed.
        confirm();
        waitFor(() -> wallet.findViewById(R.id.ll_wechat_bind).isShown());
        assertTrue(backEnd.store().getJSONArray("wechatBindings").isEmpty());
        // Binding asks the WeChat sign-in, which this build doesn't have; its answer is given as it would.
        click(wallet, R.id.tv_wechat_bind);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败："));
        // authListener is private, so reflection hands the screen the sign-in result it would get
        // from WeChat.
        Field listener = MyWalletActivity.class.getDeclaredField("authListener");
        listener.setAccessible(true);
        Map<String, String> wechatUser = new HashMap<>();
        wechatUser.put("openid", "wx-openid-2");
        wechatUser.put("name", "新微信");
        ((UMAuthListener) listener.get(wallet)).onComplete(SHARE_MEDIA.WEIXIN, 0, wechatUser);
        waitFor(() -> "新微信".equals(((TextView) wallet.findViewById(R.id.tv_wechat_name)).getText().toString()));
        // The binding stores the openid in its bankCard field.
        assertEquals("wx-openid-2", backEnd.store().getJSONArray("wechatBindings").getJSONObject(0).getString("bankCard"));
    }

    @Test
    public void billsListTheBalancesMovementsWithAWithdrawalMadeFromTheWallet() {
        MyWalletActivity wallet = openFunction("我的钱包", MyWalletActivity.class);
        // Waiting for both the button and the loaded balance makes the withdrawal start with 128.5
        // instead of an earlier value.
        waitFor(() -> wallet.findViewById(R.id.tv_withdraw).isShown() && "128.5".equals(((TextView) wallet.findViewById(R.id.tv_price)).getText().toString()));
        click(wallet, R.id.tv_withdraw);
        // The wallet starts the withdrawal for a result, so the intent is read from the for-result
        // queue.
        Intent request = shadowOf(wallet).getNextStartedActivityForResult().intent;
        BalanceWithdrawalActivity withdrawal = Robolectric.buildActivity(BalanceWithdrawalActivity.class, request).setup().get();
        click(withdrawal, R.id.tv_action);
        waitFor(withdrawal::isFinishing);
        // Handing back the withdrawal's result code is what makes the wallet reload its balance.
        shadowOf(wallet).receiveResult(request, shadowOf(withdrawal).getResultCode(), null);
        // 128.5 withdrawn in full leaves 0.0.
        waitFor(() -> "0.0".equals(((TextView) wallet.findViewById(R.id.tv_price)).getText().toString()));

        click(wallet, R.id.tv_bill);
        MyBillActivity bills = started(wallet, MyBillActivity.class);
        RecyclerView rows = bills.findViewById(R.id.rv_live);
        // Four movements: the three the store held plus the withdrawal just made.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // Idling lets the list lay out the rows that the adapter count already reports.
        shadowOf(Looper.getMainLooper()).idle();
        // The new withdrawal comes first; the rest add up to the old balance: 100.0 − 20.0 + 48.5
        // = 128.5, and −128.5 then leaves 0.0.
        String[][] shown = {{"提现", "-128.5"}, {"处方收入", "+48.5"}, {"提现", "-20.0"}, {"问诊收入", "+100.0"}};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            assertEquals(shown[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_money)).getText().toString());
        }
    }

    @Test
    public void ledgerListsTheEntriesOfTheMedicineItIsOpenedFor() {
        // Only the login's side effects are needed; the Home intent is never started.
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        // No screen of this build opens the ledger: it is started as a medicine's page would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandingBookActivity.class).putExtra("MedicineId", "101");
        // The ledger loads the entries of the medicine whose id it receives as the MedicineId
        // string extra.
        StandingBookActivity ledger = Robolectric.buildActivity(StandingBookActivity.class, intent).setup().get();
        RecyclerView rows = ledger.findViewById(R.id.rv_live);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the second entry: id 2, an outbound (出库) movement that left a stock of 90.
        assertEquals("2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_id)).getText().toString());
        assertEquals("出库", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_do)).getText().toString());
        assertEquals("90", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_kucun)).getText().toString());
    }

    @Test
    public void vipListsPricesAndTheBestCouponAndItsPaymentStaysUnpaid() {
        OpenVipActivity vip = openFunction("开通会员", OpenVipActivity.class);
        TextView price = vip.findViewById(R.id.tv_price);
        // Prices and coupons load asynchronously; the coupon label is read only once the price has
        // appeared.
        waitFor(() -> "￥310.0".equals(price.getText().toString()));
        assertEquals("50元代金券", ((TextView) vip.findViewById(R.id.tv_select_coupon)).getText().toString());
        // The recycler lists the 2 plans on offer.
        assertEquals(2, ((RecyclerView) vip.findViewById(R.id.recycler)).getAdapter().getItemCount());

        click(vip, R.id.tv_confirm);
        // WeChat Pay isn't in this build: the payment comes back unpaid.
        waitFor(() -> "支付失败请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // The order is created before payment, so it exists even though payment fails.
        JSONObject order = backEnd.store().getJSONArray("memberOrders").getJSONObject(0);
        // The order records coupon 7, the one shown as selected, and stays unpaid.
        assertEquals(7, order.getIntValue("couponId"));
        assertFalse(order.getBooleanValue("paid"));
        // A failed payment leaves the VIP screen open so it can be retried.
        assertFalse(vip.isFinishing());
    }

    @Test
    public void orderInfoVisitingCardAndCommentEditDoWhatTheirScreensSetOut() {
        LoginTest.homeIntent(LoginTest.logIn(PHONE, PASSWORD, true));
        // No screen of this build opens these: they are started by their intents.
        OrderInfo2Activity order = Robolectric.buildActivity(OrderInfo2Activity.class).setup().get();
        TextView receiver = order.findViewById(R.id.tv_receive_name);
        waitFor(() -> receiver.getText().toString().startsWith("赵经理"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_moren).getVisibility());
        click(order, R.id.tv_change);
        OrderInfoAddressSetActivity addresses = started(order, OrderInfoAddressSetActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.rv_address);
        // The address list is filled asynchronously; 2 child views means both addresses are shown.
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.tv_type_name).performClick();
        // Choosing an address updates the open order screen only after the queued work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.getText().toString().startsWith("王药师"));
        // The address is shown as province, city, district and street joined with no separators.
        assertEquals("北京市北京市朝阳区示范路1号", ((TextView) order.findViewById(R.id.tv_receive_address)).getText().toString());
        click(order, R.id.tv_check);
        assertTrue(order.isFinishing());

        SetVisitingCardActivity card = Robolectric.buildActivity(SetVisitingCardActivity.class).setup().get();
        click(card, R.id.back);
        assertTrue(card.isFinishing());

        // The comment to edit arrives as the comment extra and is prefilled in the field.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CommentEditActivity.class).putExtra("comment", "疗效好");
        CommentEditActivity comment = Robolectric.buildActivity(CommentEditActivity.class, edit).setup().get();
        ((EditText) comment.findViewById(R.id.etLoginPassword1)).append("，服务周到");
        click(comment, R.id.save);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // Saving returns RESULT_OK with the edited text under the same extra name.
        assertEquals("疗效好，服务周到", shadowOf(comment).getResultIntent().getStringExtra("comment"));
    }
}
