/*
 * Drives the points-exchange screen: getIntegrationChange loads the user's scores and exchangeable
 * items with a GET, and getExchangeProject submits one exchange with a POST. Each request keeps
 * its own Disposable, so destory can cancel both after dropping the view. Responses go through
 * ResponseCheck, whose success, failed and exception callbacks each decide what the view sees.
 */
package com.obvetix.contract.home.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.obvetix.contract.home.iContract.IExchangeContract;
import com.obvetix.contract.home.model.ExchangeDto;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class ExchangePresenterImpl implements IExchangeContract.Presenter {

    private IExchangeContract.View mExchangeView;
    /**
     * The subscription of the latest list load; a repeated call overwrites it.
     */
    private Disposable dispoable;
    private Disposable exchangeDisposable;

    public ExchangePresenterImpl(IExchangeContract.View mExchangeView) {
        this.mExchangeView=mExchangeView;
    }

    @Override
    public void getIntegrationChange(String url, String uuid) {
        // The dialog opened here is closed on every outcome through hideProgressDialog: with 1 on
        // success, 2 on a reported failure, and 4 on a network error or exception.
        mExchangeView.showProgressDialog();
        HttpParams params= HttpParamsUtils.getCommonRequestParams(new Object[][]{{"uuid",uuid}});
        dispoable= HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mExchangeView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                resultDispose(s);
            }
        });
    }

    public void resultDispose(String result) {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {

                mExchangeView.hideProgressDialog(1);

                // ExchangeDto.class is enough here because the generic list sits inside a field,
                // and Gson reads that field's declared type to build each ConsumptionInfoBean.
                ExchangeDto mExchangeDto = new Gson().fromJson(jsonObject.toString(), ExchangeDto.class);
                mExchangeView.resetView(mExchangeDto);
            }

            @Override
            public void failed(String failMessage) {
                mExchangeView.hideProgressDialog(2);
                mExchangeView.toastMessage(failMessage);
            }

            @Override
            public void exception() {
                mExchangeView.hideProgressDialog(4);
            }
        });
    }

    @Override
    public void getExchangeProject(String url, int scoreConsumptionProductId, String uuid, String consumerNo) {

        HttpParams params= HttpParamsUtils.getCommonRequestParams(new Object[][]{{"scoreConsumptionProductId",scoreConsumptionProductId},
                {"uuid",uuid},{"consumerNo",consumerNo}});

        // The exchange call has its own field, so destory cancels it along with the list request.
        exchangeDisposable= HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Transport errors surface as a toast with the exception's message, unlike the
                // list load, which only closes its dialog.
                mExchangeView.toastMessage(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                exchangeDispose(s);
            }
        });
    }

    public void exchangeDispose(String result) {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // On success only a fixed message is shown; the response body is not read and the
                // list is not reloaded.
                mExchangeView.toastMessage("兑换成功");
            }
            @Override
            public void failed(String failMessage) {
                mExchangeView.toastMessage(failMessage);
            }
            @Override
            public void exception() { }
        });
    }

    @Override
    public void destory() {
        if(mExchangeView!=null){
            mExchangeView=null;
        }
        EasyHttp.cancelSubscription(dispoable);
        EasyHttp.cancelSubscription(exchangeDisposable);
    }

}
