/*
 * Posts a share link to the server and shows the parsed WorldDto on the view. getWorldCup sends
 * the link and passes the reply to versionDispose, which checks it through ResponseCheck and maps
 * the result with Gson. A transport error gives an empty toast, a server failure toasts its
 * message, and a checking exception is ignored.
 */
package com.example.muheda.module_home.contract.home.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.IWorldContract;
import com.example.muheda.module_home.contract.home.model.WorldDto;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class WorldPresenterImpl implements IWorldContract.Presenter {

    private IWorldContract.View mWorldView;
    private Disposable disposable;

    public WorldPresenterImpl(IWorldContract.View mWorldView) {
        this.mWorldView = mWorldView;
    }

    @Override
    public void getWorldCup(String path_world_flag, String shareLink) {
        //组装参数
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"shareLink", shareLink}
        });
        // Only the latest request is kept in disposable, so a second call made before the first
        // returns leaves the first out of destory's reach.
        disposable = HttpUtil.post(path_world_flag, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                versionDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                mWorldView.toastMessage("");
            }
        });
    }

    //结果dispose
    public void versionDispose(String s) {
        ResponseCheck.responseJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                // The whole result object is mapped; fields with no matching key keep their
                // default values.
                WorldDto info = new Gson().fromJson(result.toString(), WorldDto.class);
                mWorldView.resetView(info);
            }

            @Override
            public void failed(String message) {
                mWorldView.toastMessage(message);
            }

            @Override
            public void exception() {

            }
        });
    }

    @Override
    public void destory() {
        if (mWorldView != null) {
            mWorldView = null;
        }
        // This line sits outside the null check, so, unlike the other presenters here, the cancel
        // runs on every call, including repeats after the view is cleared.
        EasyHttp.cancelSubscription(disposable);
    }


}
