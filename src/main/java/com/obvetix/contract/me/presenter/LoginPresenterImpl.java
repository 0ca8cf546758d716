/*
 * Sends login requests and turns their replies into a UserInfoEntity for the login view. Each get
 * method builds common request params, posts them through HttpUtil and passes the raw reply to a
 * matching dispose method. That method runs ResponseCheck and either resets the view with the user
 * or toasts the failure message. Both requests share one disposable field, so destory can cancel
 * only the latest one.
 */
package com.obvetix.contract.me.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.obvetix.contract.me.iContract.ILoginContract;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class LoginPresenterImpl implements ILoginContract.Presenter {

    /**
     * Holds the most recent request from either login method; destory cancels whatever this points
     * to.
     */
    private Disposable disposable;
    /**
     * Set to null by destory; the null check there makes a second destory call do nothing.
     */
    private ILoginContract.View mLoginView;

    public LoginPresenterImpl(ILoginContract.View mAssetView) {
        this.mLoginView = mAssetView;
    }

    @Override
    public void getLoginData(String url, String ip, String userName, String password, String deviceNumber, String version) {

        // Each row is a key and value pair; the five rows become the form fields of the login
        // post.
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"ip", ip},
                {"userName", userName},
                {"password", password},
                {"deviceNumber", deviceNumber},
                {"version", version}
        });

        // Any earlier request is cancelled before its disposable is replaced, so destory only
        // needs the latest one.
        EasyHttp.cancelSubscription(disposable);
        disposable = HttpUtil.post(url, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                // Parsing and view updates happen in loginDataDispose, so the callback itself only
                // logs the raw reply.
                loginDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                mLoginView.toastMessage("");
            }
        });
    }

    /**
     * Expects the user record under a "user" key of the checked response; if that key is missing
     * or Gson fails, the exception is printed and resetView still gets null, so the view must
     * handle a null entity.
     */
    public void loginDataDispose(String result) {
        ResponseCheck.responseTemporaryJSONObjectNet(result, new IResponseResult<JSONObject>() {


            @Override
            public void success(JSONObject responseParams) {
                UserInfoEntity userInfoEntity = null;
                try {
                    userInfoEntity = new Gson().fromJson(responseParams.getJSONObject("user").toString(), UserInfoEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoginView.resetView(userInfoEntity);
            }

            @Override
            public void failed(String message) {
                // The failed path carries the server's message, unlike the network error and
                // exception paths.
                mLoginView.toastMessage(message);

            }

            @Override
            public void exception() {
                mLoginView.toastMessage("");
            }
        });
    }

    @Override
    public void getWXLoginData(String url, String openId, String type) {

        // The openId login posts only openId and type, with no device or version fields.
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"openId", openId},
                {"type", type}
        });


        // The reply is handled by loginWXDataDispose, whose expected response layout differs from
        // the password login.
        disposable = HttpUtil.post(url, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                loginWXDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                mLoginView.toastMessage("");
            }
        });
    }

    /**
     * Deserializes the whole checked response object as the user rather than a nested "user"
     * field; a parse failure likewise passes null to resetView.
     */
    public void loginWXDataDispose(String result) {
        ResponseCheck.responseTemporaryJSONObjectNet(result, new IResponseResult<JSONObject>() {


            @Override
            public void success(JSONObject responseParams) {
                UserInfoEntity userInfoEntity = null;
                try {
                    userInfoEntity = new Gson().fromJson(responseParams.toString(), UserInfoEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoginView.resetView(userInfoEntity);
            }

            @Override
            public void failed(String message) {
                mLoginView.toastMessage(message);

            }

            @Override
            public void exception() {
                mLoginView.toastMessage("");
            }
        });
    }

    /**
     * Cancels only the subscription held in disposable, and only while a view is still attached;
     * calling it twice is harmless because the view is null by then.
     */
    @Override
    public void destory() {
        if (mLoginView != null) {
            mLoginView = null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
