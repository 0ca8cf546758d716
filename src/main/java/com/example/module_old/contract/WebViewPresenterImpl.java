/*
 * Sends a GET request carrying the common parameters plus the shared uuid, and hands a successful
 * reply body to ResponseCheck. When that check reports success, a TaskBackInfo(2, true, null) is
 * posted on the default EventBus and a bury event is then recorded. The error, failed and
 * exception branches do nothing, so those outcomes give no signal to the view. destory drops the
 * view and cancels the latest request's subscription.
 */
package com.example.module_old.contract;

import android.content.Context;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.HttpParamsUtils;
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

public class WebViewPresenterImpl implements IWebViewCommonContract.Presenter{
    private IWebViewCommonContract.View webViewView;
    /**
     * Holds the subscription of the most recent request; each new call overwrites it, so destory
     * can cancel only the latest one.
     */
    private Disposable disposable;

    public WebViewPresenterImpl(IWebViewCommonContract.View webViewView){
        this.webViewView = webViewView;
    }

    @Override
    public void finishScoreExplanTask(final Context context) {
        // Builds the parameters from a single key pair, reading uuid from Common when the call is
        // made, not when the presenter is built.
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"uuid", Common.uuid}});
        disposable = HttpUtil.get("/api/debei/finishScoreExplanTask", httpParams, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                carInfoDataDispose(context, s);
            }
        });
    }

    private void carInfoDataDispose(final Context context , String s){
        ResponseCheck.responseJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // The event goes to every current EventBus subscriber for TaskBackInfo, and it is
                // posted before the bury call runs.
                TaskBackInfo backInfo = new TaskBackInfo(2 , true , null);
                EventBus.getDefault().post(backInfo);

                explainSuccess(context);
            }

            @Override
            public void failed(String s) {
            }

            @Override
            public void exception() {
            }
        });
    }

    private void explainSuccess(Context context){
        BuryUtil.bury("explore_Novice_explain_Success");
    }

    @Override
    public void destory() {
        // Because the view is cleared inside this check, a second destory call does nothing and
        // cancelSubscription runs at most once.
        if(webViewView != null){
            webViewView = null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
