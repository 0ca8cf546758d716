/*
 * Launches the app with saved credentials and auto-login, switches to the me tab, and taps the
 * account row, then settings, then about, checking that each opens its screen. Every opened screen
 * except the last is finished, and the test waits for the home activity to be on top again before
 * the next tap. Because of this, each tap lands on the same home instance.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.GsJianjieActivity;
import droid.com.moduleme.contract.me.view.activity.SettingActivity;
import droid.com.moduleme.contract.me.view.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The started app's me tab opens the profile, settings and about. */
@RunWith(RobolectricTestRunner.class)
public class MeTabEntriesTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    @Test
    public void theMeTabOpensProfileSettingsAndAbout() {
        // Starts from the test backend with no cached user. The saved name, password and
        // auto-login flag let the start sign in by itself.
        AppTestSupport.backend();
        Common.user = null;
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isNewer", true);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("openid", "");
        SPUtil.setString("userName", "13800138000");
        SPUtil.setString("password", "123456");
        PhoneHost phone = new PhoneHost();
        phone.launch();
        HomeMainActivity home = phone.runUntil(HomeMainActivity.class);
        tap(home, R.id.rb_me);
        // The test waits for the cached user as well as the account row, so the row opens the
        // profile rather than the login screen that a signed-out row leads to.
        runUntil(phone, () -> home.findViewById(R.id.stv_base) != null && Common.user != null);

        tap(home, R.id.stv_base);
        phone.runUntil(UserInfoActivity.class).finish();
        phone.runUntil(HomeMainActivity.class);
        tap(home, R.id.my_seeting);
        phone.runUntil(SettingActivity.class).finish();
        phone.runUntil(HomeMainActivity.class);
        tap(home, R.id.my_about_us);
        phone.runUntil(GsJianjieActivity.class);
    }
}
