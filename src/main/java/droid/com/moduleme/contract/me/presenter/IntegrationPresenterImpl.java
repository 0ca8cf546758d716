/*
 * Loads a user's integration data into an IntegrationDto for a view. The progress dialog is shown
 * before the connectivity check. Every outcome ends in hideProgressDialog with a status number: 1
 * after a non-null parse; 2 on request error, failed response, null result or caught exception; 4
 * when offline. Success also hands the parsed object, possibly null, to resetView. destory clears
 * the view, and the request callbacks return early or skip the view once it is null.
 */
package droid.com.moduleme.contract.me.presenter;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.google.gson.Gson;

import droid.com.moduleme.contract.me.iContract.IIntegrationContract;
import droid.com.moduleme.contract.me.model.IntegrationDto;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class IntegrationPresenterImpl implements IIntegrationContract.Presenter {

    private IIntegrationContract.View meIntegrationView;

    public IntegrationPresenterImpl(IIntegrationContract.View meIntegrationView) {
        this.meIntegrationView = meIntegrationView;
    }

    @Override
    public void getIntegrationData(String url,String userId) {
        // Shown even when offline, so the else branch must close it with status 4.
        meIntegrationView.showProgressDialog();
        if (NetWorkUtils.isNetworkConnected(BaseApplication.getInstance().getContext())) {
            RequestParams params = RequestParamsUtil.getIntegrationRequestParams(url,userId);
            HttpUtil.sendGet(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (meIntegrationView == null) {
                        return;
                    }
                    // Any exception that propagates out of integrationDateDispose becomes status
                    // 2, so the dialog is closed.
                    try {
                        integrationDateDispose(result);
                    } catch (Exception e) {
                        meIntegrationView.hideProgressDialog(2);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (meIntegrationView != null) {
                        meIntegrationView.hideProgressDialog(2);
                    }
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

    private void integrationDateDispose(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {

            @Override
            public void successed(JSONObject jsonObject) {
                IntegrationDto integrationDto = new Gson().fromJson(jsonObject.toString(), IntegrationDto.class);
                // resetView is called before the null check, so the view can receive null,
                // followed by status 2.
                meIntegrationView.resetView(integrationDto);
                if (integrationDto != null) {
                    meIntegrationView.hideProgressDialog(1);
                } else {
                    meIntegrationView.hideProgressDialog(2);
                }
            }

            @Override
            public void failed(String message) {
                // Closes the dialog with status 2 before the server message is toasted.
                meIntegrationView.hideProgressDialog(2);
                meIntegrationView.toastMessage(message);
            }
        });
    }

    /**
     * Only drops the view reference; no request handle is kept here to cancel.
     */
    @Override
    public void destory() {
        if (meIntegrationView != null) {
            meIntegrationView = null;
        }
    }
}
