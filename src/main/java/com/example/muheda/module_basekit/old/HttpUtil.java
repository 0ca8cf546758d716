package com.example.muheda.module_basekit.old;

import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests through xUtils: the answer text reaches the callback on the main thread.
 */
public class HttpUtil {

    /** POST (form, or multipart when params hold a file). */
    public static Callback.Cancelable send(Context context, RequestParams params, Callback.CommonCallback<String> callback) {
        return x.http().post(params, callback);
    }

    /** GET with the params in the query string. */
    public static Callback.Cancelable sendGet(Context context, RequestParams params, Callback.CommonCallback<String> callback) {
        return x.http().get(params, callback);
    }
}
