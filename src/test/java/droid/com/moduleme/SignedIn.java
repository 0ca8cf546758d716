package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.runUntil;
import static droid.com.moduleme.MeSteps.tap;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

/** The app started on the phone by a user who signed in before (auto-login), on its me tab. */
final class SignedIn {

    private SignedIn() {
    }

    /** Lets phone time pass until the condition holds; fails after 15 s of real time. */
    static void until(PhoneHost phone, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met; top is " + phone.top());
            }
            phone.run(200);
        }
    }

    static HomeMainActivity meTab(PhoneHost phone, String mobile, String password) {
        AppTestSupport.backend();
        Common.user = null;
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isNewer", true);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("openid", "");
        SPUtil.setString("userName", mobile);
        SPUtil.setString("password", password);
        phone.launch();
        HomeMainActivity home = phone.runUntil(HomeMainActivity.class);
        tap(home, R.id.rb_me);
        runUntil(phone, () -> home.findViewById(R.id.stv_base) != null && Common.user != null);
        return home;
    }
}
