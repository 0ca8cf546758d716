/*
 * Turns request addresses into absolute URLs and, for the app's own hosts, swaps the user's uuid
 * for the login token. It works on both the URL query text and the HttpParams map. URLs on other
 * hosts keep their uuid.
 */
package com.example.muheda.module_basekit.util.net;

import android.text.TextUtils;

import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;

public class HttpUtilFilter {

    public static String checkUrlAndParams(String urlStr, HttpParams params) {
        String url = urlStr;
        // Any URL containing the text http anywhere, https included, counts as absolute and keeps
        // its own host.
        if (!TextUtils.isEmpty(urlStr) && !urlStr.contains("http")) {
            url = EasyHttp.getBaseUrl() + urlStr;
        }
        if (!TextUtils.isEmpty(url) && check(url)) {
            //把url中的uuid参数替换为token参数
            url = checkUrl(url);
        }
        // Mutates the caller's params: a uuid key is removed and a t key holding the current token
        // is added in its place.
        if (!TextUtils.isEmpty(url) && check(url) && params != null) {
            if (params.urlParamsMap.containsKey("uuid")) {
                params.remove("uuid");
                params.put("t", Constant.getToken());
            }
        }
        return url;
    }

    /** The address a WebView loads: relative made absolute, and on our hosts uuid=<uuid> made t=<token>. */
    public static String checkWebUrl(String urlStr) {
        return checkUrlAndParams(urlStr, null);
    }

    /**
     * 通过URL校验是不是自己的网络请求
     */
    private static boolean check(String url) {
        // Only these three configured prefixes count as own hosts; a prefix match is enough.
        return (!TextUtils.isEmpty(url) && (url.startsWith(Constant.URL) || url.startsWith(Constant.mallurl) || url.startsWith(Constant.carUrl5)));

    }

    private static String checkUrl(String url) {
        // Needs a logged-in user. Example: with uuid 42, "...?uuid=42&a=1" becomes
        // "...?t=<token>&a=1". Without a user, or without that exact uuid text, the URL is
        // returned unchanged.
        if (Common.user != null && url.contains("uuid=" + Common.user.getUuid())) {
            String newStr = url.replaceAll("uuid=" + Common.user.getUuid(), "t=" + Constant.token);
            return newStr;
        } else {
            return url;
        }
    }

}
