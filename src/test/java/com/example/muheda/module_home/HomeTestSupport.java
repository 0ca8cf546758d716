package com.example.muheda.module_home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.libbase.util.SPUtil;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

import org.json.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the home tests: the app's own start with a signed-in user, the server's view. */
public final class HomeTestSupport {
    private static final AtomicInteger NEXT_MOBILE = new AtomicInteger((int) (System.nanoTime() % 100000));

    private HomeTestSupport() {
    }

    static void waitFor(Callable<Boolean> condition) {
        AppTestSupport.waitFor(() -> {
            try {
                return condition.call();
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Starts the app from its icon with the sign-in the app remembers, and returns its main
     * screen once the app has signed in and opened it.
     */
    public static HomeMainActivity startSignedIn(PhoneHost phone, String mobile, String password) {
        return startSignedIn(phone, mobile, password, false);
    }

    /** As above; a newcomer has not yet dismissed the home tab's guide overlay. */
    static HomeMainActivity startSignedIn(PhoneHost phone, String mobile, String password, boolean newcomer) {
        AppTestSupport.backend();
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isNewer", !newcomer);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("openid", "");
        SPUtil.setString("userName", mobile);
        SPUtil.setString("password", password);
        phone.launch();
        return phone.runUntil(HomeMainActivity.class);
    }

    /** The texts of every TextView under a view, in tree order. */
    static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) {
            out.add(String.valueOf(((android.widget.TextView) v).getText()));
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(texts(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks the clickable image that shows the given drawable (title icons have no id). */
    static void clickImage(Activity activity, int drawableRes) {
        for (android.view.View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                    && shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == drawableRes) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no clickable image " + drawableRes);
    }

    /** Clicks the view under root whose text is exactly the given text. */
    static void clickText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!texts(g.getChildAt(i)).contains(text)) {
                    continue;
                }
                clickText(g.getChildAt(i), text);
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in " + texts(root));
    }

    /** The home tab's view of the main screen. */
    public static android.view.View homeView(HomeMainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeMainActivity.TAG_FRAGMENT_HOME) != null
                && main.getSupportFragmentManager().findFragmentByTag(HomeMainActivity.TAG_FRAGMENT_HOME).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag(HomeMainActivity.TAG_FRAGMENT_HOME).getView();
    }

    /** A new user registered at the server (phone number, password "pass123"). */
    static String registerUser() throws Exception {
        String mobile = "1370" + String.format("%07d", NEXT_MOBILE.incrementAndGet() % 10000000);
        post("/api/user/sms/send", "mobile", mobile, "registIP", "127.0.0.1", "imgCode", "");
        String code = AppTestSupport.backend().lastCode(mobile);
        String md5 = md5("pass123");
        JSONObject r = post("/api/user/register", "mobile", mobile, "smsCode", code, "password", md5,
                "confirmPwd", md5, "deviceNumber", "test", "origin", "8", "source", "1");
        if (r.getInt("code") != 200 && r.getInt("code") != 201) {
            throw new AssertionError(r.toString());
        }
        return mobile;
    }

    /** A form POST straight to the server stand-in (what the server holds, not what the app shows). */
    static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            body.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(AppTestSupport.backend().baseUrl() + path).post(body.build()).build();
        try (okhttp3.Response resp = new OkHttpClient().newCall(req).execute()) {
            return new JSONObject(resp.body().string());
        }
    }

    static String md5(String s) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
