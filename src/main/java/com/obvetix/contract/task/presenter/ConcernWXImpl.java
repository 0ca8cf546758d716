/*
 * Sends a validation code entered by the user to the server and reports the outcome to the
 * subscription view. reqConcernWXData rejects an empty code locally. Otherwise it shows the
 * dialog, posts uuid and code, and hands the reply to concernDataDispose. A confirmed code updates
 * the view, closes its activity and posts a TaskBackInfo on the default EventBus, and destory
 * drops the view and cancels the pending request.
 */
package com.obvetix.contract.task.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.obvetix.MuhedaApplication;
import com.obvetix.contract.task.iContract.IConcernWNContract;
import com.obvetix.contract.task.model.TaskBackInfo;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import cz.msebera.android.httpclient.util.TextUtils;

import engineer.jsp.log.ToastUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 关注过微信公众号
 */

public class ConcernWXImpl implements IConcernWNContract.Presenter{
    private IConcernWNContract.View mConcernWXView;
    private Disposable disposable;

    public ConcernWXImpl(IConcernWNContract.View concernWXView) {
        mConcernWXView = concernWXView;
    }

    @Override
    public void reqConcernWXData(String code) {
        // An empty or null code never reaches the server, and a toast is shown instead of the
        // dialog.
        if (TextUtils.isEmpty(code)){
            ToastUtil.show(MuhedaApplication.getContext(),"验证码不正确");
            return;
        }
        mConcernWXView.showProgressDialog();
        final HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid},
                        {"weChatValidateCode", code},
                });

        // Every outcome path hides the dialog with code 1, including a transport error.
        disposable = HttpUtil.post("/api/debei/subscription/weChatValidate.html",params, new SimpleCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                //请求成功
                concernDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                //请求失败
                mConcernWXView.hideProgressDialog(1);
            }
        });
    }
    private void concernDataDispose(String message) {
        ResponseCheck.responseJSONObjectNet(message, new IResponseResult<JSONObject>() {

            @Override
            public void success(JSONObject jsonObject) {
                //请求成功
                mConcernWXView.hideProgressDialog(1);
                mConcernWXView.resetView("验证成功！");
                mConcernWXView.finishActivity();
                // The event is posted only on success. A wrong code, an exception or a transport
                // error posts nothing.
                TaskBackInfo info = new TaskBackInfo(5, true,null);
                EventBus.getDefault().post(info);
            }

            @Override
            public void failed(String msg) {
                //查询失败
                mConcernWXView.hideProgressDialog(1);
                // The server's failure text is not used here, so the view always gets the same
                // fixed message.
                mConcernWXView.resetView("验证码不正确");
            }

            @Override
            public void exception() {
                //异常
                mConcernWXView.hideProgressDialog(1);
            }
        });
    }

    @Override
    public void destory() {
        // The guard on the view reference means repeated calls cancel the request only once.
        if (mConcernWXView != null){
            mConcernWXView = null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
