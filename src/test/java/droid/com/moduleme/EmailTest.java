/*
 * Binds and changes e-mail addresses for accounts signed in through AccountSteps, reading each
 * sent code from the backend by address. With no address bound, the user-info row leads to
 * BindingEmailActivity02. Once an address is bound, the same row leads to BindingEmailActivity00.
 * That screen sends a code to the old address, which is proved on BindingEmailActivity01 before
 * the new address is entered. The second test binds an address on one account and expects a second
 * account to be refused it. bind drives the two screens that both paths share: the new address,
 * then its code.
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.toast;
import static droid.com.moduleme.MeSteps.type;
import static org.junit.Assert.assertEquals;

import com.example.muheda.module_basekit.util.Common;
import com.obvetix.backend.BackendServer;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.BindingEmailActivity00;
import droid.com.moduleme.contract.me.view.activity.BindingEmailActivity01;
import droid.com.moduleme.contract.me.view.activity.BindingEmailActivity02;
import droid.com.moduleme.contract.me.view.activity.BindingEmailActivity03;
import droid.com.moduleme.contract.me.view.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding an e-mail address, then changing it through the old address's code. */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    /**
     * Used for lastCode lookups keyed by e-mail address rather than by phone number.
     */
    private final BackendServer server = AppTestSupport.backend();

    @Test
    public void anAddressIsBoundThenChanged() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136005", "pass1234");
        UserInfoActivity info = AccountSteps.show(phone, UserInfoActivity.class);
        tap(info, R.id.binding_email_rel); // no address yet
        BindingEmailActivity02 address = phone.runUntil(BindingEmailActivity02.class);
        tap(address, R.id.next_btn);
        // An empty address is refused on the tap itself, without running phone time.
        assertEquals("请先输入邮箱", toast());
        bind(phone, address, "li@example.com");
        runUntil(phone, () -> "绑定邮箱成功".equals(toast()));
        assertEquals("li@example.com", Common.user.getEmail());

        UserInfoActivity again = AccountSteps.show(phone, UserInfoActivity.class);
        tap(again, R.id.binding_email_rel);
        BindingEmailActivity00 current = phone.runUntil(BindingEmailActivity00.class);
        tap(current, R.id.make_sure_btn); // sends a code to the bound address
        BindingEmailActivity01 oldCode = phone.runUntil(BindingEmailActivity01.class);
        // Read without a wait, so this relies on the code being recorded by the time
        // BindingEmailActivity01 is on top.
        type(oldCode, R.id.vercode_edit, server.lastCode("li@example.com"));
        tap(oldCode, R.id.make_sure_btn);
        BindingEmailActivity02 next = phone.runUntil(BindingEmailActivity02.class);
        bind(phone, next, "li2@example.com");
        runUntil(phone, () -> "更换邮箱成功".equals(toast()));
        assertEquals("li2@example.com", Common.user.getEmail());
    }

    @Test
    public void anAddressInUseIsRefused() throws Exception {
        PhoneHost phone = AccountSteps.signedIn("13611136006", "pass1234");
        BindingEmailActivity02 address = AccountSteps.show(phone, BindingEmailActivity02.class);
        bind(phone, address, "taken@example.com");
        runUntil(phone, () -> "绑定邮箱成功".equals(toast()));

        // A second PhoneHost signs in another account; signedIn clears and then refills
        // Common.user, so the final check concerns this second account.
        PhoneHost second = AccountSteps.signedIn("13611136007", "pass1234");
        BindingEmailActivity02 other = AccountSteps.show(second, BindingEmailActivity02.class);
        type(other, R.id.email, "taken@example.com");
        tap(other, R.id.next_btn);
        runUntil(second, () -> "该邮箱已被绑定".equals(toast()));
        // For the refused account, a null address and an empty one both count as no address.
        assertEquals("", Common.user.getEmail() == null ? "" : Common.user.getEmail());
    }

    /** Types the new address, then the code that was sent to it. */
    private void bind(PhoneHost phone, BindingEmailActivity02 address, String email) {
        type(address, R.id.email, email);
        tap(address, R.id.next_btn);
        BindingEmailActivity03 code = phone.runUntil(BindingEmailActivity03.class);
        tap(code, R.id.make_sure_btn);
        // The empty-code refusal is checked inside the helper, so every bind goes through it.
        assertEquals("请先输入验证码", toast());
        // The code is looked up by the address it was sent to.
        type(code, R.id.vercode_edit, server.lastCode(email));
        tap(code, R.id.make_sure_btn);
    }
}
