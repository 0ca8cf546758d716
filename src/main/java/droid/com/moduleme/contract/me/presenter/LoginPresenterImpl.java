/*
 * Handles password login and WX login. Both post through the EasyHttp-based HttpUtil and hand the
 * resulting user to the view. getLoginData and getWXLoginData each build common params, post them,
 * keep the returned Disposable, and route the body through
 * ResponseCheck.responseTemporaryJSONObjectNet. The two dispose methods differ only in where the
 * user JSON sits in the success object. destory nulls the view and passes the stored subscription
 * to EasyHttp.cancelSubscription.
 */
package droid.com.moduleme.contract.me.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import droid.com.moduleme.contract.me.iContract.ILoginContract;
import droid.com.moduleme.muhedakit.util.Response.IResponseResult;
import droid.com.moduleme.muhedakit.util.Response.ResponseCheck;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class LoginPresenterImpl implements ILoginContract.Presenter {

    /**
     * Holds only the most recent request. A second login call overwrites it, so destory cancels
     * only the latest.
     */
    private Disposable disposable;
    private ILoginContract.View mLoginView;

    public LoginPresenterImpl(ILoginContract.View mLoginView) {
        this.mLoginView = mLoginView;
    }

    @Override
    public void getLoginData(String url, String ip, String userName, String password, String deviceNumber, String version) {
        // Each inner array is one {name, value} pair handed to the common parameter builder.
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"ip", ip},
                {"userName", userName},
                {"password", password},
                {"deviceNumber", deviceNumber},
                {"version", version}});
        disposable = HttpUtil.post(url, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                loginDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                // Transport errors reach the view as an empty toast; the ApiException detail is
                // not passed on.
                mLoginView.toastMessage("");
            }
        });

    }

    /**
     * There are three outcomes: success maps the "user" child to UserInfoEntity, failed toasts the
     * server message, and exception toasts an empty message. If "user" is missing or Gson fails,
     * the error is printed and resetView receives null.
     */
    public void loginDataDispose(String result) {
        ResponseCheck.responseTemporaryJSONObjectNet(result, new IResponseResult<JSONObject>() {

            @Override
            public void success(JSONObject jsonObject) {
                UserInfoEntity userInfoEntity = null;
                try {
                    userInfoEntity = new Gson().fromJson(jsonObject.getJSONObject("user").toString(), UserInfoEntity.class);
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

    @Override
    public void getWXLoginData(String url, String openId, String type) {
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"openId", openId},
                {"type", type}});
        disposable = HttpUtil.post(url, httpParams, new SimpleCallBack<String>() {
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


    /**
     * Unlike loginDataDispose, the whole success object is mapped to UserInfoEntity, not a "user"
     * child.
     */
    public void loginWXDataDispose(String result) {
        ResponseCheck.responseTemporaryJSONObjectNet(result, new IResponseResult<JSONObject>() {

            @Override
            public void success(JSONObject jsonObject) {
                UserInfoEntity userInfoEntity = null;
                try {
                    userInfoEntity = new Gson().fromJson(jsonObject.toString(), UserInfoEntity.class);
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
     * The null check makes repeated calls no-ops, so the subscription is handed to
     * cancelSubscription at most once, on the first destory.
     */
    @Override
    public void destory() {
        if (mLoginView != null) {
            mLoginView = null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
