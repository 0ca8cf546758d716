package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.open;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.wxapi.WXEntryActivity;

import droid.com.moduleme.contract.me.view.activity.LoginActivity;
import droid.com.moduleme.contract.me.view.activity.RegisterWQActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * M4 WeChat login and M5 WeChat registration at the login gate, through the WeChat app stand-in
 * and the app's WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    /** WeChat is installed on the phone (its package, signed as the WeChat SDK expects). */
    @Before
    public void weChatInstalled() throws Exception {
        AppTestSupport.backend();
        Common.user = null;
        Common.uuid = null;
        Common.messageVersionDto = null;
        Application app = RuntimeEnvironment.getApplication();
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("866123456789012");
    }

    /** WeChat asks the user, answers the app, and the app's WXEntryActivity takes the answer. */
    private void weChatAnswers() {
        open(com.tencent.mm.plugin.base.stub.WXEntryActivity.class);
        open(WXEntryActivity.class);
        AppTestSupport.waitFor(() -> Common.messageVersionDto != null);
    }

    @Test
    public void aBoundWeChatLogsIn() {
        System.setProperty("wechat.openid", "wx-openid-wang");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        tap(login.get(), R.id.wx_chart);
        weChatAnswers();
        login.pause().resume(); // back from WeChat
        AppTestSupport.waitFor(() -> Common.user != null);
        assertEquals("u1001", Common.uuid);
        assertEquals("wx-openid-wang", SPUtil.getString("openid", ""));
        assertTrue(MeSteps.broadcastSent("login_in"));
    }

    @Test
    public void aNewWeChatRegistersWithAPhoneNumber() {
        System.setProperty("wechat.openid", "wx-openid-new-user");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.ll_register);
        tap(login, R.id.wx_chart);
        RegisterWQActivity reg = open(RegisterWQActivity.class);
        weChatAnswers();
        type(reg, R.id.cet_phone_register, "13600136009");
        tap(reg, R.id.tv_get_checkout_code);
        AppTestSupport.waitFor(() -> AppTestSupport.backend().lastCode("13600136009") != null);
        type(reg, R.id.et_checkout_code, AppTestSupport.backend().lastCode("13600136009"));
        type(reg, R.id.et_password_register, "wx123456");
        ((CheckBox) reg.findViewById(R.id.cb_company_tip)).setChecked(true);
        tap(reg, R.id.btn_register_ok);
        AppTestSupport.waitFor(() -> Common.user != null);
        assertEquals("13600136009", Common.user.getMobile());
        assertTrue(MeSteps.broadcastSent("login_regis"));

        // the WeChat is now bound: it logs in by itself
        Common.user = null;
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        Common.messageVersionDto = null;
        tap(again.get(), R.id.wx_chart);
        weChatAnswers();
        again.pause().resume();
        AppTestSupport.waitFor(() -> Common.user != null);
        assertEquals("13600136009", Common.user.getMobile());
    }
}
