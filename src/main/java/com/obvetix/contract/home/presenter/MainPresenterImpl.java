/*
 * Checks for an app update: getVersion sends the installed version and platform in a GET, and on a
 * good response versionDispose parses the body into a VersionInfo and hands it to the view's
 * checkVersion. Errors and server-reported failures go unreported, so the view hears back only
 * when the check succeeds.
 */
package com.obvetix.contract.home.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.obvetix.contract.home.iContract.IMainContract;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.VersionInfo;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class MainPresenterImpl implements IMainContract.Presenter{

    private IMainContract.View mMainView;
    private Disposable disposable;


    public MainPresenterImpl(IMainContract.View mMainView) {
        this.mMainView = mMainView;
    }


    @Override
    public void getVersion(String url, String apkVersion, String platform) {
        // The contract names this argument version, but it is sent under the key apkVersion.
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"apkVersion", apkVersion}, {"platform", platform}});

        disposable= HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                versionDispose(s);
            }
        });
    }

    public void versionDispose(String result) {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {

                // Gson fills VersionInfo by matching response keys to its field names.
                VersionInfo mVersionInfo = new Gson().fromJson(jsonObject.toString(), VersionInfo.class);
                mMainView.checkVersion(mVersionInfo);
            }

            @Override
            public void failed(String failMessage) {

            }

            @Override
            public void exception() {
            }
        });
    }


}
