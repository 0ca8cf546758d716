/*
 * Posts an openId and a type to a login endpoint and turns the reply into a UserInfoEntity for the
 * view. getLoginwxDrawData shows a dialog, sends the request and closes the dialog on any reply.
 * It then stores the reply's code through SPUtil under "code" and passes the code and message to
 * the view. When "success" is "true", integrationDateDispose stores the token under "token" and
 * maps the "user" object with Gson. A reply with any other "success" value, or an exception in
 * onSuccess, calls resultFalse, while a failure reported by ResponseResult shows its message
 * instead.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.LoginWXContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageDto;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ResponseResult;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 微信登录Presenter层
 */
public class LoginWxPresenterImpl implements LoginWXContract.LoginCapital  {
    /**
     * Cleared by destory; only the catch in onSuccess checks it for null.
     */
    private LoginWXContract.View messageCenterView;

    // 获取 Presenter类的控制权
    public LoginWxPresenterImpl(LoginWXContract.View data) {
        this.messageCenterView = data;
    }

    @Override
    public void destory() {
        if (messageCenterView != null)
            messageCenterView = null;
    }

    @Override
    public void getLoginwxDrawData(String url, String openId,String type) {
        messageCenterView.showProgressDialog();
        RequestParams params = RequestParamsUtil.postMessageRequestParamsString(url, openId,type);
        HttpUtil.send(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("-result-login--", result);
                try {
                    // Closed first, so the dialog is gone even when parsing below throws.
                    messageCenterView.hideProgressDialog(1);
                    JSONObject object=new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    // Saved before "success" is checked, so the code is stored for failed logins
                    // too.
                    SPUtil.setString("code",code);
                    String msg = Common.getJsonValue(object, "message");
                    String success = Common.getJsonValue(object, "success");
                    // The view receives a one-row array holding {code, msg}.
                    messageCenterView.getCode(new String[][]{{code,msg}});

                    MessageDto messageDto = new MessageDto();
                    messageDto.setCode(code);
                    messageDto.setMessage(msg);
                    // "success" is compared as the string "true", so a missing value or any other
                    // text takes the failure branch.
                    if("true".equals(success)){
                       integrationDateDispose(result);
                    }else{
                        messageCenterView.resultFalse();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (messageCenterView != null) {
                        messageCenterView.resultFalse();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is closed and the error logged; the view gets no resultFalse call on
                // this path.
                messageCenterView.hideProgressDialog(1);
                Log.e("tag", ex.getMessage());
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
     * 登录返回结果解析
     *
     * @param result
     * @throws JSONException
     */
    private void integrationDateDispose(String result) throws JSONException {
        // The success path receives the data object; the failure path only shows the server
        // message.
        ResponseResult.responseSuccessNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                try {
                    // "user" is read as a string and parsed again. If that throws, the token line
                    // below is skipped and the login is reported as failed.
                    JSONObject jsonUser = new JSONObject(Common.getJsonValue(jsonObject, "user"));
                    // The token is saved before the user is mapped, so it is stored even when Gson
                    // mapping returns an empty result.
                    String token = Common.getJsonValue(jsonObject,"token");
                    SPUtil.setString("token",token);
                    userInfoEntity = new Gson().fromJson(jsonUser.toString(), UserInfoEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageCenterView.resultFalse();
                    return;
                }

                // This is called only when the user was parsed.
                messageCenterView.resetView(userInfoEntity);
            }

            @Override
            public void failed(String message) {
                messageCenterView.toastMessage(message);
            }
        });
    }
}
