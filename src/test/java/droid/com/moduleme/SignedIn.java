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
        HomeMainActivity home = start(phone, mobile, password);
        tap(home, R.id.rb_me);
        runUntil(phone, () -> home.findViewById(R.id.stv_base) != null);
        return home;
    }

    /** A form POST to the backend stand-in, as another client of the account would send it. */
    static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(AppTestSupport.backend().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** The app started and signed in, on its first (home) tab. */
    static HomeMainActivity start(PhoneHost phone, String mobile, String password) {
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
        until(phone, () -> Common.user != null);
        return home;
    }
}
