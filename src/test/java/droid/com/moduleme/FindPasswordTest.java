/*
 * Runs password recovery for a number registered through MeSteps.registerUser, starting logged out
 * at LoginActivity. Each later screen is opened with MeSteps.open, which waits for the app to
 * start that activity and builds it from the started Intent, so extras set by the previous screen
 * are carried over. The test ends by logging in with the new password and checking the signed-in
 * mobile.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.open;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;

import com.example.muheda.module_basekit.util.Common;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;

import droid.com.moduleme.contract.me.view.activity.FindPasswordPhoneAbleActivity;
import droid.com.moduleme.contract.me.view.activity.FindPwdActivity02;
import droid.com.moduleme.contract.me.view.activity.FindPwdActivity03;
import droid.com.moduleme.contract.me.view.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password recovery from the login gate: number, SMS code, new password, then login with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    @Test
    public void aForgottenPasswordIsReplacedThroughTheSmsCode() throws Exception {
        String phone = "13500135001";
        MeSteps.registerUser(phone, "old12345");
        Common.user = null;
        // Built directly with Robolectric and no PhoneHost, so later screens are only seen as
        // started Intents that open picks up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.find_pwd);

        FindPasswordPhoneAbleActivity step1 = open(FindPasswordPhoneAbleActivity.class);
        type(step1, R.id.tel, phone);
        tap(step1, R.id.next_btn);

        // Keeps the code from registration so the wait below passes only after the second screen
        // has sent a fresh one.
        String registerCode = AppTestSupport.backend().lastCode(phone);
        FindPwdActivity02 step2 = open(FindPwdActivity02.class); // sends the code on opening
        AppTestSupport.waitFor(() -> !registerCode.equals(AppTestSupport.backend().lastCode(phone)));
        tap(step2, R.id.make_sure_btn);
        // An empty code is refused on the tap itself.
        assertEquals("请先输入验证码", toast());
        type(step2, R.id.register_code, AppTestSupport.backend().lastCode(phone));
        tap(step2, R.id.make_sure_btn);

        FindPwdActivity03 step3 = open(FindPwdActivity03.class);
        type(step3, R.id.password, "new12345");
        type(step3, R.id.re_new_pwd, "new12345");
        tap(step3, R.id.make_sure_btn);
        // After the success toast the app starts LoginActivity, which the next open waits for.
        AppTestSupport.waitFor(() -> "找回密码成功".equals(toast()));

        LoginActivity again = open(LoginActivity.class);
        type(again, R.id.cet_phone, phone);
        type(again, R.id.et_password_login, "new12345");
        tap(again, R.id.btn_login_ok);
        AppTestSupport.waitFor(() -> Common.user != null);
        // The login with the new password must reach the account with the recovered number.
        assertEquals(phone, Common.user.getMobile());
    }
}
