/*
 * Wraps EasyHttp GET, POST and DELETE calls so every URL and parameter set goes through
 * HttpUtilFilter.checkUrlAndParams before the request runs. The filter may change the params
 * object in place. The same object is then attached to the request, so any swap it makes is sent.
 * Each method returns the Disposable from execute, which the caller can use to cancel the request.
 */
package com.example.muheda.module_basekit.util.net;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

/**
 * desc 网络请求方法重复封装
 */
public class HttpUtil {

    /**
     * 可改变BaseUrl的GET请求
     * @param baseurl 服务器地址
     * @param urlStr 路径地址
     * @param httpParams 请求参数
     * @param call 返回参数
     * @return
     */
    public static Disposable baseGet(String baseurl, String urlStr, HttpParams httpParams, CallBack call){
        String mBaseurl = baseurl;
        String mUrlStr = urlStr;
        HttpParams params = httpParams;
        // The caller supplies the base URL here instead of EasyHttp's default. The joined string
        // contains http, so the filter adds no second base; it only applies the uuid-to-token
        // rewrite for known hosts.
        return ((GetRequest) EasyHttp.get(HttpUtilFilter.checkUrlAndParams(mBaseurl + mUrlStr, params))
                .params(params))
                .execute(call);
    }

    /**
     *
     * @param urlStr 请求路径
     * @param httpParams
     * @param call
     * @return
     */
    public static Disposable get(String urlStr, HttpParams httpParams, final CallBack call){
        String mUrlStr = urlStr;
        HttpParams params = httpParams;
        // A relative path such as "user/info" gets EasyHttp's global base URL prepended by the
        // filter.
        return ((GetRequest) EasyHttp.get(HttpUtilFilter.checkUrlAndParams(mUrlStr, params))
                .params(params))
                .execute(call);
    }

    public static Disposable post(String urlStr, HttpParams httpParams, CallBack call){
        String mUrlStr = urlStr;
        HttpParams params = httpParams;
        return ((PostRequest) EasyHttp.post(HttpUtilFilter.checkUrlAndParams(mUrlStr, params))
                .params(params))
                .execute(call);
    }
    public static Disposable delete(String urlStr, HttpParams httpParams, CallBack call){
        String mUrlStr = urlStr;
        HttpParams params = httpParams;
        return ((DeleteRequest) EasyHttp.delete(HttpUtilFilter.checkUrlAndParams(mUrlStr, params))
                .params(params))
                .execute(call);
    }

    /**
     * 上传图片接口
     * @param urlStr
     * @param httpParams
     * @param call
     * @return
     */
    public static Disposable uploadImage(String urlStr, HttpParams httpParams, ProgressDialogCallBack call){
        // The URL is filtered here and again inside post. The second pass makes no further change:
        // the URL is already absolute, the uuid text is gone, and any uuid param has already been
        // removed.
        return post(HttpUtilFilter.checkUrlAndParams(urlStr, httpParams), httpParams, call);
    }
}
