/*
 * Loads one MeMessageDto summary for the view with a single GET keyed by uuid.
 * getIsSignMyMessageData shows the progress dialog and sends the request. AssetJsDataDispose
 * checks the reply with ResponseCheck, parses it and resets the view, closing the dialog with
 * status 1 on success, 2 on server failure and 4 on network error or exception. The one disposable
 * is cancelled in destory.
 */
package com.obvetix.contract.me.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.obvetix.contract.me.iContract.IMessageMeContract;
import com.obvetix.contract.task.model.MeMessageDto;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagePresenterImpl implements IMessageMeContract.Presenter {
    /**
     * Holds the latest sign request for destory to cancel.
     */
    private Disposable disposable;
    private IMessageMeContract.View mMyAssetView;

    public MyMessagePresenterImpl(IMessageMeContract.View mAssetView) {
        this.mMyAssetView = mAssetView;
    }

    @Override
    public void getMyMessageData(String url, String uuid, String pageNo) {

    }

    @Override
    public void getIsSignMyMessageData(String url, String uuid) {
        // Opened before the request; each callback path below closes it with its own status.
        mMyAssetView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
        });

        disposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String t) {
                try {
                    Logger.d(t);
                    AssetJsDataDispose(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getReadNotice(String url, String uuid, String rowkey) {

    }

    @Override
    public void getDelReadNotice(String url, String uuid, String rowkey) {

    }

    @Override
    public void getReadAll(String url, String uuid) {

    }

    /**
     * Unlike the message centre's method of the same name, this passes the parsed object on to
     * resetView.
     */
    public void AssetJsDataDispose(String result) throws JSONException {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {


            @Override
            public void success(JSONObject responseParams) {
                mMyAssetView.hideProgressDialog(1);
                // Parses the whole checked object, not a nested field, into MeMessageDto.
                MeMessageDto mHomePageDto = new Gson().fromJson(responseParams.toString(), MeMessageDto.class);
                mMyAssetView.resetView(mHomePageDto);
            }

            @Override
            public void failed(String message) {
                // Server failure closes with status 2 and shows the server message; a network
                // error in getIsSignMyMessageData uses 4 instead.
                mMyAssetView.hideProgressDialog(2);
                mMyAssetView.toastMessage(message);
            }

            @Override
            public void exception() {
                mMyAssetView.hideProgressDialog(4);
            }
        });
    }

    /**
     * Nulls the view if set and cancels the disposable on every call, including a repeated one.
     */
    @Override
    public void destory() {
        if (mMyAssetView != null) {
            mMyAssetView = null;
        }
        EasyHttp.cancelSubscription(disposable);
    }
}
