/*
 * Launches the app, goes to the me tab and checks its account row in both states. Signed out, the
 * row leads to the login screen. After a manual login it shows the account, which the settings
 * screen can then log out. A second test starts with saved credentials and waits for the unread
 * badge. Both tests share the preferences from notFirstRun and the meTab helper. The badge and
 * describe helpers walk the view tree depth first.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.LoginActivity;
import droid.com.moduleme.contract.me.view.activity.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start's me tab (login gate, account, unread badge) and logging out from its settings. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    /**
     * JUnit creates a new instance for each test method, so each test gets its own host and
     * launches its own app.
     */
    private final PhoneHost phone = new PhoneHost();

    /**
     * Runs before each test. It clears the cached user and sets the two preference flags that
     * every launch here reads.
     */
    @Before
    public void notFirstRun() {
        AppTestSupport.backend();
        Common.user = null;
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isNewer", true);
    }

    /**
     * The test must set its preferences before calling this, because launch reads them. It returns
     * only once the account row is in the view tree, which can happen some time after the tab tap.
     */
    private HomeMainActivity meTab() {
        phone.launch();
        HomeMainActivity home = phone.runUntil(HomeMainActivity.class);
        tap(home, R.id.rb_me);
        runUntil(phone, () -> home.findViewById(R.id.stv_base) != null);
        return home;
    }

    @Test
    public void theMeTabLogsInShowsTheAccountAndLogsOut() {
        // With auto-login off, the start stays signed out, so tapping the row must open the login
        // screen.
        SPUtil.setBoolean("isAutoLogin", false);
        HomeMainActivity home = meTab();
        View me = home.findViewById(R.id.stv_base);
        me.performClick(); // logged out: the account row is a login gate

        LoginActivity login = phone.runUntil(LoginActivity.class);
        type(login, R.id.cet_phone, "13800138000");
        type(login, R.id.et_password_login, "123456");
        tap(login, R.id.btn_login_ok);
        // The login answer arrives after the tap, so the test polls until home is on top and the
        // row shows the logged-in nickname.
        runUntil(phone, () -> phone.top() == home && describe(me).contains("车主小王"));
        assertTrue(describe(me).contains("138 ^-^ 8000"));

        tap(home, R.id.my_seeting);
        SettingActivity settings = phone.runUntil(SettingActivity.class);
        TextView email = settings.findViewById(R.id.email_no);
        assertEquals("wang@example.com", email.getText().toString());
        tap(settings, R.id.my_ctuichu);
        // The latest dialog is taken right after the logout tap. No other dialog may open between
        // the tap and this line, or the wrong one is used.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_ok).performClick();
        // Logging out opens the login screen. Closing it must leave settings on top after
        // phone.run(200).
        tap(phone.runUntil(LoginActivity.class), R.id.iv_finish);
        assertEquals(settings, phone.run(200));
        assertEquals("", email.getText().toString()); // the signed-out account's address is gone
        // Logout clears the cached user, the auto-login flag and the saved name, and it sends the
        // login_out broadcast. The me tab falls back to its signed-out text.
        assertEquals(null, Common.user);
        assertFalse(SPUtil.getBoolean("isAutoLogin", true));
        assertEquals("", SPUtil.getString("userName", ""));
        assertTrue(MeSteps.broadcastSent("login_out"));
        assertTrue(describe(me).contains("昵称"));
    }

    @Test
    public void aSignedInStartShowsTheUnreadBadge() {
        // Auto-login on with a saved name and password makes the start sign in without the login
        // screen.
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("openid", "");
        SPUtil.setString("userName", "13800138000");
        SPUtil.setString("password", "123456");
        HomeMainActivity home = meTab();
        // The badge shows only after the unread state loads, so the search runs again on every
        // poll rather than once.
        runUntil(phone, () -> badge(home.getWindow().getDecorView()) != null
                && badge(home.getWindow().getDecorView()).getVisibility() == View.VISIBLE);
    }

    /** The unread-message mark of the me tab's title. */
    private static View badge(View v) {
        // Matches an ImageView by the resource its drawable was created from, read through the
        // Robolectric shadow. The first match in depth-first order is returned, or null if there
        // is none.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.mipmap.push_mesys) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = badge(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All texts shown inside a view. */
    private static String describe(View v) {
        // A newline follows each TextView's text, so the texts of separate views stay apart for
        // the contains checks.
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(describe(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
