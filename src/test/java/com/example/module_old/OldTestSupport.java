package com.example.module_old;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.example.module_old.contract.view.activity.JIaShiDriveingActivity;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.google.gson.Gson;
import com.example.muheda.module_home.HomeTestSupport;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the module_old job tests: the seeded car owner, screens started as the app starts them. */
final class OldTestSupport {
    /** Seeded owner of cars 1 (recorder, hardware 9), 2 (no recorder, under review) and 3 (data-plan device). */
    static final String OWNER = "u1001";

    private OldTestSupport() {
    }

    /** The owner is logged in for the test and logged out after it. */
    static TestRule ownerLoggedIn() {
        return new ExternalResource() {
            @Override
            protected void before() {
                AppTestSupport.backend();
                Common.user = new Gson().fromJson("{\"uuid\":\"" + OWNER + "\"}", UserInfoEntity.class);
            }

            @Override
            protected void after() {
                Common.user = null;
            }
        };
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, PhoneHost.parceled(intent.setClass(RuntimeEnvironment.getApplication(), screen)))
                .setup().get();
    }

    /** The driving-safety dashboard as the owner reaches it: the signed-in start, then the home tab's driving tile. */
    static JIaShiDriveingActivity dashboard(PhoneHost phone) {
        View home = HomeTestSupport.homeView(HomeTestSupport.startSignedIn(phone, "13800138000", "123456"));
        RecyclerView life = home.findViewById(R.id.rlv_life);
        AppTestSupport.waitFor(() -> life.getAdapter().getItemCount() == 2);
        life.measure(0, 0);
        life.layout(0, 0, 1080, 800);
        life.getChildAt(1).performClick(); // app type 3
        JIaShiDriveingActivity page = phone.runUntil(JIaShiDriveingActivity.class);
        AppTestSupport.waitFor(() -> ((GridView) page.findViewById(R.id.market_devices)).getChildCount() == 4);
        return page;
    }

    /** The screen the activity started last, started as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started " + next);
        }
        return start(screen, next);
    }

    /** Form POST to the backend stand-in, for putting seeded state back before a test. */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.backend().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return read(c);
    }

    /** GET on the backend stand-in, for checking what a screen stored there. */
    static String get(String pathAndQuery) throws Exception {
        return read((HttpURLConnection) new URL(AppTestSupport.backend().baseUrl() + pathAndQuery).openConnection());
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
