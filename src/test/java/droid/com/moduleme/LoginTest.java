/*
 * Checks password login at LoginActivity against the backend, starting every test logged out with
 * Common.user and Common.uuid cleared. The login helper builds a fresh LoginActivity, types the
 * number and password and taps login. Results are awaited with AppTestSupport.waitFor on
 * Common.user or the latest toast. The tests cover what a successful login stores and sends, the
 * refusals for a wrong password and an unknown number, and an account with a non-numeric user name
 * that binds a phone number after login.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.broadcastSent;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;

import droid.com.moduleme.contract.me.view.activity.BindPhoneActivity;
import droid.com.moduleme.contract.me.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password login at the login gate, bind phone after it, and the login's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    @Before
    public void loggedOut() {
        // Obtains the backend before each test so it is in place for the login requests; the
        // returned server is not needed.
        AppTestSupport.backend();
        Common.user = null;
        Common.uuid = null;
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.cet_phone, phone);
        type(a, R.id.et_password_login, password);
        tap(a, R.id.btn_login_ok);
        return a;
    }

    @Test
    public void passwordLoginLogsInAndTellsTheTabs() {
        LoginActivity a = login("13800138000", "123456");
        AppTestSupport.waitFor(() -> Common.user != null);
        // u1001 is the uuid the backend gives the account for 13800138000.
        assertEquals("u1001", Common.uuid);
        // A successful login stores the user name and the auto-login flag in SPUtil, and sends a
        // login_in broadcast for the tabs.
        assertEquals("13800138000", SPUtil.getString("userName", ""));
        assertTrue(SPUtil.getBoolean("isAutoLogin", false));
        assertTrue(broadcastSent("login_in"));
        // The login screen finishes itself once signed in.
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordAndUnknownNumberAreRefused() {
        // Each refusal uses a fresh login screen, and the awaited toast text tells the two cases
        // apart.
        login("13800138000", "wrong-password");
        AppTestSupport.waitFor(() -> "用户名或密码错误".equals(toast()));
        assertNull(Common.user);

        login("13000000001", "123456");
        AppTestSupport.waitFor(() -> "该用户不存在".equals(toast()));
        assertNull(Common.user);
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneAfterLogin() {
        // This account's user name is not a phone number, and after login the app starts
        // BindPhoneActivity, which open waits for.
        login("laochezhu2016", "pass2016");
        AppTestSupport.waitFor(() -> Common.user != null);
        BindPhoneActivity bind = MeSteps.open(BindPhoneActivity.class);
        type(bind, R.id.bind_phone_et, "13700137000");
        tap(bind, R.id.bind_getCode_bt);
        // Waits until the backend has recorded a code for the new number before typing it.
        AppTestSupport.waitFor(() -> AppTestSupport.backend().lastCode("13700137000") != null);
        type(bind, R.id.bind_yzm_et, AppTestSupport.backend().lastCode("13700137000"));
        type(bind, R.id.bind_pwd_et, "newpass1");
        type(bind, R.id.bind_repwd_et, "newpass1");
        tap(bind, R.id.bind_phone_btn);
        AppTestSupport.waitFor(() -> "登录成功".equals(toast()));
        // After binding, the stored user name becomes the new number.
        assertEquals("13700137000", SPUtil.getString("userName", ""));

        // the number now logs in with the new password
        Common.user = null;
        login("13700137000", "newpass1");
        AppTestSupport.waitFor(() -> Common.user != null);
        // Logging in with the bound number resolves to uuid u1003.
        assertEquals("u1003", Common.uuid);
    }
}
