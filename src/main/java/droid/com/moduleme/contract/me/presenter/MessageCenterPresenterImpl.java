/*
 * Loads message-center data and marks messages read through the xUtils-based HttpUtil, reporting
 * to a MessageCenterContract.View. getPropertyCapitalData checks connectivity, sends a GET and
 * hands the body to integrationDateDispose, which unwraps it with ResponseResult.responseNet, maps
 * it onto a MessageCenterDto with Gson and passes it to resetView. getPropertyDrawData sends a GET
 * carrying only uuid and hands the body to integrationDateDisposez, which reads the code and
 * message fields itself and calls drawchange(200) or toasts the message. Both requests show the
 * progress dialog first and then hide it with status 1, 2 or 4 depending on the outcome. destory
 * only drops the view reference.
 */
package droid.com.moduleme.contract.me.presenter;

import android.util.Log;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.example.muheda.module_basekit.util.Common;
import com.google.gson.Gson;

import droid.com.moduleme.contract.me.iContract.MessageCenterContract;
import droid.com.moduleme.contract.me.model.MessageCenterDto;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class MessageCenterPresenterImpl implements MessageCenterContract.MessageCenterCapital{

    /**
     * Receives dialog, data and toast calls; set once in the constructor and set to null by
     * destory.
     */
    private MessageCenterContract.View messageCenterView;

    public MessageCenterPresenterImpl(MessageCenterContract.View meIntegrationView) {
        this.messageCenterView = meIntegrationView;
    }

    @Override
    public void getPropertyCapitalData(String url, String uuid) {
        // The dialog is shown before the connectivity check, so the offline branch below must hide
        // it again.
        messageCenterView.showProgressDialog();
        // The parameters are built before the connectivity check, so they are created even when no
        // request is sent.
        RequestParams params = RequestParamsUtil.postProperDetailRequestParams(url, uuid);
        if (NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
            HttpUtil.sendGet(BaseApplication.getInstance(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Any exception from parsing or from the view is caught and closes the dialog
                        // with 2. The log line runs only if parsing returned normally.
                        integrationDateDispose(result);
                        Log.d("--unread--",result);
                    } catch (Exception e) {
                        if (messageCenterView != null) {
                            messageCenterView.hideProgressDialog(2);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (messageCenterView != null) {
                        messageCenterView.hideProgressDialog(2);
                    }
                    Log.d("--unread-false-",ex.toString());

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Offline: no request is sent and the dialog is hidden with status 4.
            messageCenterView.hideProgressDialog(4);
        }

    }

    @Override
    public void getPropertyDrawData(String url, String uuid) {
        messageCenterView.showProgressDialog();
        // Unlike getPropertyCapitalData, this carries a single uuid pair built by
        // getCommonRequestParams and is sent without a connectivity check.
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url,new Object[][]{{"uuid", uuid}});
        Log.d("-parama--",params.toString());
        HttpUtil.sendGet(BaseApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The dialog is hidden with 1 before parsing; if parsing or the view then
                    // throws, the catch hides it again with 2, so the view can receive two hide
                    // calls for one response.
                    messageCenterView.hideProgressDialog(1);
                    integrationDateDisposez(result);
                    Log.d("--readAll--",result);
                } catch (Exception e) {
                    if (messageCenterView != null) {
                        messageCenterView.hideProgressDialog(2);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (messageCenterView != null) {
                    messageCenterView.hideProgressDialog(2);
                }
                Log.d("--readAll-false-",ex.toString());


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
     * ResponseResult.responseNet decides from the raw body whether successed or failed runs. On
     * success the inner JSONObject is re-serialised and mapped onto MessageCenterDto; resetView is
     * called before the null check, so it can receive null, and that case hides with 2 instead of
     * 1.
     */
    private void integrationDateDispose(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                MessageCenterDto PropertyChangeDto = new Gson().fromJson(jsonObject.toString(), MessageCenterDto.class);
                messageCenterView.resetView(PropertyChangeDto);
                if (PropertyChangeDto == null) {
                    messageCenterView.hideProgressDialog(2);
                } else {
                    messageCenterView.hideProgressDialog(1);
                }

            }
            @Override
            public void failed(String message) {
                // Hides with 2 first, then toasts the server's message.
                messageCenterView.hideProgressDialog(2);
                messageCenterView.toastMessage(message);
            }
        });
    }

    /**
     * Bypasses ResponseResult: code is read as a string and compared with "200". For example, a
     * body with code 200 calls drawchange(200) and no toast, while code 500 toasts its message
     * field. This method makes no hide call; onSuccess has already hidden the dialog with 1.
     */
    private void integrationDateDisposez(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        String code = Common.getJsonValue(object, "code");
        String message = Common.getJsonValue(object, "message");
        if("200".equals(code)){
            messageCenterView.drawchange(200);
        }else {
            messageCenterView.toastMessage(message);
        }

    }


    @Override
    public void destory() {
        // The pending request is not cancelled here, so later callbacks still run and only their
        // null checks skip the view.
        if (messageCenterView != null) {
            messageCenterView = null;
        }
    }
}
