/*
 * Covers changing an account's mobile number across three screens: the old phone's SMS code, a new
 * number the server must find free, and the new phone's SMS code. Codes are read from the shared
 * BackendServer with lastCode, keyed by number. The first wait compares against the code seen
 * before the send, so a stale code is never typed. The second test opens the last screen directly
 * with a mobile extra, skipping the old-phone step, and expects a refusal that leaves the stored
 * number unchanged.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.example.muheda.module_basekit.util.Common;
import com.obvetix.backend.BackendServer;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.UpdateTelActivity01;
import droid.com.moduleme.contract.me.view.activity.UpdateTelActivity03;
import droid.com.moduleme.contract.me.view.activity.UpdateTelActivity04;
import droid.com.moduleme.contract.me.view.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Changing the phone number: old phone's code, a free new number, the new phone's code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    /**
     * Held for lastCode lookups; it is the same AppTestSupport.backend() that signedIn uses to
     * register the account.
     */
    private final BackendServer server = AppTestSupport.backend();

    @Test
    public void theNumberChangesAfterBothPhonesConfirm() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136002", "pass1234");
        UserInfoActivity info = AccountSteps.show(phone, UserInfoActivity.class);
        tap(info, R.id.update_tel);
        UpdateTelActivity01 old = phone.runUntil(UpdateTelActivity01.class);
        tap(old, R.id.make_sure_btn);
        // With no code typed, the confirm is refused on the tap itself, before any code has been
        // sent.
        assertEquals("请输入短信验证码", toast());
        // Keeps the code registration sent to this number, so the wait below passes only once a
        // newer code exists.
        String before = server.lastCode("13611136002");
        tap(old, R.id.update_entrust);
        runUntil(phone, () -> server.lastCode("13611136002") != null
                && !server.lastCode("13611136002").equals(before));
        // A wrong code is tried first to see the server refuse it; the right one is then read as
        // the latest code for the old number.
        type(old, R.id.update_code, "000000");
        tap(old, R.id.make_sure_btn);
        runUntil(phone, () -> "验证码错误".equals(toast()));
        type(old, R.id.update_code, server.lastCode("13611136002"));
        tap(old, R.id.make_sure_btn);

        UpdateTelActivity03 number = phone.runUntil(UpdateTelActivity03.class);
        type(number, R.id.tel, "13800138000"); // another account's number
        tap(number, R.id.next_btn);
        runUntil(phone, () -> "该手机号已被使用".equals(toast()));
        // The refusal must keep the number screen on top instead of advancing.
        assertTrue(phone.top() == number);
        type(number, R.id.tel, "13611136092");
        tap(number, R.id.next_btn);

        UpdateTelActivity04 confirm = phone.runUntil(UpdateTelActivity04.class);
        tap(confirm, R.id.textview_code);
        // A non-null value is enough here, because nothing earlier in this test sent a code to the
        // new number.
        runUntil(phone, () -> server.lastCode("13611136092") != null);
        type(confirm, R.id.register_code, server.lastCode("13611136092"));
        tap(confirm, R.id.make_sure_btn);
        runUntil(phone, () -> "更换手机号成功".equals(toast()));
        // Common.user must carry the new number once the server accepts the change.
        assertEquals("13611136092", Common.user.getMobile());
    }

    @Test
    public void theNewNumberIsRefusedUntilTheOldPhonesCodeIsRight() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136003", "pass1234");
        Application app = RuntimeEnvironment.getApplication();
        // Starting UpdateTelActivity04 with only the "mobile" extra skips the old phone's
        // verification entirely.
        app.startActivity(new Intent(app, UpdateTelActivity04.class).putExtra("mobile", "13611136093")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        UpdateTelActivity04 confirm = phone.runUntil(UpdateTelActivity04.class);
        tap(confirm, R.id.textview_code);
        runUntil(phone, () -> server.lastCode("13611136093") != null);
        type(confirm, R.id.register_code, server.lastCode("13611136093"));
        tap(confirm, R.id.make_sure_btn);
        // Only a substring of the refusal text is checked.
        runUntil(phone, () -> toast() != null && toast().contains("旧手机"));
        // The refused change leaves the signed-in user's number as registered.
        assertEquals("13611136003", Common.user.getMobile());
    }
}
