/*
 * Checks the change-password flow for a freshly registered, signed-in account. A mismatched
 * confirmation is refused on the tap itself. A wrong old password is refused by the server while
 * the session stays. The right old password logs the user out to LoginActivity, where the new
 * password signs in. The same UpdatePwdActivity is reused across attempts, and only the fields
 * that must change are retyped.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.example.muheda.module_basekit.util.Common;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.LoginActivity;
import droid.com.moduleme.contract.me.view.activity.UpdatePwdActivity;
import droid.com.moduleme.contract.me.view.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the password: a wrong old password is refused; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136004", "pass1234");
        UserInfoActivity info = AccountSteps.show(phone, UserInfoActivity.class);
        tap(info, R.id.setting_rel);
        UpdatePwdActivity pwd = phone.runUntil(UpdatePwdActivity.class);
        type(pwd, R.id.old_pwd, "wrong999");
        type(pwd, R.id.new_pwd, "next5678");
        type(pwd, R.id.re_new_pwd, "next9999");
        tap(pwd, R.id.make_sure_btn);
        // The toast is asserted without running any phone time, so the mismatch check must finish
        // synchronously on the tap.
        assertEquals("输入两次密码不一致", toast());
        type(pwd, R.id.re_new_pwd, "next5678");
        tap(pwd, R.id.make_sure_btn);
        runUntil(phone, () -> "原密码错误".equals(toast()));
        // A server-side refusal must leave the session in place, so Common.user is still set.
        assertNotNull(Common.user);

        type(pwd, R.id.old_pwd, "pass1234");
        tap(pwd, R.id.make_sure_btn);
        LoginActivity login = phone.runUntil(LoginActivity.class);
        assertEquals("修改密码成功，请重新登录", toast());
        // A successful change both clears Common.user and opens LoginActivity with a toast.
        assertEquals(null, Common.user);
        type(login, R.id.cet_phone, "13611136004");
        type(login, R.id.et_password_login, "next5678");
        tap(login, R.id.btn_login_ok);
        runUntil(phone, () -> Common.user != null);
        phone.run(1000); // what the login starts ends here, not in the next test
        // Closes every screen the host holds once the login's follow-up work has run.
        phone.closeAll();
    }
}
