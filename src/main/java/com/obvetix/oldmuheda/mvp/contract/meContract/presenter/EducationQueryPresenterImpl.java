/*
 * Fetches one user's education record and hands it to a view as an EducationQueryDto.
 * getEducationData checks connectivity, shows a progress dialog and sends a GET request; on
 * success it checks the view, closes the dialog and passes the body to educationQueryDispose. That
 * method lets ResponseResult choose the success or failure path and uses Gson to map the data
 * object. destory clears the view, so callbacks that arrive later return early.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.presenter;

import android.util.Log;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MuhedaApplication;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IEducationQueryContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.EducationQueryDto;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.RequestParamsUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class EducationQueryPresenterImpl implements IEducationQueryContract.Presenter {


    /**
     * Cleared by destory; the request callbacks test it for null before each use.
     */
    private IEducationQueryContract.View mEducationQueryView;

    public EducationQueryPresenterImpl(IEducationQueryContract.View data){
        this.mEducationQueryView=data;
    }

    @Override
    public void destory() {
        mEducationQueryView=null;
    }

    @Override
    public void getEducationData(String url, String userId) {

        if (NetWorkUtils.isNetworkConnected(MuhedaApplication.getInstance().getContext())) {
            mEducationQueryView.showProgressDialog();

            // The request is built by getIntegrationRequestParams from the url and the userId.
            RequestParams params = RequestParamsUtil.getIntegrationRequestParams(url, userId);
            Log.d("---result--param", params.toString());
            HttpUtil.sendGet(MuhedaApplication.getInstance().getContext(), params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // Guards against a reply that arrives after destory has cleared the view.
                    if (mEducationQueryView == null) {
                        return;
                    }
                    mEducationQueryView.hideProgressDialog(1);
                    Log.d("---result", result);

                    try {
                        // A JSONException here is only printed; the dialog is already closed and
                        // the view gets neither resetView nor a message.
                        educationQueryDispose(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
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
        }else {
            // Offline: nothing is sent and no dialog is shown.
            mEducationQueryView.isNetWorkConnect();
        }
    }

    /**
     * Json解析
     * @param result
     */
    public void educationQueryDispose(String result) throws JSONException {
        // On success ResponseResult passes the data object; on failure it passes a message for the
        // view to show.
        ResponseResult.responseNet(result, new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject jsonObject) {
                EducationQueryDto educationQueryDto;
                // The object is turned back into a string so Gson can map its fields by name onto
                // EducationQueryDto.
                educationQueryDto = new Gson().fromJson(jsonObject.toString(), EducationQueryDto.class);
                mEducationQueryView.resetView(educationQueryDto);
            }

            @Override
            public void failed(String message) {
                mEducationQueryView.toastMessage(message);
            }
        });
    }

}
