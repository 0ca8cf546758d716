/*
 * Checks basekit helpers that the rest of the app relies on, run under Robolectric without the
 * module test rules. The first test sets a user and token in the shared statics Common.user and
 * Constant.token. It checks the URL and parameter rewrite for the app's own host and for a foreign
 * host, then resets both statics. The second test checks JSON value reading, month padding, date
 * checks, blank-string checks and the version string.
 */
package com.example.muheda.module_basekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_basekit.util.net.HttpUtilFilter;
import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the start and every request rest on: the uuid-to-token rewrite and Common's helpers. */
@RunWith(RobolectricTestRunner.class)
public class BasekitRulesTest {

    @Test
    public void ourHostsGetTheTokenInsteadOfTheUuid() {
        // The rewrite reads these statics, so they must be set before checkUrlAndParams is called.
        Common.user = new Gson().fromJson("{\"uuid\":\"u7\"}", UserInfoEntity.class);
        Constant.token = "tok7";
        HttpParams params = new HttpParams();
        params.put("uuid", "u7");
        params.put("page", "1");

        // For a URL under Constant.URL, the uuid query value becomes t with the token and the
        // other parameters stay, so uuid=u7&x=1 turns into t=tok7&x=1.
        assertEquals(Constant.URL + "/api/a.html?t=tok7&x=1",
                HttpUtilFilter.checkUrlAndParams(Constant.URL + "/api/a.html?uuid=u7&x=1", params));
        // The params object is changed in place: uuid is removed, t is added and page is kept.
        assertFalse(params.urlParamsMap.containsKey("uuid"));
        assertEquals("tok7", params.urlParamsMap.get("t"));
        assertEquals("1", params.urlParamsMap.get("page"));

        HttpParams foreign = new HttpParams();
        foreign.put("uuid", "u7");
        // A URL on another host passes through unchanged, and its params keep the uuid.
        assertEquals("http://other.example/p?uuid=u7",
                HttpUtilFilter.checkUrlAndParams("http://other.example/p?uuid=u7", foreign));
        assertEquals("u7", foreign.urlParamsMap.get("uuid"));

        // checkWebUrl puts EasyHttp's base URL in front of a relative path and applies the same
        // uuid-to-t rewrite.
        assertEquals(EasyHttp.getBaseUrl() + "/page.html?t=tok7", HttpUtilsFilter.checkWebUrl("/page.html?uuid=u7"));
        // Resets the statics, because Common.user and Constant.token outlive a single test.
        Common.user = null;
        Constant.token = "";
    }

    @Test
    public void commonHelpers() throws Exception {
        JSONObject json = new JSONObject("{\"code\":200,\"data\":{\"a\":1},\"none\":null}");
        assertEquals("200", Common.getJsonValue(json, "code"));
        assertEquals(1, new JSONObject(Common.getJsonValue(json, "data")).getInt("a"));
        // A missing key and a JSON null both read as an empty string.
        assertEquals("", Common.getJsonValue(json, "missing"));
        assertEquals("", Common.getJsonValue(json, "none"));

        // Months below 10 get a leading zero, as with 5 giving 05, and 12 stays 12.
        assertEquals("05", Common.monthChange(5));
        assertEquals("12", Common.monthChange(12));

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Today's date passes checkDate. A date two days ahead, 2 × 86400000 ms later, does not.
        assertTrue(Common.checkDate(RuntimeEnvironment.getApplication(), day.format(new Date())));
        assertFalse(Common.checkDate(RuntimeEnvironment.getApplication(),
                day.format(new Date(System.currentTimeMillis() + 86400000L * 2))));

        // A whitespace-only string counts as empty, and so does null.
        assertTrue(Common.isEmpty(" "));
        assertTrue(Common.isEmpty(null));
        assertFalse(Common.isEmpty("a"));
        // The version name read for the test application is 1.0.
        assertEquals("1.0", Common.getCurrentVersion(RuntimeEnvironment.getApplication()));
    }
}
