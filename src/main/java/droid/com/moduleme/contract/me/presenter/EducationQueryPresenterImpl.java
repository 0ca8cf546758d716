/*
 * Loads a user's education record for a query view. getEducationData checks connectivity, shows a
 * progress dialog and sends a GET with the url and userId. On success it hides the dialog and
 * passes the body to educationQueryDispose. That method lets ResponseResult.responseNet split
 * success from failure and maps the success object with Gson into an EducationQueryDto for
 * resetView. destory clears the view, and both network callbacks return early once it is null.
 */
package droid.com.moduleme.contract.me.presenter;

import android.util.Log;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.google.gson.Gson;

import droid.com.moduleme.contract.me.iContract.IEducationQueryContract;
import droid.com.moduleme.contract.me.model.EducationQueryDto;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class EducationQueryPresenterImpl implements IEducationQueryContract.Presenter {

    private IEducationQueryContract.View mEducationQueryView;

    public EducationQueryPresenterImpl(IEducationQueryContract.View mEducationQueryView) {
        this.mEducationQueryView = mEducationQueryView;
    }

    @Override
    public void destory() {
        mEducationQueryView = null;
    }

    @Override
    public void getEducationData(String url, String userId) {
        if (NetWorkUtils.isNetworkConnected(BaseApplication.getInstance().getContext())) {
            mEducationQueryView.showProgressDialog();
            // Uses the same parameter builder as the integration request, passing url and userId.
            RequestParams params = RequestParamsUtil.getIntegrationRequestParams(url,userId);
            Log.d("---result--param", params.toString());
            HttpUtil.sendGet(BaseApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mEducationQueryView == null) {
                        return;
                    }
                    // Closed before parsing, so a malformed body still leaves no dialog open.
                    mEducationQueryView.hideProgressDialog(1);
                    Log.d("---result", result);
                    try {
                        // A JSONException raised while handling the body reaches the user as a
                        // toast of its message.
                        educationQueryDispose(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mEducationQueryView.toastMessage(e.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("---result-error", ex.toString());
                    if (mEducationQueryView == null) {
                        return;
                    }
                    mEducationQueryView.hideProgressDialog(1);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Offline: no dialog is shown and no request is sent.
            mEducationQueryView.isNetWorkConnect();
        }
    }

    /**
     * Its callbacks use the view without a null check. The method is reached only from onSuccess,
     * after that check.
     */
    public void educationQueryDispose(String result) throws JSONException {
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {

            @Override
            public void successed(JSONObject jsonObject) {
                // The whole success object is re-serialised and mapped onto EducationQueryDto by
                // field name.
                EducationQueryDto educationQueryDto = new Gson().fromJson(jsonObject.toString(), EducationQueryDto.class);
                mEducationQueryView.resetView(educationQueryDto);
            }

            @Override
            public void failed(String message) {
                mEducationQueryView.toastMessage(message);
            }
        });
    }
}
