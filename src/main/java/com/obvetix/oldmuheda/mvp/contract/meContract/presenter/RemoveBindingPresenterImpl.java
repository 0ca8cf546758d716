/*
 * Sends two account-binding requests for one view and reports each result as a MessageDto.
 * removeUserBinding sends uuid and type, and its response goes to drawchange. getLoginwxDrawData
 * shows the progress dialog, builds parameters from the picture, name, sex, type and openid
 * arguments, and sends its response to lohinmessage. Both read only the code and message fields
 * with Common.getJsonValue rather than mapping the whole body. destory clears the shared view
 * reference; of the success callbacks, only the one in removeUserBinding checks it for null.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import android.util.Log;

import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IRemoveBindingContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageDto;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 *    解除绑定
 */
public class RemoveBindingPresenterImpl implements IRemoveBindingContract.Presenter  {
    private IRemoveBindingContract.View mRemoveBindingView;

    public RemoveBindingPresenterImpl(IRemoveBindingContract.View mRemoveBindingView) {
        this.mRemoveBindingView = mRemoveBindingView;
    }

    @Override
    public void removeUserBinding(String url, String uuid, String type) {
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{
                {"uuid", uuid},
                {"type", type}
        });
        HttpUtil.send(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result",s);
                // The body is logged before this check, so it is logged even after destory has
                // cleared the view.
                if (mRemoveBindingView == null) {
                    return;
                }
                // Closed before parsing, so a malformed body still leaves the dialog closed.
                mRemoveBindingView.hideProgressDialog(1);
                try {
                    JSONObject jsonObject  = new JSONObject(s);
                    String code = Common.getJsonValue(jsonObject,"code");
                    String message=Common.getJsonValue(jsonObject,"message");
                    // Only code and message reach the view, which decides on the result by
                    // comparing the code; for example, the account screen treats "200" as
                    // unlinked.
                    MessageDto messageDto=new MessageDto();
                    messageDto.setCode(code);
                    messageDto.setMessage(message);
                    mRemoveBindingView.drawchange(messageDto);
                    Log.e("message+",message);
                } catch (JSONException e) {
                    // An unparsable body is only logged, and drawchange is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void getLoginwxDrawData(String url, String uuid, String wechatPic, String wxuserName, String wxsex, String type, String openid) {
        mRemoveBindingView.showProgressDialog();
        // The picture argument is joined to "", so a null picture is sent as the text "null"
        // rather than as a null value.
        RequestParams param = RequestParamsUtil.postLoginRequestParamsString(url, uuid,"" + wechatPic, wxuserName, wxsex, type, openid);
        Log.e("parame","seur:"+url+"opid:"+openid+"sex:"+wxsex+"username"+wxuserName+"pic:"+wechatPic+"type:"+type);
        Log.d("--params--", param.toString());
        HttpUtil.send(MuhedaApplication.getInstance().getContext(), param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("---result-", s);
                // Any exception thrown in this block is swallowed by the empty catch, so for a bad
                // body lohinmessage is simply not called.
                try {
                    mRemoveBindingView.hideProgressDialog(1);
                    JSONObject jsonObject  = new JSONObject(s);
                    String code = Common.getJsonValue(jsonObject,"code");
                    String message=Common.getJsonValue(jsonObject,"message");
                    MessageDto messageDto=new MessageDto();
                    messageDto.setCode(code);
                    messageDto.setMessage(message);
                    mRemoveBindingView.lohinmessage(messageDto);
                    Log.e("message",message);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error only the dialog is closed; the view receives no message.
                mRemoveBindingView.hideProgressDialog(1);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void destory() {
        mRemoveBindingView = null;
    }
}
