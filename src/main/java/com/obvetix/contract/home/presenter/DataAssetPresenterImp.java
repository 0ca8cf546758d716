/*
 * Fetches the user's data-asset figures with a GET and hands them to the view as a DataAssetDto.
 * getDataAsset starts the request and keeps its Disposable. The response body goes through
 * DataAsset, which lets ResponseCheck choose success, failure or exception, and deserializes only
 * on success. destory drops the view and cancels the request.
 */
package com.obvetix.contract.home.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvetix.contract.home.iContract.IDataAssetContract;
import com.obvetix.contract.home.model.DataAssetDto;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class DataAssetPresenterImp implements IDataAssetContract.Presenter {


    /**
     * Holds the subscription of the latest getDataAsset call, so a second call replaces it and
     * destory can cancel only that one.
     */
    private Disposable disposable;
    private IDataAssetContract.View mDtaAsset;

    public DataAssetPresenterImp(IDataAssetContract.View mDtaAsset) {
        this.mDtaAsset = mDtaAsset;
    }


    @Override
    public void destory() {
        if(mDtaAsset!=null){
            mDtaAsset=null;
        }
        EasyHttp.cancelSubscription(disposable);
    }

    @Override
    public void getDataAsset(String url, String uuid) {
        HttpParams params= HttpParamsUtils.getCommonRequestParams(new Object[][]{{"uuid",uuid}});

        disposable= HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

                // The try block is required because DataAsset declares JSONException; a thrown one
                // is only printed, so the view is not updated.
                try {
                    Logger.d(s);
                    DataAsset(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Parses the data asset response and passes it to the view.
     */
        public void  DataAsset(String s) throws JSONException {
        ResponseCheck.responseJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // A TypeToken over a non-generic class gives the same Type as DataAssetDto.class;
                // the JSONObject is turned back into text because Gson parses strings, not
                // org.json objects.
                Type assetType = new TypeToken<DataAssetDto>(){}.getType();
                DataAssetDto dataAssetDtob = new Gson().fromJson(jsonObject.toString(), assetType);
                mDtaAsset.resetView(dataAssetDtob);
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
