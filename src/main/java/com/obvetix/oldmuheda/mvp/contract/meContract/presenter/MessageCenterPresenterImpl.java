package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import android.util.Log;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.MessageCenterContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageCenterDto;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 消息中心Presenter层
 */
public class MessageCenterPresenterImpl implements MessageCenterContract.MessageCenterCapital  {
    private MessageCenterContract.View messageCenterView;

    // 获取 Presenter类的控制权
    public MessageCenterPresenterImpl(MessageCenterContract.View data) {
        this.messageCenterView = data;
    }

    @Override
    public void destory() {
        if (messageCenterView != null)
            messageCenterView = null;
    }

    /**
     * Dialog close codes used here: 1 when data was shown, 2 on request error, server failure or a
     * null result, and 4 when offline.
     */
    @Override
    public void getPropertyCapitalData(String url, String uuid) {
        messageCenterView.showProgressDialog();
        // Params are built and the dialog shown before the network check. When offline, the dialog
        // closes with code 4.
        RequestParams params = RequestParamsUtil.postProperDetailRequestParams(url, uuid);
        if (NetWorkUtils.isNetworkConnected(MuhedaApplication.getInstance().getContext())) {
            // This call passes the application itself as the context, where the other calls pass
            // getContext().
            HttpUtil.sendGet(MuhedaApplication.getInstance(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        integrationDateDispose(result);
                        // The result is logged only after parsing returns. An exception skips the
                        // log and is dropped.
                        Log.d("--unread--", result);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    messageCenterView.hideProgressDialog(2);
                    Log.d("--unread-false-", ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            messageCenterView.hideProgressDialog(4);
        }
    }

    @Override
    public void getPropertyDrawData(String url, String uuid) {
        messageCenterView.showProgressDialog();
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{{"uuid", uuid}});
        Log.d("-parama--", params.toString());
        // No network check is made before this request.
        HttpUtil.sendGet(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The dialog closes with code 1 before the body is read, even when the reply
                    // turns out to be a failure.
                    messageCenterView.hideProgressDialog(1);
                    integrationDateDisposez(result);
                    Log.d("--readAll--", result);
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                messageCenterView.hideProgressDialog(2);
                Log.d("--readAll-false-", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 未读消息返回结果解析
     *
     * @param result
     * @throws JSONException
     */
    private void integrationDateDispose(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                MessageCenterDto PropertyChangeDto = new Gson().fromJson(jsonObject.toString(), MessageCenterDto.class);
                // resetView is called even when Gson returns null. The close code is picked
                // afterwards.
                messageCenterView.resetView(PropertyChangeDto);
                if (PropertyChangeDto == null) {
                    messageCenterView.hideProgressDialog(2);
                } else {
                    messageCenterView.hideProgressDialog(1);
                }
            }

            @Override
            public void failed(String message) {
                messageCenterView.hideProgressDialog(2);
                messageCenterView.toastMessage(message);
            }
        });
    }

    /**
     * 全部已读返回结果解析
     *
     * @param result
     * @throws JSONException
     */
    private void integrationDateDisposez(String result) throws JSONException {
        // This reply is read directly rather than through ResponseResult. Only code "200" triggers
        // drawchange(200). Any other code shows the server message.
        JSONObject jsonObject = new JSONObject(result);
        String code = Common.getJsonValue(jsonObject, "code");
        String message = Common.getJsonValue(jsonObject, "message");
        if ("200".equals(code)) {
            messageCenterView.drawchange(200);
        } else {
            messageCenterView.toastMessage(message);
        }
    }

}
