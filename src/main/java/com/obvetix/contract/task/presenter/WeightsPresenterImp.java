/*
 * Loads a page of weight records and adds a new weight entry for the weight screen. getWeight
 * posts uuid, page size and page number to the caller's url and passes the reply to
 * AssetDataDispose. AssetDataDispose parses the data array into WeightDto objects with Gson and
 * hands the list to the view. getAddWeight posts the new weight and reads code and message
 * straight from the reply. It shows the message and, when the code is 200, posts a TaskBackInfo on
 * the default EventBus.
 */
package com.obvetix.contract.task.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvetix.contract.task.iContract.IWeightContract;
import com.obvetix.contract.task.model.TaskBackInfo;
import com.obvetix.contract.task.model.WeightDto;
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
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写体重
 */

public class WeightsPresenterImp implements IWeightContract.Presenter {
    /**
     * Package-private, unlike the request handles below. It is set in the constructor and nulled
     * by destory.
     */
    IWeightContract.View weightview;
    private Disposable disposable;
    private Disposable addDisposable;

    public WeightsPresenterImp(IWeightContract.View view) {
        this.weightview=view;
    }

    @Override
    public void getWeight(String url, String uuid, String pagesize, String currentpage) {
        // The paging values are sent as the strings given, and the url comes from the caller
        // instead of being fixed here.
        weightview.showProgressDialog();
        final HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", uuid},
                        {"pageSize", pagesize},
                        {"currentPage", currentpage},
                });
        // Each request in this class keeps its own field, so destory() cancels both.
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                //发送请求 请求失败
                weightview.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String s) {
                // AssetDataDispose declares JSONException, so the call needs this catch. The trace
                // is printed and the view is not told.
                try {
                    //发送请求成功
                    Logger.d(s);
                    AssetDataDispose(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getAddWeight(String url, String uuid, String weight) {
        final HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", uuid},
                        {"weight",weight},
                });
        // No progress dialog is shown for the add request, and a transport error is only logged.
        addDisposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                //发送请求 请求失败
                Logger.d(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    //发送请求成功
                    Logger.d(s);

                    JSONObject jsonObject = new JSONObject(s);
                    // getInt and getString throw JSONException when code or message is missing.
                    // The catch below then prints the trace and the view gets nothing.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // The message is shown whatever the code is, and only code 200 also posts the
                    // event. For example, a reply with code 500 shows its message and posts
                    // nothing.
                    weightview.showDeleteResult(message);
                    if (code == 200) {
                        TaskBackInfo info = new TaskBackInfo(6, true, null);
                        EventBus.getDefault().post(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void AssetDataDispose(String message) throws JSONException {

        ResponseCheck.responseJSONArrayNet(message, new IResponseResult<JSONArray>() {

            @Override
            public void success(JSONArray jsonArray) {
                //请求成功
                weightview.hideProgressDialog(1);

                // The TypeToken keeps the LinkedList<WeightDto> element type, which a plain class
                // literal would lose to erasure, so Gson builds WeightDto objects.
                Type listType = new TypeToken<LinkedList<WeightDto>>() {
                }.getType();
                LinkedList<WeightDto> myAssetDtoList = new Gson().fromJson(jsonArray.toString(), listType);
                Logger.d(myAssetDtoList.size());
                weightview.resetView(myAssetDtoList);
                // The view receives the list first, and then the dialog is hidden again after the
                // code 1 call above. An empty page ends with code 2 and a non-empty page with code
                // 1.
                if (myAssetDtoList.size() == 0) {
                    weightview.hideProgressDialog(2);
                } else {
                    weightview.hideProgressDialog(1);
                }
            }

            @Override
            public void failed(String msg) {
                //查询失败
                Logger.d(msg);
                // A failed reply both hides the dialog with code 2 and toasts the server's text.
                weightview.hideProgressDialog(2);
                weightview.toastMessage(msg);
            }

            @Override
            public void exception() {
                //异常
                weightview.hideProgressDialog(4);
            }
        });
    }

    @Override
    public void destory() {
        // Unlike the other presenters, the cancels below run even when the view is already null.
        if (weightview != null) {  // 避免内存泄漏
            weightview = null;
        }
        EasyHttp.cancelSubscription(disposable);
        EasyHttp.cancelSubscription(addDisposable);
    }

}
