/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): the entry point the
 * app calls. It keeps the base URL the Application sets and one okhttp client, and makes the
 * GET / POST / DELETE requests whose answers go back to the callbacks on the main looper.
 */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;

public final class EasyHttp {

    private static final EasyHttp INSTANCE = new EasyHttp();

    private String baseUrl = "";
    private OkHttpClient client;

    private EasyHttp() {
    }

    /** Called once by the Application: makes the client every request goes through. */
    public static void init(Application app) {
        getOkHttpClient();
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    /** The address that relative request paths are appended to. */
    public EasyHttp setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
        return this;
    }

    public static String getBaseUrl() {
        return INSTANCE.baseUrl;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (INSTANCE.client == null) {
            INSTANCE.client = new OkHttpClient();
        }
        return INSTANCE.client;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    /** Stops a running request: its callback is not called any more. */
    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
