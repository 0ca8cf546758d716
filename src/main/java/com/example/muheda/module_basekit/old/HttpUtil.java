package com.example.muheda.module_basekit.old;

import android.content.Context;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests through xUtils: the answer text reaches the callback on the main thread.
 */
public class HttpUtil {

    /** POST (form, or multipart when params hold a file). */
    public static Callback.Cancelable send(Context context, RequestParams params, Callback.CommonCallback<String> callback) {
        // xUtils 3.8 sends a File body param as its path in a form unless the params are multipart
        for (KeyValue kv : params.getBodyParams()) {
            if (kv.value instanceof File) {
                params.setMultipart(true);
            }
        }
        return x.http().post(params, callback);
    }

    /** GET with the params in the query string. */
    public static Callback.Cancelable sendGet(Context context, RequestParams params, Callback.CommonCallback<String> callback) {
        return x.http().get(params, callback);
    }
}
