/*
 * Fetches the personal message summary for an IMessageMeContract.View. Only getIsSignMyMessageData
 * sends a request: a GET with uuid whose body AssetJsDataDispose passes through
 * ResponseCheck.responseJSONObjectNet and maps onto a MeMessageDto for resetView. The outcomes end
 * with status 1 on success, 2 plus a toast on a server failure, and 4 on a response exception or a
 * transport error. destory drops the view and cancels the stored request through
 * EasyHttp.cancelSubscription.
 */
package droid.com.moduleme.contract.me.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import droid.com.moduleme.contract.me.iContract.IMessageMeContract;
import droid.com.moduleme.contract.me.model.MeMessageDto;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagePresenterImpl implements IMessageMeContract.Presenter {
    private IMessageMeContract.View mMyAssetView;
    /**
     * Holds only the most recent request; a second call overwrites it, so destory cancels just
     * that one.
     */
    private Disposable disposable;

    public MyMessagePresenterImpl(IMessageMeContract.View editBankCardDetailContractView) {
        this.mMyAssetView = editBankCardDetailContractView;

    }



    @Override
    public void getMyMessageData(String url, String uuid, String pageNo) {


    }

    @Override
    public void getIsSignMyMessageData(String url, String uuid) {
        mMyAssetView.showProgressDialog();
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid}
        });
        // onError logs and closes the dialog.
        disposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Logger.d(result);
                    // A JSONException is only printed, and this path makes no hide call.
                    AssetJsDataDispose(result);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });

    }

    @Override
    public void getReadNotice(String url, String uuid, String rowkey) {

    }

    @Override
    public void getDelReadNotice(String url, String uuid, String rowkey) {

    }

    @Override
    public void getReadAll(String url, String uuid) {

    }


    /**
     * Calls the view unchecked, so it relies on destory having cancelled the request before the
     * view is cleared.
     */
    public void AssetJsDataDispose(String result) throws JSONException {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // The dialog is hidden with 1 before mapping, then resetView receives the mapped
                // DTO.
                mMyAssetView.hideProgressDialog(1);
                MeMessageDto mHomePageDto = new Gson().fromJson(jsonObject.toString(), MeMessageDto.class);
                mMyAssetView.resetView(mHomePageDto);
            }

            @Override
            public void failed(String message) {
                mMyAssetView.hideProgressDialog(2);
                mMyAssetView.toastMessage(message);
            }

            @Override
            public void exception() {
                mMyAssetView.hideProgressDialog(4);
            }
        });
    }

    @Override
    public void destory() {
        if (mMyAssetView != null) {
            mMyAssetView = null;
        }
        // Runs after the view is cleared and cancels only the Disposable stored last.
        EasyHttp.cancelSubscription(disposable);
    }
}
