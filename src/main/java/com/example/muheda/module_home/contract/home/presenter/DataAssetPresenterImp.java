/*
 * Fetches the user's points assets with a GET request carrying the uuid, then parses the reply and
 * passes a DataAssetDto to the view. getDataAsset starts the request, and its success callback
 * hands the raw body to DataAsset, which uses ResponseCheck to pull out the data object and Gson
 * to convert it. The view and the request handle are shared by these steps, and destory clears
 * both.
 */
package com.example.muheda.module_home.contract.home.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.IDataAssetContract;
import com.example.muheda.module_home.contract.home.model.DataAssetDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分资产P层实现类
 */
public class DataAssetPresenterImp implements IDataAssetContract.Presenter {
    /**
     * Set in the constructor and cleared by destory; DataAsset calls resetView on it, so it must
     * still be set when a successful reply is parsed.
     */
    private IDataAssetContract.View mDtaAsset;

    public DataAssetPresenterImp(IDataAssetContract.View mDtaAsset) {
        this.mDtaAsset = mDtaAsset;
    }

    /**
     * Handle of the request started by getDataAsset, kept so destory can cancel it; a second call
     * replaces it with the newer request.
     */
    private Disposable disposable;


    @Override
    public void destory() {
        if (mDtaAsset!=null){
            mDtaAsset=null;
        }
        // Disposes the request handle so its callbacks no longer run after teardown.
        EasyHttp.cancelSubscription(disposable);
    }

    @Override
    public void getDataAsset(String url,String uuid) {
        //用户验证通用参数集合
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
        });

        //        发送Get请求
        disposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Logger.d(s);
                    // A JSONException raised while reading the reply is caught here and only
                    // printed.
                    DataAsset(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Public, so any response string can be fed in directly; a success result is converted once
     * and delivered with a single resetView call.
     */
    public void DataAsset(String strS) throws JSONException {
        ResponseCheck.responseJSONObjectNet(strS, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                //适配
                Type listType = new TypeToken<DataAssetDto>() {
                }.getType();
                Gson gson = new Gson();
                // Gson matches data's keys to DataAssetDto's field names; keys with no matching
                // field are ignored.
                DataAssetDto dataAssetDtob = gson.fromJson(data.toString(), listType);
                mDtaAsset.resetView(dataAssetDtob);

            }


            @Override
            public void failed(String msg) {

            }

            @Override
            public void exception() {

            }
        });

    }
}
