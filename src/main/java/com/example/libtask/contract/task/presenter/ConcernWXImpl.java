/*
 * Presenter that submits a WeChat validation code for the current uuid and reports the outcome to
 * the view. reqConcernWXData posts the code, and concernDataDispose routes the checked response.
 * Success resets the view with a success text, finishes the activity and posts TaskBackInfo type
 * 5. Failure resets the view with the incorrect-code text. Every network outcome hides the
 * progress dialog with code 1. destory() clears the view and cancels the stored request.
 */
package com.example.libtask.contract.task.presenter;

import android.text.TextUtils;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.util.HttpParamsUtils;
import com.example.libbase.util.ShowToast;
import com.example.libtask.R;
import com.example.libtask.contract.task.iContract.IConcernWNContract;
import com.example.muheda.module_basekit.BaseApplication;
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

public class ConcernWXImpl implements IConcernWNContract.Presenter {
    private IConcernWNContract.View mConcernWXView;
    private Disposable disposable;

    public ConcernWXImpl(IConcernWNContract.View mConcernWXView) {
        this.mConcernWXView = mConcernWXView;
    }

    @Override
    public void reqConcernWXData(String verificationCode) {
        // An empty code is rejected locally with the same incorrect-code text that a server
        // failure uses, so no request is made.
        if (TextUtils.isEmpty(verificationCode)){
            ShowToast.showShort(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.the_verification_code_is_incorrect));
        }else {
            mConcernWXView.showProgressDialog();

            HttpParams params = HttpParamsUtils.getCommonRequestParams(
                    new Object[][]{
                            {"uuid", Common.uuid},
                            {"weChatValidateCode", verificationCode},

                    });
            disposable = HttpUtil.post("/api/debei/subscription/weChatValidate.html", params, new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    concernDataDispose(response);
                }

                @Override
                public void onError(ApiException e) {
                    // Network errors hide the dialog with code 1 here, not 4, and show no message.
                    mConcernWXView.hideProgressDialog(1);
                }
            });
        }

    }

    private void concernDataDispose(String response) {
        ResponseCheck.responseJSONObjectNet(response, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mConcernWXView.hideProgressDialog(1);
                mConcernWXView.resetView(BaseApplication.getContext().getString(R.string.successful_authentication));
                mConcernWXView.finishActivity();

                //通知成功
                TaskBackInfo taskBackInfo = new TaskBackInfo(5, true, null);
                // TaskPresenterImpl receives this on the main thread and marks the task of type 5
                // finished. The post comes after finishActivity(), so it does not depend on this
                // screen staying open.
                EventBus.getDefault().post(taskBackInfo);
            }

            @Override
            public void failed(String msg) {
                mConcernWXView.hideProgressDialog(1);
                // The server's msg is ignored; the user always sees the fixed incorrect-code text.
                mConcernWXView.resetView(BaseApplication.getContext().getString(R.string.the_verification_code_is_incorrect));
            }

            @Override
            public void exception() {
                mConcernWXView.hideProgressDialog(1);
            }
        });
    }

    @Override
    public void destory() {
        if (mConcernWXView != null) {
            mConcernWXView = null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
