package com.example.module_old;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.google.gson.Gson;
import com.obvetix.testsupport.AppTestSupport;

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
        return Robolectric.buildActivity(screen, parceled(intent.setClass(RuntimeEnvironment.getApplication(), screen)))
                .setup().get();
    }

    /** The intent as the receiving screen gets it from the system: a copy, its extras serialized and read back. */
    static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Hands the result the finished screen set back to the screen that started it, as the system does. */
    static void returnResult(Activity from, Intent started, Activity finished) {
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), parceled(shadowOf(finished).getResultIntent()));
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
