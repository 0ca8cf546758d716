/*
 * Sends login requests (username and password, or WeChat openId and type) and a launch-page
 * request with HttpUtil.post, then turns each JSON reply into a call on the login view. Both login
 * replies go through ResponseCheck. On success the token is written to Constant.token and to the
 * "appToken" and "token" preference keys, and the user object goes to resetView. The launch-page
 * reply is parsed here: code 200 is shown and cached under "BootstrapPage", 404 clears that cache,
 * and any other code or parse failure falls back to the cached copy. destory clears the view and
 * cancels the pending requests.
 */
package com.example.muheda.module_home.contract.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.example.libbase.util.HttpParamsUtils;
import com.example.libbase.util.SPUtil;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.ILoginContract;
import com.example.muheda.module_home.contract.home.model.BootstrapPageDto;
import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * Presenter for the login screen: password login, WeChat login and the launch-page lookup. Login
 * requests store their handle in disposable and the launch-page request in disposableBP; destory
 * cancels the most recent of each.
 */
public class LoginPresenterImpl implements ILoginContract.Presenter {

    private ILoginContract.View mLoginView;
    private Disposable disposable, disposableBP;

    public LoginPresenterImpl(ILoginContract.View mLoginView) {
        this.mLoginView = mLoginView;
    }

    /**
     * Adds a fixed "source" of "1" to the caller's fields and passes the reply to
     * loginDataDispose. A transport error gives the view an empty toast.
     */
    @Override
    public void getLoginData(String path_login_flag, String ip, String userName, String password, String deviceNumber, String version) {
        //组装参数
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"ip", ip},
                {"userName", userName},
                {"password", password},
                {"deviceNumber", deviceNumber},
                {"version", version},
                {"source", "1"}
        });
        disposable = HttpUtil.post(path_login_flag, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                loginDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                mLoginView.toastMessage("");
            }
        });
    }

    //登录接口结果
    public void loginDataDispose(String s) {
        ResponseCheck.responseTemporaryJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                UserInfoEntity userInfo = null;
                try {
                    // getJSONObject throws when "user" is missing or is not an object. That skips
                    // the token writes below, so no token is stored and the view gets
                    // resetView(null); loginWXDataDispose parses the user last instead.
                    userInfo = new Gson().fromJson(result.getJSONObject("user").toString(), UserInfoEntity.class);
                    Constant.token = Common.getJsonValue(result, "token");
                    SPUtil.setString("appToken", Constant.token);
                    SPUtil.setString("token", Common.getJsonValue(result, "token"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so the view must accept a null user.
                mLoginView.resetView(userInfo);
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

    //微信登录
    @Override
    public void getWXLoginData(String path_login_flag, String openId, String type) {
        //组装参数
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"openId", openId},
                {"type", type},
                {"version", Common.version}
        });
        // Unlike getLoginData, the version sent comes from Common.version rather than from a
        // parameter.
        disposable = HttpUtil.post(path_login_flag, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                loginWXDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                mLoginView.toastMessage("");

            }
        });
    }

    /*获取APP启动页信息*/
    @Override
    public void getBootstrapPageData() {
        // Sends no parameters. onError is empty, so a transport failure neither reaches the view
        // nor falls back to the cached page.
        disposableBP = HttpUtil.post("/api/debei/getBootstrapPage.html", null, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                bootstrapPageDispose(s);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 获取APP启动页信息处理结果
     **/
    public void bootstrapPageDispose(String json) {
        Log.e("TTTTTTTTTTHH00", json + "|||");
        // An empty string ends the method without calling the view; this is also where a fallback
        // to an empty cache stops.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jObj = new JSONObject(json);
                int code = jObj.getInt("code");
                // The value is not kept, but getString throws when "message" is absent, which
                // sends the reply to the catch block below.
                jObj.getString("message");
                // optJSONObject returns null when "data" is missing. On code 200 the toString call
                // below then throws and the catch block takes over.
                JSONObject data = jObj.optJSONObject("data");
                if (200 == code) {
                    BootstrapPageDto dto = new Gson().fromJson(data.toString(), BootstrapPageDto.class);
                    handBootstrapPageData(dto, json);
                    // The whole raw reply is cached, not just data. A later fallback therefore
                    // re-parses it through this method and takes the 200 branch again.
                    SPUtil.setString("BootstrapPage", json);
                    Log.e("TTTTTTTTTTHH11", dto + "|||");
                } else if (404 == code) {
                    // Clearing the cache makes later fallbacks stop at the empty check instead of
                    // showing a page the server no longer returns.
                    SPUtil.setString("BootstrapPage", "");
                    mLoginView.handleResult(1, null);
                } else {
                    // Any other code re-reads the cached copy, as does a parse error unless the
                    // failing copy is the cached one. While the key
                    // holds only what this method writes (a 200 response or an empty string), the
                    // retry either takes the 200 branch or stops at the empty check.
                    bootstrapPageDispose(SPUtil.getString("BootstrapPage", ""));
                }
            } catch (Exception e) {
                String cached = SPUtil.getString("BootstrapPage", "");
                // Skipping the retry when the failing text equals the cached text keeps a
                // malformed cached copy from recursing forever. For example, a garbled reply with
                // a good cached 200 reply shows the cached page through handleResult(0, dto).
                if (!json.equals(cached)) {
                    bootstrapPageDispose(cached);
                }
                e.printStackTrace();
            }
        }
    }

    //微信登录结果
    public void loginWXDataDispose(String s) {
        ResponseCheck.responseTemporaryJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                UserInfoEntity userInfo = null;
                try {
                    // The token is stored before the user is parsed, so a reply with no "user"
                    // still saves the token. optJSONObject then returns null, toString throws, and
                    // resetView gets null.
                    SPUtil.setString("token", Common.getJsonValue(result, "token"));
                    SPUtil.setString("appToken", Common.getJsonValue(result, "token"));
                    Constant.token = Common.getJsonValue(result, "token");
                    userInfo = new Gson().fromJson(result.optJSONObject("user").toString(), UserInfoEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoginView.resetView(userInfo);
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
     * Reports result code 0 with the parsed page, the counterpart of code 1 sent for a 404.
     */
    private void handBootstrapPageData(BootstrapPageDto dto, String json) {
        mLoginView.handleResult(0, dto);
    }

    @Override
    public void destory() {
        // The null check makes a second call do nothing, because the first call already cleared
        // the view.
        if (mLoginView != null) {
            mLoginView = null;
            EasyHttp.cancelSubscription(disposable);
            EasyHttp.cancelSubscription(disposableBP);
        }
    }
}
