/*
 * Reports completion of a task to the server and, on a successful reply, notifies the rest of the
 * app and records an analytics event. finishScoreExplanTask sends Common.uuid by GET.
 * carInfoDataDispose checks the reply with ResponseCheck; on success it posts a TaskBackInfo on
 * the default EventBus and then calls explainSuccess. Transport errors and failed or exceptional
 * replies are ignored, and destory is the only code shown that touches the view held here.
 */
package com.example.muheda.module_home.contract.home.presenter;

import android.content.Context;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.IWebViewCommonContract;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewPresenterImpl implements IWebViewCommonContract.Presenter {

    private Disposable disposable;
    private IWebViewCommonContract.View webViewView;

    public WebViewPresenterImpl(IWebViewCommonContract.View waitingView) {
        webViewView = waitingView;
    }

    @Override
    public void finishScoreExplanTask(Context context) {
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", Common.uuid}
        });
        // Common.uuid is read when the request is built, so the value at call time is the one
        // sent.
        disposable = HttpUtil.get("/api/debei/finishScoreExplanTask", httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                carInfoDataDispose(context, s);

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    private void carInfoDataDispose(Context context, String data) {
        ResponseCheck.responseJSONObjectNet(data, new IResponseResult<JSONObject>() {

            @Override
            public void success(JSONObject result) {
                TaskBackInfo taskBackInfo = new TaskBackInfo(2, true, null);
                // Posted before the bury call, so subscribers receive the task result even if
                // recording the event fails.
                EventBus.getDefault().post(taskBackInfo);
                explainSuccess(context);
            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void exception() {
            }
        });
    }

    private void explainSuccess(Context mContext) {
        // Records the fixed event name through BuryUtil each time the server accepts the task.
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
