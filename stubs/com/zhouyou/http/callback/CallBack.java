/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): the callback of one
 * request, called on the main thread with the response body or the failure.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
