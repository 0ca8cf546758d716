/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): the plain callback
 * the presenters subclass (onSuccess with the raw response text, onError on failure).
 */
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
