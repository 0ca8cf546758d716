/*
 * Marks the score explanation task finished for the current user: a GET request carries
 * Common.uuid in the common parameters. A successful response goes through ResponseCheck, and if
 * it passes, a TaskBackInfo event is posted on the default EventBus for any subscriber. destory
 * drops the view and cancels the request.
 */
package com.obvetix.contract.webview.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.obvetix.contract.task.model.TaskBackInfo;
import com.obvetix.contract.webview.iContract.IWebViewCommonContract;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewPresenterImpl implements IWebViewCommonContract.Presenter {

    private IWebViewCommonContract.View webViewView;
    /**
     * Holds only the most recent request; each call to finishScoreExplanTask overwrites it, so
     * destory can cancel only the latest one.
     */
    private Disposable disposable;

    public WebViewPresenterImpl(IWebViewCommonContract.View webViewView) {
        this.webViewView = webViewView;
    }

    @Override
    public void finishScoreExplanTask() {
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", Common.uuid},
        });
        disposable = HttpUtil.get("/api/debei/finishScoreExplanTask",httpParams,new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String response) {
                carInfoDataDispose(response);
            }
        });

    }

    private void carInfoDataDispose(String response) {
        // The event is posted only from the success callback. A failed check or an exception posts
        // nothing.
        ResponseCheck.responseJSONObjectNet(response, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject object) {
                TaskBackInfo taskBackInfo = new TaskBackInfo(2, true, null);
                EventBus.getDefault().post(taskBackInfo);
            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void exception() {

            }
        });
    }

    @Override
    public void destory() {
        // The request is cancelled only while the view is still set, so a second destory call does
        // nothing.
        if (webViewView != null) {
            webViewView = null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
