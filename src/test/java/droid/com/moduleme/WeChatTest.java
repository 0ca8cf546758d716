package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.LoginActivity;
import droid.com.moduleme.contract.me.view.activity.RegisterWQActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login and WeChat registration at the login gate, on a phone with WeChat (the
 * WeChat app stand-in answers the app's WXEntryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private PhoneHost phone;

    @Before
    public void atTheLoginGate() {
        AppTestSupport.backend();
        Common.user = null;
        Common.uuid = null;
        Common.messageVersionDto = null;
        phone = new PhoneHost();
    }

    private LoginActivity loginGate() {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK; the
        // phone then runs until LoginActivity is on top, and that activity is returned.
        app.startActivity(new Intent(app, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return phone.runUntil(LoginActivity.class);
    }

    private void runUntil(BooleanSupplier condition) {
        MeSteps.runUntil(phone, condition);
    }

    @Test
    public void aBoundWeChatLogsIn() {
        System.setProperty("wechat.openid", "wx-openid-wang");
        tap(loginGate(), R.id.wx_chart);
        runUntil(() -> Common.user != null);
        assertEquals("u1001", Common.uuid);
        assertEquals("wx-openid-wang", SPUtil.getString("openid", ""));
        assertTrue(MeSteps.broadcastSent("login_in"));
    }

    @Test
    public void aNewWeChatRegistersWithAPhoneNumberAndThenLogsIn() {
        System.setProperty("wechat.openid", "wx-openid-new-user");
        LoginActivity login = loginGate();
        tap(login, R.id.ll_register);
        tap(login, R.id.wx_chart);
        RegisterWQActivity reg = phone.runUntil(RegisterWQActivity.class);
        runUntil(() -> Common.messageVersionDto != null && phone.top() == reg);
        type(reg, R.id.cet_phone_register, "13600136009");
        tap(reg, R.id.tv_get_checkout_code);
        runUntil(() -> AppTestSupport.backend().lastCode("13600136009") != null);
        type(reg, R.id.et_checkout_code, "000000".equals(AppTestSupport.backend().lastCode("13600136009")) ? "111111" : "000000");
        type(reg, R.id.et_password_register, "wx123456");
        ((CheckBox) reg.findViewById(R.id.cb_company_tip)).setChecked(true);
        tap(reg, R.id.btn_register_ok);
        runUntil(() -> ShadowToast.showedToast("验证码错误")); // the code-sent toast may come after it
        assertTrue(phone.top() == reg && !reg.isFinishing()); // the code can be typed again
        type(reg, R.id.et_checkout_code, AppTestSupport.backend().lastCode("13600136009"));
        tap(reg, R.id.btn_register_ok);
        runUntil(() -> Common.user != null);
        assertEquals("13600136009", Common.user.getMobile());
        assertTrue(MeSteps.broadcastSent("login_regis"));

        // the WeChat is now bound to the new account: it logs in by itself
        Common.user = null;
        // Clearing the user and messageVersionDto lets the waits below detect the second login
        // afresh. wechat.openid still holds the new openid, so this login shows the binding took
        // effect.
        Common.messageVersionDto = null;
        tap(loginGate(), R.id.wx_chart);
        runUntil(() -> Common.user != null);
        assertEquals("13600136009", Common.user.getMobile());
    }
}
