/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): one request, its
 * address and parameters. execute() sends it on okhttp's threads and hands the answer, as the
 * raw response text, to the callback on the Android main looper.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    protected final String url;
    protected HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest params(HttpParams httpParams) {
        if (httpParams != null) {
            params = httpParams;
        }
        return this;
    }

    /** The request to send, built from url and params. */
    protected abstract Request build(HttpUrl httpUrl);

    /** url with every plain parameter added to its query string. */
    protected HttpUrl withQuery(HttpUrl httpUrl) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(e.getKey(), value(e.getValue()));
        }
        return builder.build();
    }

    protected static String value(String v) {
        return v == null ? "" : v;
    }

    @SuppressWarnings("unchecked")
    public <T> Disposable execute(final CallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The url is parsed as it stands. The library resolves a relative path against the base
        // URL, but here a relative path ends in the "bad url" error.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            final ApiException e = new ApiException("bad url: " + url, null);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(e);
                }
            });
            return new CallDisposable(null);
        }
        final Call call = EasyHttp.getOkHttpClient().newCall(build(httpUrl));
        final CallDisposable disposable = new CallDisposable(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(null, new ApiException(e.toString(), e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(body, null);
                    } else {
                        deliver(null, new ApiException("HTTP " + response.code() + " " + response.message(), null));
                    }
                } catch (IOException e) {
                    deliver(null, new ApiException(e.toString(), e));
                } finally {
                    response.close();
                }
            }

            private void deliver(final String body, final ApiException error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (disposable.isDisposed()) {
                            return;
                        }
                        if (error != null) {
                            callBack.onError(error);
                        } else {
                            // The raw response text is cast to T with no conversion, so only a
                            // String type argument works. The library parses the body into T
                            // instead.
                            callBack.onSuccess((T) body);
                        }
                    }
                });
            }
        });
        return disposable;
    }

    /** Cancelling stops the call and keeps its callback from being called. */
    private static final class CallDisposable implements Disposable {
        private final Call call;
        private volatile boolean disposed;

        CallDisposable(Call call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
