/*
 * Runs a WX login and a mobile number check. getLoginwxDrawData posts openId and type through the
 * xutils HttpUtil, reads "code", "message" and "success", stores the code in SPUtil and passes
 * code and message to the view. When success is "true" it continues into integrationDateDispose,
 * which stores the token and gives the parsed user to resetView. checkPhoneNum validates the input
 * and network, then asks the server through the EasyHttp-based HttpUtil and reports via
 * checkPhoneNumResult. Common.dismissLoadding runs on each of its paths.
 */
package droid.com.moduleme.contract.me.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.HttpParamsUtils;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.LoginWXContract;
import droid.com.moduleme.contract.me.model.MessageDtoEntity;
import droid.com.moduleme.muhedakit.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class LoginWxPresenterImpl implements LoginWXContract.LoginCapital{
    /**
     * Set to null by destory; only onError checks it before use.
     */
    private LoginWXContract.View messageCenterView ;

    public LoginWxPresenterImpl(LoginWXContract.View meIntegrationView) {
        this.messageCenterView = meIntegrationView;
    }
    @Override
    public void destory() {
        if (messageCenterView != null) {
            messageCenterView = null;
        }
    }

    @Override
    public void getLoginwxDrawData(String url,String openId,String type) {
        // No connectivity check precedes this request, unlike checkPhoneNum.
        messageCenterView.showProgressDialog();
        final RequestParams params = RequestParamsUtil.postMessageRequestParamsString(url,openId,type);
        HttpUtil.send(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // Hidden first, so the dialog closes even if the body fails to parse below.
                    messageCenterView.hideProgressDialog(1);
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    SPUtil.setString("code",code);
                    String message=Common.getJsonValue(object, "message");
                    String sucess = Common.getJsonValue(object, "success");
                    // Code and message are passed as a single row {code, message} of a
                    // two-dimensional array.
                    messageCenterView.getCode(new String[][]{{code, message}});

                    MessageDtoEntity messageDto = new MessageDtoEntity();
                    messageDto.setCode(code);
                    messageDto.setMessage(message);

                    // Only the exact text "true" continues to the token and user step; any other
                    // value, including absent, calls resultFalse.
                    if ("true".equals(sucess)){
                        integrationDateDispose(result);
                    }else {
                        messageCenterView.resultFalse();
                    }
                } catch (Exception e) {
                    // Any exception in the block above, including one from integrationDateDispose
                    // or a view call, ends in resultFalse when the view is still set.
                    e.printStackTrace();
                    if (messageCenterView != null) {
                        messageCenterView.resultFalse();
                    }
                    }
                }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                if (messageCenterView != null) {
                    messageCenterView.hideProgressDialog(1);
                }
                Log.e("tag",ex.getMessage());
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
     * Goes through ResponseResult.responseSuccessNet, not responseNet. "user" is read as text and
     * re-parsed, so it must hold JSON object text.
     */
    private void integrationDateDispose(String result) throws JSONException {
        ResponseResult.responseSuccessNet(result, new ResponseResult.IResponseRestult() {

            @Override
            public void successed(JSONObject jsonObject) {
                UserInfoEntity entity = new UserInfoEntity();
                try {
                    JSONObject user = new JSONObject(Common.getJsonValue(jsonObject , "user"));
                    // The same token value is written under two SPUtil keys and also into
                    // Constant.token.
                    SPUtil.setString("token", Common.getJsonValue(jsonObject , "token"));
                    SPUtil.setString("appToken", Common.getJsonValue(jsonObject , "token"));
                    Constant.token = Common.getJsonValue(jsonObject , "token");
                    // If any step throws, the view gets resultFalse instead of resetView. Any
                    // token already stored before the failure remains.
                    entity = new Gson().fromJson(user.toString(), UserInfoEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageCenterView.resultFalse();
                    return;
                }
                // Reached only when every step in the try succeeded.
                messageCenterView.resetView(entity);
            }

            @Override
            public void failed(String message) {
                messageCenterView.toastMessage(message);
            }
        });
    }

    @Override
    public void checkPhoneNum(String num) {
        // Empty or null input shows the phone_invalid string as a toast and sends no request.
        if (TextUtils.isEmpty(num)){
            Common.dismissLoadding();
            ShowToast.showShort(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.phone_invalid));
        }else {
            // Offline returns before any parameters are built, after dismissing the loading
            // indicator.
            if (!NetWorkUtils.isNetworkConnected(BaseApplication.getInstance())){
                Common.dismissLoadding();
                Common.toast(BaseApplication.getInstance(),"未检测到可用网络");
                return;
            }
            HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"mobile",num}});
            // The endpoint is formed by appending the path to Constant.LANDURL.
            com.example.muheda.module_basekit.util.net.HttpUtil.get(Constant.LANDURL+"/api/user/validateMobile", httpParams, new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    Common.dismissLoadding();
                }

                @Override
                public void onSuccess(String s) {
                    phoneDataDispose(s);
                    // The result is delivered to the view before the loading indicator is
                    // dismissed.
                    Common.dismissLoadding();
                }
            });
        }
    }

    /**
     * "code" must be readable as an int and "message" must be present, or the exception is printed
     * and the view gets nothing. Code 413 gives checkPhoneNumResult(1, ""), and any other code
     * gives (2, message). For example, {"code":200,"message":"m"} gives (2, "m").
     */
    private void phoneDataDispose(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            jsonObject.optJSONObject("data");
            if (413 == code) {
                messageCenterView.checkPhoneNumResult(1,"");
            } else {
                messageCenterView.checkPhoneNumResult(2,message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
