package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.tap;
import static droid.com.moduleme.MeSteps.type;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.muheda.module_basekit.util.Common;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;

/** A signed-in phone and the account screens the me tab opens. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** A new account, signed in on the phone through the login screen. */
    static PhoneHost signedIn(String mobile, String password) throws Exception {
        AppTestSupport.backend();
        Common.user = null;
        MeSteps.registerUser(mobile, password);
        PhoneHost phone = new PhoneHost();
        LoginActivity login = show(phone, LoginActivity.class);
        type(login, R.id.cet_phone, mobile);
        type(login, R.id.et_password_login, password);
        tap(login, R.id.btn_login_ok);
        MeSteps.runUntil(phone, () -> Common.user != null);
        return phone;
    }

    /** Starts a screen as its caller does (no extras) and waits for the new one on top. */
    static <T extends Activity> T show(PhoneHost phone, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Activity before = phone.top();
        app.startActivity(new Intent(app, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        MeSteps.runUntil(phone, () -> phone.top() != before && type.isInstance(phone.top()));
        return type.cast(phone.top());
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
