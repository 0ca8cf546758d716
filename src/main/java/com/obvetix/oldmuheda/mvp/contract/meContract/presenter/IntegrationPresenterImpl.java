/*
 * Loads a user's IntegrationDto from the server and tells the view how the load ended through
 * hideProgressDialog codes. getIntegrationData shows the dialog before it checks connectivity,
 * then either closes it with code 4 when offline or sends a GET request. integrationDateDispose
 * parses the reply through ResponseResult and Gson. Code 1 means a non-null object was parsed and
 * handed to resetView; code 2 covers network errors, exceptions, a null Gson result and
 * server-reported failures. destory clears the view reference.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IIntegrationContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.IntegrationDto;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 积分详情Presenter层
 */
public class IntegrationPresenterImpl implements IIntegrationContract.Presenter {
    private IIntegrationContract.View meIntegrationView;

    public IntegrationPresenterImpl(IIntegrationContract.View data) {
        this.meIntegrationView = data;
    }

    @Override
    public void getIntegrationData(String url, String userId) {
        // Shown before the connectivity check, so the offline branch must close it, which it does
        // with code 4.
        meIntegrationView.showProgressDialog();
        if (NetWorkUtils.isNetworkConnected(MuhedaApplication.getInstance().getContext())) {
            RequestParams params = RequestParamsUtil.getIntegrationRequestParams(url, userId);
            HttpUtil.sendGet(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Any exception from parsing closes the dialog with code 2.
                        integrationDateDispose(result);
                    } catch (Exception e) {
                        meIntegrationView.hideProgressDialog(2);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error ends with code 2 and no message for the user.
                    meIntegrationView.hideProgressDialog(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            meIntegrationView.hideProgressDialog(4);
        }

    }

    /**
     * 积分web返回结果解析
     *
     * @param result
     * @throws JSONException
     */
    private void integrationDateDispose(String result) throws JSONException {
        // A JSONException thrown here reaches the catch in onSuccess, which closes the dialog with
        // code 2.
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                IntegrationDto bankCardEntity;
                bankCardEntity = new Gson().fromJson(jsonObject.toString(), IntegrationDto.class);
                // resetView runs before the null check, so the view may receive null and then code
                // 2.
                meIntegrationView.resetView(bankCardEntity);
                if (bankCardEntity != null) {
                    meIntegrationView.hideProgressDialog(1);
                } else {
                    meIntegrationView.hideProgressDialog(2);
                }
            }

            @Override
            public void failed(String message) {
                // The dialog is closed with code 2 before the server message is shown.
                meIntegrationView.hideProgressDialog(2);
                meIntegrationView.toastMessage(message);
            }
        });
    }

    @Override
    public void destory() {
        if (meIntegrationView != null)
            meIntegrationView = null;
    }
}
