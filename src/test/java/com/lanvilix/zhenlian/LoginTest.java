/*
 * Covers the login screen against BackEndRule. The tests check the form before any request,
 * refused logins and an unreachable server, the choice among several organisations, and
 * first-login activation. They also cover the agreement page, the OEM phone and logo, password
 * reset, and the business-pay authentication form reached after a login. The static logIn and
 * homeIntent helpers are shared with other tests: logIn fills in and submits a new Login screen,
 * and homeIntent waits for and takes the intent that screen started. Tests add users, orgs or
 * config to the store before logging in, then read the store back to check what the server
 * recorded.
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

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.module.login.AgreementAcitivity;
import com.lanvilix.zhenlian.module.login.BusinessPayAuthActivity;
import com.lanvilix.zhenlian.module.login.GetPassWord;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.my.widget.ToastPrivacyDialog;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.study.widget.FragmentWebView;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in: the checks of the login screen and the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public BackEndRule backEnd = new BackEndRule();

    /**
     * Fills in the form and taps the login button; returns the activity HomeActivity was started
     * from, or null when none was.
     */
    static Login logIn(String phone, String password, boolean agree) {
        // Each call builds a new Login screen, so several logins in one test use separate screens.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.etlogin)).setText(phone);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(agree);
        login.findViewById(R.id.loginb).performClick();
        // Running the looper handles the click's posted work; the server's answer may come later,
        // so callers still wait.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    static Intent homeIntent(Login login) {
        // peek leaves the started intent in place and get removes it, so a second call for the
        // same screen waits for another start.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void seedAccountOpensHome() {
        Login login = logIn(PHONE, PASSWORD, true);
        assertEquals(HomeActivity.class.getName(), homeIntent(login).getComponent().getClassName());
        // Login finishes itself once Home is started.
        assertTrue(login.isFinishing());
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        // An empty password is refused with string10, and an 8-digit phone with string9, before
        // any request goes out.
        logIn(PHONE, "", true);
        assertEquals(getString(R.string.string10), ShadowToast.getTextOfLatestToast());
        logIn("12345678", PASSWORD, true);
        assertEquals(getString(R.string.string9), ShadowToast.getTextOfLatestToast());
        // Without the ticked agreement the privacy dialog asks for it.
        Login login = logIn(PHONE, PASSWORD, false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToastPrivacyDialog);
        // Neither the login request nor a started activity follows the privacy dialog.
        assertFalse(backEnd.called("login"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedLoginsStayOnLogin() {
        Login wrong = logIn(PHONE, "wrong-password", true);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // User 2 is neither a checked doctor nor an online doctor, so the server accepts the
        // password but the app refuses the login.
        backEnd.store().getJSONArray("users").add(new JSONObject().fluentPut("id", 2).fluentPut("loginName", "13900139000")
                .fluentPut("userPassword", PASSWORD).fluentPut("orgId", 1).fluentPut("orgIds", new JSONArray().fluentAdd(1))
                .fluentPut("checkDoctor", false).fluentPut("is_online_doctor", 0));
        Login notDoctor = logIn("13900139000", PASSWORD, true);
        waitFor(() -> "当前用户不是专家，无法登录".equals(ShadowToast.getTextOfLatestToast()));

        // Runs any queued work before checking that neither screen started another.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertNull(shadowOf(notDoctor).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsTheNetworkHint() {
        // With the server stopped, the request fails and the network toast is shown.
        backEnd.server.stop();
        Login login = logIn(PHONE, PASSWORD, true);
        waitFor(() -> "网络异常，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void onlineDoctorOfSeveralOrganisationsPicksOne() {
        backEnd.store().getJSONArray("orgs").add(new JSONObject().fluentPut("id", 2).fluentPut("orgName", "第二诊所"));
        // User 3 is an online doctor in orgs 1 and 2 whose roleList is the string "[]", which
        // leads to the organisation popup.
        backEnd.store().getJSONArray("users").add(new JSONObject().fluentPut("id", 3).fluentPut("loginName", "13700137000")
                .fluentPut("userPassword", PASSWORD).fluentPut("orgId", 1).fluentPut("orgIds", new JSONArray().fluentAdd(1).fluentAdd(2))
                .fluentPut("checkDoctor", false).fluentPut("is_online_doctor", 1).fluentPut("roleList", "[]"));
        Login login = logIn("13700137000", PASSWORD, true);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        LinearLayout orgs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_orgs);
        // Both organisations, then "enter without one".
        assertEquals(3, orgs.getChildCount());
        assertEquals("第二诊所", ((TextView) orgs.getChildAt(1)).getText().toString());
        orgs.getChildAt(1).performClick();
        assertEquals(HomeActivity.class.getName(), homeIntent(login).getComponent().getClassName());
        // Choosing an organisation updates the user's orgId in the store to 2.
        assertEquals(2, backEnd.store().getJSONArray("users").getJSONObject(1).getIntValue("orgId"));
    }

    @Test
    public void showsTheOemPhone() {
        // The logo address points at this back end's own server, and the phone number has spaces
        // around it.
        backEnd.store().put("oemConfig", new JSONObject().fluentPut("logo", backEnd.server.url() + "logo.png")
                .fluentPut("servicePhone", " 400-100-2000 "));
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        TextView phone = login.findViewById(R.id.tv_phone_num);
        // The number is shown trimmed, and the OEM footer is visible.
        waitFor(() -> "400-100-2000".equals(phone.getText().toString()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.v_bottom_oem).getVisibility());
        // The logo is fetched from the address the config gives.
        waitFor(() -> backEnd.called("logo.png"));
    }

    @Test
    public void userAgreementOpensWithTheServersPage() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.tv_user_agreement).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementAcitivity.class.getName(), intent.getComponent().getClassName());
        AgreementAcitivity agreement = Robolectric.buildActivity(AgreementAcitivity.class, intent).setup().get();
        TextView title = agreement.findViewById(R.id.tv_title);
        // The title comes from the server's page, so the test polls for it; the page body is shown
        // in a FragmentWebView.
        waitFor(() -> "诊联用户协议".equals(title.getText().toString()));
        assertTrue(agreement.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof FragmentWebView);
    }

    @Test
    public void firstLoginActivatesTheAccountWithANewPassword() {
        // is_need_activate set to 1 makes the login open the activation popup instead of Home.
        backEnd.store().getJSONArray("users").getJSONObject(0).put("is_need_activate", 1);
        Login login = logIn(PHONE, PASSWORD, true);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_password)).setText("new-pass-1");
        popup.findViewById(R.id.tv_activate).performClick();
        EditText password = login.findViewById(R.id.etLoginPassword);
        // After activation the new password is written into the login form, and the store has the
        // flag cleared and the password replaced.
        waitFor(() -> "new-pass-1".equals(password.getText().toString()));
        assertEquals(0, backEnd.store().getJSONArray("users").getJSONObject(0).getIntValue("is_need_activate"));
        assertEquals("new-pass-1", backEnd.store().getJSONArray("users").getJSONObject(0).getString("userPassword"));
    }

    @Test
    public void businessPayAuthenticationIsFilledByItsPickersCheckedAndStored() throws Exception {
        // Home must be set up so that the org info reaches UserDataUtils; the form reads its name
        // from there.
        Robolectric.buildActivity(HomeActivity.class, homeIntent(logIn(PHONE, PASSWORD, true))).setup();
        waitFor(() -> UserDataUtils.getInstance().getOrgInfo().getId() != 0);
        BusinessPayAuthActivity form = Robolectric.buildActivity(BusinessPayAuthActivity.class).setup().get();
        assertEquals("诊联示范诊所", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        // The pickers offer what the form has loaded.
        waitFor(() -> DispensingTest.field(form, "orgTypeList") != null && DispensingTest.field(form, "zlTypeList") != null
                && !((List<?>) DispensingTest.field(form, "areaList")).isEmpty());
        // A submit with no type chosen is refused with the type hint.
        MyPageTest.click(form, R.id.tv_submit);
        assertEquals(getString(R.string.org_aut_type_hint), ShadowToast.getTextOfLatestToast());

        MyPageTest.click(form, R.id.iv_jigouleibie);
        // Index 1 in each picker gives outpatient as the type and 中医科 as the subject; confirming
        // the area dialog unchanged gives province 110000.
        PurchaseTest.choose(1);
        MyPageTest.click(form, R.id.tv_zhenliaokemu);
        PurchaseTest.choose(1);
        MyPageTest.click(form, R.id.tv_area);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ((EditText) form.findViewById(R.id.et_address)).setText("东城区支付路2号");
        // The four photos, each from the camera: the picker's (compressed) result is uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        int[] photos = {R.id.photo_front, R.id.photo_opposite, R.id.iv_idcard_front, R.id.iv_idcard_back};
        for (int i = 0; i < photos.length; i++) {
            // Each submit is refused with a request for the next missing photo until all four are
            // set.
            MyPageTest.click(form, R.id.tv_submit);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请上传"));
            MyPageTest.click(form, photos[i]);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sxt).performClick();
            if (i == 0) {
                // The picker itself drops a start that comes within its double-tap time of the last.
                assertEquals("com.luck.picture.lib.PictureSelectorCameraEmptyActivity",
                        shadowOf(form).getNextStartedActivity().getComponent().getClassName());
            }
            File file = new File(form.getCacheDir(), "photo" + i + ".jpg");
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            // The result goes straight to onActivityResult with request code 188, because only the
            // first picker start is recorded.
            form.onActivityResult(188, Activity.RESULT_OK, FaYiAnTest.picked(file));
        }
        MyPageTest.click(form, R.id.tv_submit);
        waitFor(form::isFinishing);
        JSONObject auth = backEnd.store().getJSONArray("orgs").getJSONObject(0).getJSONObject("payAuth");
        // The stored payAuth has the picked values, and each of the four photo paths starts with
        // the upload prefix followed by 1-a-.
        assertEquals("outpatient", auth.getString("clinicOrgTypeName"));
        assertEquals("中医科", auth.getString("subject"));
        assertEquals("东城区支付路2号", auth.getString("orgAddress"));
        assertEquals(110000, auth.getIntValue("provinceId"));
        for (String path : new String[]{"businessPath", "holdBusinessPath", "facadePath", "waitingAreaPath"}) {
            assertTrue(path, auth.getString(path).startsWith("http://zl-circle.oss-cn-beijing.aliyuncs.com/zl-circle/1-a-"));
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        GetPassWord reset = Robolectric.buildActivity(GetPassWord.class).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone)).setText(PHONE);
        reset.findViewById(R.id.tv_get_code).performClick();
        // The server records the sent code under the phone, so the test reads the code from the
        // store and types it in.
        waitFor(() -> backEnd.store().getJSONObject("captchas").containsKey(PHONE));
        ((EditText) reset.findViewById(R.id.et_code)).setText(backEnd.store().getJSONObject("captchas").getString(PHONE));
        ((EditText) reset.findViewById(R.id.et_password)).setText("reset-pass-2");
        reset.findViewById(R.id.tv_save).performClick();
        waitFor(reset::isFinishing);
        // The screen finishes after the save, and the seeded user's password is now the new one.
        assertEquals("reset-pass-2", backEnd.store().getJSONArray("users").getJSONObject(0).getString("userPassword"));
    }

    private static String getString(int id) {
        // Resolves a string resource through the application, so the test needs no activity.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
