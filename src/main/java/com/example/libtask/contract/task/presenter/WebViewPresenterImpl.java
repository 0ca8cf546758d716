/*
 * Presenter for a web view page that reports completion of the score-explanation task.
 * finishScoreExplanTask sends a GET with the uuid. On a success response, carInfoDataDispose posts
 * TaskBackInfo type 2 on EventBus and records a tracking event. Network errors, failed responses
 * and exception responses are all ignored without touching the view. destory() clears the view
 * reference and cancels the stored request.
 */
package com.example.libtask.contract.task.presenter;

import android.content.Context;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.HttpParamsUtils;
import com.example.libtask.contract.task.iContract.IWebViewCommonContract;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewPresenterImpl implements IWebViewCommonContract.Presenter {

    private IWebViewCommonContract.View webViewView;
    private Disposable disposable;//可取消的网络请求

    public WebViewPresenterImpl(IWebViewCommonContract.View webViewView) {
        this.webViewView = webViewView;
    }

    @Override
    public void finishScoreExplanTask(Context context) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid}

                });
        // The context is captured by the callback and passed on to the success handling.
        disposable = HttpUtil.get("/api/debei/finishScoreExplanTask", params, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                carInfoDataDispose(context, response);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void carInfoDataDispose(Context context, String response) {

        ResponseCheck.responseJSONObjectNet(response, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                //通知成功
                TaskBackInfo taskBackInfo = new TaskBackInfo(2, true, null);
                // TaskPresenterImpl marks the task of type 2 finished when it receives this,
                // provided its task data has been loaded.
                EventBus.getDefault().post(taskBackInfo);

                // The tracking event is recorded after the finish event has been posted.
                explainSuccess(context);
            }



            @Override
            public void failed(String msg) {
            }

            @Override
            public void exception() {
            }
        });
    }

    private void explainSuccess(Context context) {
        BuryUtil.bury("explore_Novice_explain_Success");
    }

    @Override
    public void destory() {
        if (webViewView != null) {
            webViewView = null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
