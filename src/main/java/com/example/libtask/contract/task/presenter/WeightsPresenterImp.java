/*
 * Presenter for weight records. getWeight posts a paged query and turns the JSON array response
 * into a LinkedList of WeightDto for the view. getAddWeight posts a new weight and, on code 200,
 * posts TaskBackInfo type 6 so the task list marks that task finished. The endpoint URL and uuid
 * come from the caller rather than from Common. Only the query drives the progress-dialog codes;
 * the add request just shows the server message. destory() clears the view if set and always
 * cancels both stored requests.
 */
package com.example.libtask.contract.task.presenter;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.util.HttpParamsUtils;
import com.example.libtask.contract.task.iContract.IWeightContract;
import com.example.libtask.contract.task.model.WeightDto;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightsPresenterImp implements IWeightContract.Presenter {
    IWeightContract.View weightview;
    private Disposable disposable;
    private Disposable addDisposable;

    public WeightsPresenterImp(IWeightContract.View weightview) {
        this.weightview = weightview;
    }


    @Override
    public void getWeight(String url, String uuid,String pageSize,String currentPage) {
        // Only the query shows the progress dialog; getAddWeight never does.
        weightview.showProgressDialog();
        HttpParams params= HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid",uuid},
                        {"pageSize",pageSize},
                        {"currentPage",currentPage}

                });
        // getWeight and getAddWeight store their requests in separate fields, so destory() cancels
        // both.
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

                weightview.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Logger.d(result);
                    AssetDataDispose(result);
                } catch (JSONException e) {
                    // A JSONException here is only printed, and the view gets no
                    // hideProgressDialog call.
                    e.printStackTrace();
                }
            }


        });
    }

    @Override
    public void getAddWeight(String url, String uuid,String weight) {
        HttpParams params= HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid",uuid},
                        {"weight",weight},

                });
        addDisposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Add errors are only logged, and the view is not notified.
                Logger.d(e);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Logger.d(result);


                    // The raw response is parsed directly rather than through ResponseCheck. A
                    // missing "code" or "message" throws JSONException, which the catch below only
                    // prints.
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    // The server message is shown for every code. Only code 200 triggers the
                    // refresh event.
                    weightview.showDeleteResult(message);
                    if (code==200){
                        //成功后通知刷新数据
                        TaskBackInfo taskBackInfo = new TaskBackInfo(6, true, null);
                        EventBus.getDefault().post(taskBackInfo);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    public void AssetDataDispose(String response) throws JSONException {

        ResponseCheck.responseJSONArrayNet(response, new IResponseResult<JSONArray>() {

            @Override
            public void success(JSONArray data) {
                // The dialog is hidden with code 1 here and again after the list is built. For
                // example, an empty array gives hide(1), then hide(2), so the view ends in its
                // empty state.
                weightview.hideProgressDialog(1);

                    // json数组转List<Bean>
                    Type listType = new TypeToken<LinkedList<WeightDto>>() {
                    }.getType();
                    // The TypeToken keeps the generic element type, so Gson builds WeightDto
                    // elements rather than generic maps.
                    LinkedList<WeightDto> myAssetDtoList = new Gson().fromJson(data.toString(), listType);
                Logger.d(myAssetDtoList.size());
                    // The view receives the list even when it is empty, before the empty or
                    // non-empty code is chosen.
                    weightview.resetView(myAssetDtoList);
                if (myAssetDtoList.size() == 0) {
                    weightview.hideProgressDialog(2);
                } else {
                    weightview.hideProgressDialog(1);
                }


            }

            @Override
            public void failed(String msg) {
                Logger.d(msg);
                weightview.hideProgressDialog(2);
                weightview.toastMessage(msg);
            }
            @Override
            public void exception() {
                weightview.hideProgressDialog(4);

            }
        });
    }



    @Override
    public void destory() {
        if (weightview != null) {
            weightview = null;

        }
        // Cancelling sits outside the guard, so it runs on every call even after the view has been
        // cleared.
        EasyHttp.cancelSubscription(disposable);
        EasyHttp.cancelSubscription(addDisposable);
    }
}
