/*
 * Covers registration on the login screen's register tab. A new number registers from the me tab
 * and gets the newcomer dialog. Wrong or superseded codes and an unchecked agreement are refused,
 * and empty or taken numbers get no code. The askCode helper returns the code the test backend
 * recorded for the number, and submit fills in the rest of the form and taps register. Both
 * helpers act on the activity held in a, which each test sets first.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.broadcastSent;
import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone registration on the login gate's register tab, the newcomer prompt after it, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    /**
     * Set by registerTab, or in the first test by reaching the login screen through the app,
     * before askCode or submit use it.
     */
    private LoginActivity a;

    /**
     * Runs before each test and clears the cached user and uuid, so every test starts signed out.
     */
    @Before
    public void signedOut() {
        AppTestSupport.backend();
        Common.user = null;
        Common.uuid = null;
    }

    private void registerTab() {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(a, R.id.ll_register);
    }

    /**
     * The code stored before the request is kept so the wait accepts only a newly issued one. The
     * toast is reset so only this request's message can match.
     */
    private String askCode(String phone) {
        String before = AppTestSupport.backend().lastCode(phone);
        ShadowToast.reset();
        type(a, R.id.cet_phone_register, phone);
        tap(a, R.id.tv_get_checkout_code);
        AppTestSupport.waitFor(() -> {
            String now = AppTestSupport.backend().lastCode(phone);
            // the app has shown the answer too, so it can't come after the next step's answer
            return now != null && !now.equals(before) && "验证码已发送到您的手机".equals(toast());
        });
        return AppTestSupport.backend().lastCode(phone);
    }

    /**
     * The toast is reset so checks after the tap see only this submission's message. The password
     * is the same on every call.
     */
    private void submit(String code, boolean agreed) {
        ShadowToast.reset();
        type(a, R.id.et_checkout_code, code);
        type(a, R.id.et_password_register, "reg12345");
        ((CheckBox) a.findViewById(R.id.cb_company_tip)).setChecked(agreed);
        tap(a, R.id.btn_register_ok);
    }

    @Test
    public void aNewNumberRegistersFromTheMeTabAndIsOfferedTheNewcomerTasks() {
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isNewer", true);
        PhoneHost phone = new PhoneHost();
        phone.launch();
        HomeMainActivity home = phone.runUntil(HomeMainActivity.class);
        tap(home, R.id.rb_me);
        runUntil(phone, () -> home.findViewById(R.id.stv_base) != null);
        tap(home, R.id.stv_base); // signed out: the login gate
        a = phone.runUntil(LoginActivity.class);
        tap(a, R.id.ll_register);
        // Registers with a freshly issued code and the agreement checked.
        submit(askCode("13600136001"), true);

        // Registration returns to home, which must add the newcomer dialog fragment under the tag
        // NewTaskDlg.
        runUntil(phone, () -> phone.top() == home && home.getSupportFragmentManager().findFragmentByTag("NewTaskDlg") != null);
        assertEquals("13600136001", Common.user.getMobile());
        assertTrue(broadcastSent("login_regis"));
        DialogFragment newcomer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NewTaskDlg");
        assertTrue(newcomer.getDialog().isShowing());
        // The dialog's go_task button must switch home to the task tab.
        newcomer.getDialog().findViewById(R.id.go_task).performClick();
        runUntil(phone, () -> ((RadioButton) home.findViewById(R.id.rb_task)).isChecked());
        assertFalse(SPUtil.getBoolean("isPreLanding" + Common.uuid, false));
    }

    @Test
    public void wrongOrExpiredCodesAndAnUncheckedAgreementAreRefused() {
        registerTab();
        String first = askCode("13600136002");
        String second = askCode("13600136002");
        // Sends the first code once the second has been issued. If both requests returned the same
        // code, 000000 is sent instead, so this submission is wrong either way.
        submit(first.equals(second) ? "000000" : first, true); // the first code expired with the second
        AppTestSupport.waitFor(() -> "验证码错误".equals(toast()));
        // Sends a code that differs from the current one: 123456, or 654321 when the current code
        // happens to be 123456.
        submit(second.equals("123456") ? "654321" : "123456", true);
        AppTestSupport.waitFor(() -> "验证码错误".equals(toast()));
        // The right code with the agreement unchecked is refused. The toast is checked at once,
        // without a wait.
        submit(second, false);
        assertEquals("请同意《得贝注册协议》", toast());
        // None of the three attempts left a signed-in user.
        assertNull(Common.user);
    }

    @Test
    public void anEmptyOrRegisteredNumberGetsNoCode() {
        registerTab();
        // An empty number is refused at once, so the toast is checked without waiting.
        tap(a, R.id.tv_get_checkout_code);
        assertEquals(a.getString(R.string.phone_invalid), toast());

        // A number the backend already has is refused only after the request, so that toast is
        // waited for.
        type(a, R.id.cet_phone_register, "13800138000");
        tap(a, R.id.tv_get_checkout_code);
        AppTestSupport.waitFor(() -> "该手机号已注册".equals(toast()));
    }
}
