/*
 * Loads a page of asset entries for a view. getMyAssetData shows the progress dialog, checks
 * connectivity and sends a GET with uuid, messageType and pageNo, then passes the response body to
 * AssetDataDispose. AssetDataDispose lets ResponseResult tell success from failure, parses the
 * success array into MyAssetDto objects with Gson and pushes the list to the view. The view
 * reference is the only shared state: destory clears it, and the network callbacks check it before
 * use. hideProgressDialog gets a status code: 1 when data arrived, 2 when the result is empty or
 * failed, and 4 when offline.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import android.util.Log;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IMyAssetContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MyAssetDto;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ResponseResult;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class MyAssetPresenterImpl implements IMyAssetContract.Presenter {

    /**
     * Set by the constructor and cleared by destory; the network callbacks check it for null
     * before touching the view.
     */
    private IMyAssetContract.View mMyAssetView;

    public MyAssetPresenterImpl(IMyAssetContract.View mMyAssetView) {
        this.mMyAssetView = mMyAssetView;
    }

    @Override
    public void destory() {
        mMyAssetView = null;
    }

    @Override
    public void getMyAssetData(String url, String uuid, String messageType, String pageNo) {
        // Opened before the connectivity check, so the offline branch below must close it, which
        // it does with code 4.
        mMyAssetView.showProgressDialog();
        if (NetWorkUtils.isNetworkConnected(MuhedaApplication.getInstance().getContext())) {
            RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{
                    {"uuid", uuid},
                    {"messageType", messageType},
                    {"pageNo", pageNo}
            });
            Log.d("--Asset-pa-", params.toString());
            HttpUtil.sendGet(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // destory may have cleared the view before the response arrives; in that case
                    // the body is ignored.
                    if (mMyAssetView != null) {
                        Log.d("--Asset--", s);
                        try {
                            AssetDataDispose(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that fails JSON parsing is reported to the view like an empty
                            // result, with code 2.
                            mMyAssetView.hideProgressDialog(2);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (mMyAssetView != null) {
                        mMyAssetView.hideProgressDialog(2);
                        Log.d("--Asset-err-", throwable.toString());
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            mMyAssetView.hideProgressDialog(4);
        }
    }

    /**
     * onSuccess has already checked mMyAssetView before calling this, so the callbacks below use
     * the view without checking it again.
     */
    public void AssetDataDispose(String json) throws JSONException {
        ResponseResult.responseJsonArrayNet(json, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                // The anonymous TypeToken subclass keeps the generic type LinkedList<MyAssetDto>,
                // so Gson builds MyAssetDto elements instead of generic maps.
                Type userType = new TypeToken<LinkedList<MyAssetDto>>() {
                }.getType();
                List<MyAssetDto> myAssetDtoList = new Gson().fromJson(jsonObject.toString(), userType);
                // resetView gets the list even when it is empty; only the dialog code differs. An
                // empty array gives code 2, and an array with one or more entries gives code 1.
                mMyAssetView.resetView(myAssetDtoList);
                if (myAssetDtoList.size() == 0) {
                    mMyAssetView.hideProgressDialog(2);
                } else {
                    mMyAssetView.hideProgressDialog(1);
                }
            }

            @Override
            public void failed(String message) {
                // On failure the dialog is closed with code 2 first, and then the message from
                // ResponseResult is shown as a toast.
                mMyAssetView.hideProgressDialog(2);
                mMyAssetView.toastMessage(message);
            }
        });
    }
}
