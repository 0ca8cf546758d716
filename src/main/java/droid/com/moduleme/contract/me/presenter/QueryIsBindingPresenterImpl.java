/*
 * Asks the server whether the user is bound and hands the answer to an
 * IQueryIsBindingContract.View. queryUserIsBinding sends a GET with uuid through the xUtils-based
 * HttpUtil without a connectivity check, and integrationDateDispose uses
 * ResponseResult.responseNet to map a success onto QueryIsBindingDto for drawchange or to toast a
 * failure message. destory only clears the view reference.
 */
package droid.com.moduleme.contract.me.presenter;

import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.google.gson.Gson;

import droid.com.moduleme.contract.me.iContract.IQueryIsBindingContract;
import droid.com.moduleme.contract.me.model.QueryIsBindingDto;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class QueryIsBindingPresenterImpl implements IQueryIsBindingContract.Presenter {
    private IQueryIsBindingContract.View mQueryIsBindingView;

    public QueryIsBindingPresenterImpl(IQueryIsBindingContract.View mQueryIsBindingView) {
        this.mQueryIsBindingView = mQueryIsBindingView;
    }

    @Override
    public void queryUserIsBinding(String url, String uuid) {

        // No dialog is shown in this method, yet both the success and error paths call
        // hideProgressDialog(1).
        RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{
                {"uuid", uuid}
        });
        HttpUtil.sendGet(BaseApplication.getContext(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Hides with 1 before parsing; a JSONException is then only printed, with no
                    // further view call.
                    mQueryIsBindingView.hideProgressDialog(1);
                    integrationDateDispose(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mQueryIsBindingView != null) {
                    mQueryIsBindingView.hideProgressDialog(1);
                    // A transport error is reported by toasting the exception's message after
                    // hiding with 1.
                    mQueryIsBindingView.toastMessage(ex.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void integrationDateDispose(String result) throws JSONException {

        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                QueryIsBindingDto queryDto = new Gson().fromJson(jsonObject.toString(), QueryIsBindingDto.class);
                mQueryIsBindingView.drawchange(queryDto);

            }

            // A server-side failure only toasts; the dialog was already hidden in onSuccess.
            @Override
            public void failed(String message) {
                mQueryIsBindingView.toastMessage(message);

            }


        });
    }




    @Override
    public void destory() {
        // The request in flight is not cancelled; onError checks for null, but onSuccess does not.
        mQueryIsBindingView = null;
    }
}
