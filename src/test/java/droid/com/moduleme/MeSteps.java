package droid.com.moduleme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvetix.backend.BackendServer;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.muhedakit.ClearEditTextView;
import droid.com.moduleme.muhedakit.util.MD5Util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What a user does on the account screens: type, tap, open the screen the app started, read the
 * last toast.
 */
final class MeSteps {

    private MeSteps() {
    }

    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof ClearEditTextView) {
            ((ClearEditTextView) v).unwrap().setText(text);
        } else {
            ((TextView) v).setText(text);
        }
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the app started that is of this class (others started before it are passed over). */
    static Intent started(String className) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Waits for the app to start a screen of this class and opens it, as the system would. */
    static <T extends Activity> T open(Class<T> type) {
        final Intent[] hold = new Intent[1];
        AppTestSupport.waitFor(() -> (hold[0] = started(type.getName())) != null);
        return Robolectric.buildActivity(type, hold[0]).setup().get();
    }

    /** An account made through the server's own registration (SMS code, then register). */
    static void registerUser(String mobile, String password) throws Exception {
        BackendServer server = AppTestSupport.backend();
        post(server.baseUrl() + "/api/user/sms/send", "mobile=" + mobile + "&registIP=127.0.0.1&imgCode=x");
        String md5 = MD5Util.MD5Encode(password, null);
        String body = post(server.baseUrl() + "/api/user/register", "mobile=" + mobile + "&smsCode="
                + server.lastCode(mobile) + "&password=" + md5 + "&confirmPwd=" + md5 + "&origin=8&source=1");
        if (!body.contains("\"success\":true")) {
            throw new AssertionError(body);
        }
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** Lets phone time pass until the condition holds (at most 20 s of phone time). */
    static void runUntil(PhoneHost phone, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            phone.run(200);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met; top is " + phone.top());
        }
    }

    static boolean broadcastSent(String action) {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }
}
