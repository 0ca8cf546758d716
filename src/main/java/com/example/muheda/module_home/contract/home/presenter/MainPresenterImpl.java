/*
 * Asks the server by GET for version information and hands the parsed VersionInfo to the main
 * view. getVersion builds the request from the APK version and platform, and versionDispose checks
 * the reply through ResponseCheck before mapping it.
 */
package com.example.muheda.module_home.contract.home.presenter;

import com.example.libbase.oldmodule.VersionInfo;
import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.IMainContract;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class MainPresenterImpl implements IMainContract.Presenter {
    private Disposable disposable;


    private IMainContract.View mMainView;

    public MainPresenterImpl(IMainContract.View mMainView) {
        this.mMainView = mMainView;
    }

    @Override
    public void getVersion(String path_version_flag, String apkVersion, String platform) {
        //组装参数
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"apkVersion", apkVersion},
                {"platform", platform},
        });
        // Only a successful reply reaches the view. onError here, and failed and exception in
        // versionDispose, are empty, so every failure is silent.
        disposable = HttpUtil.get(path_version_flag, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                versionDispose(s);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void versionDispose(String s) {
        ResponseCheck.responseJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                // Gson maps the whole result object to VersionInfo; fields with no matching key
                // keep their default values.
                VersionInfo info = new Gson().fromJson(result.toString(), VersionInfo.class);
                mMainView.checkVersion(info);
            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void exception() {

            }
        });
    }
}
