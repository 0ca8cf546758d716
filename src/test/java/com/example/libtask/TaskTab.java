package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.libbase.util.SPUtil;
import com.example.libtask.contract.task.view.fragment.TaskFragment;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Brings the app to its task tab the way a user gets there: an account registered on the backend
 * stand-in (each test its own, so tasks and points start fresh), the launcher, the start screen's
 * auto login with the saved account, the home screen, the task tab.
 */
final class TaskTab {
    static final String PASSWORD = "pass1234";
    private static final Random RANDOM = new Random();

    private TaskTab() {
    }

    /** A new account, registered with the SMS code the server sent; returns its mobile number. */
    static String newUser() throws Exception {
        AppTestSupport.backend();
        String mobile = "137" + String.format("%08d", RANDOM.nextInt(100000000));
        call("/api/user/sms/send", "mobile", mobile, "registIP", "127.0.0.1");
        String pwd = md5(PASSWORD);
        JSONObject r = call("/api/user/register", "mobile", mobile, "password", pwd, "confirmPwd", pwd,
                "smsCode", AppTestSupport.backend().lastCode(mobile));
        assertEquals(r.toString(), 200, r.getInt("code"));
        return mobile;
    }

    /** The account's uuid, as the server hands it out at login. */
    static String uuid(String mobile) throws Exception {
        return login(mobile).getJSONObject("user").getString("uuid");
    }

    /** Launches the app with the account saved for auto login, up to the home screen. */
    static HomeMainActivity startLoggedIn(PhoneHost phone, String mobile) {
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isAutoLogin", true);
        SPUtil.setString("userName", mobile);
        SPUtil.setString("password", PASSWORD);
        phone.launch();
        return phone.runUntil(HomeMainActivity.class);
    }

    static HomeMainActivity startLoggedOut(PhoneHost phone) {
        AppTestSupport.backend();
        Common.user = null;
        Common.uuid = null;
        SPUtil.setBoolean("isFirst", false);
        SPUtil.setBoolean("isAutoLogin", false);
        phone.launch();
        return phone.runUntil(HomeMainActivity.class);
    }

    /** Taps the task tab and waits for the task centre to show the server's lists. */
    static TaskFragment openTaskTab(HomeMainActivity home) {
        home.findViewById(com.example.muheda.module_home.R.id.rb_task).performClick();
        TaskFragment[] tab = new TaskFragment[1];
        waitFor(() -> (tab[0] = (TaskFragment) home.getSupportFragmentManager().findFragmentByTag("task")) != null
                && tab[0].getView() != null && routineList(tab[0]).getAdapter() != null);
        return tab[0];
    }

    static RecyclerView routineList(TaskFragment tab) {
        return tab.getView().findViewById(R.id.routine_task_list);
    }

    static RecyclerView dailyList(TaskFragment tab) {
        return tab.getView().findViewById(R.id.daily_service_list);
    }

    static RecyclerView newcomerList(TaskFragment tab) {
        return tab.getView().findViewById(R.id.new_task);
    }

    /** The row of a list that shows the given text (laid out as on a 1080x1920 screen). */
    static View row(RecyclerView list, String text) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** True when a row's finished marker shows. */
    static boolean finished(View row) {
        return row.findViewById(R.id.task_finish).getVisibility() == View.VISIBLE;
    }

    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        AppTestSupport.waitFor(condition);
    }

    /** The account's points as the server's asset detail reports them. */
    static double points(String mobile) throws Exception {
        JSONObject detail = call("/api/debei/score/user/score/detail.html", "t", login(mobile).getString("token"));
        return detail.getJSONObject("data").getDouble("usertotalScore");
    }

    private static JSONObject login(String mobile) throws Exception {
        return call("/api/user/doLogin", "userName", mobile, "password", md5(PASSWORD)).getJSONObject("data");
    }

    private static JSONObject call(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.backend().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }
}
