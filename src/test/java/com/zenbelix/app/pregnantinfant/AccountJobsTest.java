/*
 * Drives the registration, login and password-reset screens under Robolectric against the
 * in-process backend. Each test checks toasts, the screens that get started, the stored backend
 * rows and the login data saved on the device. openedFromLogin taps a link on the login screen and
 * returns the Intent it started, which is used to build the next screen. smsCode reads the code
 * the backend recorded for a phone. logIn clears the saved session, submits a phone and password,
 * and returns the Intent of the screen that opened, or null when the login was refused.
 * assertLoggedIn then checks that Intent against the backend row and the saved session.
 */
package com.zenbelix.app.pregnantinfant;

import android.content.Intent;

import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.GetPswActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.LoginActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Login.RegistActivity;
import com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Main.HomeActivity;
import com.zenbelix.app.pregnantinfant.Utils.MD5;
import com.zenbelix.app.pregnantinfant.Utils.StoreDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.CommonApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C.7 to C.9: register with an SMS code, log in, reset the password. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void registerWithSmsCodeThenLogIn() {
        // The screen is built from the Intent the login link actually started, so it receives
        // whatever extras the login screen puts there.
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, openedFromLogin("新用户注册")).setup().get();
        Screen.type(regist, R.id.tv_phone_num, "13911112222");
        regist.findViewById(R.id.tv_vft_get_code).performClick();
        // Requesting a code goes through the backend asynchronously. Once the toast appears, the
        // code has been stored where smsCode reads it.
        Screen.waitFor(() -> "验证码已发送，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        Screen.type(regist, R.id.tv_vft_code_ed, smsCode("13911112222"));
        Screen.type(regist, R.id.tv_password_ed, "abc123");
        Screen.type(regist, R.id.tv_again_pws_ed, "abc123");
        regist.findViewById(R.id.btn_register_sub).performClick();
        Screen.waitFor(regist::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> user = CommonApi.first(backend, "users", "phone", "13911112222");
        // The stored password is the MD5 of the typed one, so the comparison hashes the expected
        // value the same way.
        assertEquals(MD5.md5("abc123"), user.get("password"));
        assertLoggedIn(logIn("13911112222", "abc123"), user);
    }

    @Test
    public void logInByPhoneRefusesWrongPasswordAndByQqWeChatWeibo() {
        // Seeded user 1 has phone 13800000000, and the assertions below require its password to be
        // 123456. A wrong password starts no screen and shows a failure toast.
        Map<String, Object> seeded = CommonApi.first(backend, "users", "u_id", 1);
        assertNull(logIn("13800000000", "654321"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertLoggedIn(logIn("13800000000", "123456"), seeded);

        for (int button : new int[]{R.id.qqLogin, R.id.weiXinLogin, R.id.weiBoLogin}) {
            // The session is cleared before each social button, so the user id checked afterwards
            // can only come from that button's login.
            new StoreDataUtils(RuntimeEnvironment.getApplication()).logoutUser();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(button).performClick();
            // The wait uses peek so the Intent stays queued. getNextStartedActivity then takes it
            // on the next line.
            Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertLoggedIn(shadowOf(login).getNextStartedActivity(), seeded);
        }
    }

    @Test
    public void resetPasswordWithSmsCode() {
        // The user row is inserted directly with an MD5 password, just as registration stores it,
        // so the reset replaces a known old password.
        Map<String, Object> user = CommonApi.insert(backend, "users", "u_id", CommonApi.row(
                "phone", "13933334444", "password", MD5.md5("old111"), "l_type", 1, "nickname", "老用户"));
        GetPswActivity reset = Robolectric.buildActivity(GetPswActivity.class, openedFromLogin("忘记密码")).setup().get();
        Screen.type(reset, R.id.tv_phone_num, "13933334444");
        reset.findViewById(R.id.tv_vft_get_code).performClick();
        Screen.waitFor(() -> "验证码已发送，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        Screen.type(reset, R.id.tv_vft_code_ed, smsCode("13933334444"));
        Screen.type(reset, R.id.tv_password_ed, "new222");
        Screen.type(reset, R.id.tv_again_pws_ed, "new222");
        // The submit button on this screen is found by its label rather than by id.
        Screen.withText(reset, "找回密码").performClick();
        Screen.waitFor(reset::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // After the reset, the old password is refused and only the new one logs in.
        assertNull(logIn("13933334444", "old111"));
        assertLoggedIn(logIn("13933334444", "new222"), user);
    }

    @Test
    public void emptyMismatchedAndWrongInputIsRefused() {
        // This screen is built without an Intent, unlike the ones opened through the login link.
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // An empty phone is caught before any request is sent, so the toast can be asserted
        // without waiting.
        regist.findViewById(R.id.tv_vft_get_code).performClick();
        assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
        Screen.type(regist, R.id.tv_phone_num, "1391111");
        // Each step fills one more field, so every submit shows the first check still failing. The
        // order is phone format, empty password, empty code, then mismatched passwords.
        assertSubmitSays(regist, "请输入正确手机号");
        Screen.type(regist, R.id.tv_phone_num, "13955556666");
        assertSubmitSays(regist, "密码不能为空");
        Screen.type(regist, R.id.tv_password_ed, "abc123");
        assertSubmitSays(regist, "验证码不能为空");
        Screen.type(regist, R.id.tv_vft_code_ed, "000000");
        assertSubmitSays(regist, "两次密码不一致");
        Screen.type(regist, R.id.tv_again_pws_ed, "abc123");
        regist.findViewById(R.id.btn_register_sub).performClick();
        // "000000" was never sent for this phone. The backend refuses it, the screen stays open,
        // and no user row is created.
        Screen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(regist.isFinishing());
        assertNull(CommonApi.first(backend, "users", "phone", "13955556666"));

        GetPswActivity reset = Robolectric.buildActivity(GetPswActivity.class).setup().get();
        Screen.type(reset, R.id.tv_phone_num, "13955556666");
        reset.findViewById(R.id.tv_vft_get_code).performClick();
        // Asking for a reset code for a phone with no account is refused by the backend.
        Screen.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.type(login, R.id.tv_edit_phone, "1380000");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen checks the phone format before the empty password.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Screen.type(login, R.id.tv_edit_phone, "13800000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The short settle leaves room for any late request. The null Intent shows that neither
        // refused submit opened a screen.
        Screen.settle(300);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * The assertion runs immediately, so it only works for checks the screen makes before sending
     * a request.
     */
    private static void assertSubmitSays(RegistActivity regist, String toast) {
        regist.findViewById(R.id.btn_register_sub).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the link on the login screen; gives the screen it opens. */
    private static Intent openedFromLogin(String link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.withText(login, link).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    /** The code that the stand-in "sent" by SMS to the phone. */
    private static String smsCode(String phone) {
        return (String) CommonApi.first(backend, "sms_codes", "phone", phone).get("code");
    }

    /** Logs in on the login screen; gives the screen it opened, or null when it was refused. */
    private static Intent logIn(String phone, String password) {
        new StoreDataUtils(RuntimeEnvironment.getApplication()).logoutUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.type(login, R.id.tv_edit_phone, phone);
        Screen.type(login, R.id.tv_edit_psw, password);
        // The toast is cleared so that the wait below cannot be ended by a toast from an earlier
        // step.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait. A refusal shows a toast and starts nothing, so the method
        // returns null.
        Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static void assertLoggedIn(Intent opened, Map<String, Object> user) {
        // If the login was refused, the failure message carries the latest toast, which gives the
        // reason.
        assertNotNull("login refused: " + ShadowToast.getTextOfLatestToast(), opened);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        StoreDataUtils store = new StoreDataUtils(RuntimeEnvironment.getApplication());
        // The backend id goes through CommonApi.asLong and then String.valueOf, so it is compared
        // with the text form the session stores.
        assertEquals(String.valueOf(CommonApi.asLong(user.get("u_id"))), store.getUserId());
        assertEquals(user.get("phone"), store.getUserLoginPhone());
    }
}
