/*
 * Drives the points-exchange screen through three independent requests: loading exchange options,
 * submitting an exchange and a mobile-number lookup. Each request method builds common parameters
 * with HttpParamsUtils, starts the call through HttpUtil and keeps its handle in its own field so
 * destory can cancel all three. Replies to the first two go through ResponseCheck, which splits
 * them into success with a data object, failure with a message, or exception; the lookup reads
 * code and data from the raw JSON itself. The view is held from the constructor until destory, and
 * every callback reports back to it.
 */
package com.example.muheda.module_home.contract.home.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.libbase.util.SuperEquals;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.IExchangeContract;
import com.example.muheda.module_home.contract.home.model.ExchangeDto;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换P层实现类
 */
public class ExchangePresenterImpl implements IExchangeContract.Presenter {
    /**
     * The single view that all three requests report to; set in the constructor and cleared by
     * destory.
     */
    private IExchangeContract.View mExchangeView;

    public ExchangePresenterImpl(IExchangeContract.View mExchangeView) {
        this.mExchangeView = mExchangeView;
    }

    /**
     * Handle of the options load from getIntegrationChange.
     */
    private Disposable dispoable;
    /**
     * Handle of the exchange submission POST.
     */
    private Disposable exchangeDisposable;
    /**
     * Handle of the mobile lookup GET.
     */
    private Disposable mobileDisposable;

    @Override
    public void getIntegrationChange(String url, String uuid) {
        // The dialog opened here is closed in every outcome with a code: 1 on success, 2 on
        // failure and 4 on a network error or exception.
        mExchangeView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
        });

        dispoable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // A network or HTTP error closes the dialog with the same code 4 that the
                // exception branch uses.
                mExchangeView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                resultDispose(s);

            }
        });
    }

    //积分兑换处理方法
    public void resultDispose(String strS) {
        // On success the dialog closes before parsing, so the view sees hideProgressDialog(1)
        // first and then resetView with the parsed ExchangeDto.
        ResponseCheck.responseJSONObjectNet(strS, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mExchangeView.hideProgressDialog(1);
                // Gson fills ExchangeDto from data's keys, including the nested consumptionInfo
                // list.
                ExchangeDto mExchangeDto = new Gson().fromJson(data.toString(), ExchangeDto.class);
                mExchangeView.resetView(mExchangeDto);
            }

            @Override
            public void failed(String msg) {
                mExchangeView.hideProgressDialog(2);
                // The failure message from ResponseCheck is shown as a toast once the dialog has
                // closed.
                mExchangeView.toastMessage(msg);
            }

            @Override
            public void exception() {
                mExchangeView.hideProgressDialog(4);
            }
        });

    }

    @Override
    public void getExchangeProject(String url, int id, String uuid, String mobile,String curCode) {
        // No progress dialog is opened here; the loading indicator is dismissed through
        // Common.dismissLoadding in both callbacks instead.
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"scoreConsumptionProductId", id},
                {"uuid", uuid},
                {"consumerNo", mobile},
                {"pwd", curCode},
        });
        exchangeDisposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // The loading indicator closes first, on error just as on success.
                Common.dismissLoadding();
                // Shows the library exception's message; a failure reported inside a reply is
                // shown by exchangeDispose with the server's message instead.
                mExchangeView.toastMessage(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                Common.dismissLoadding();
                Logger.d(s);
                exchangeDispose(s);
            }
        });
    }

    /**
     * Only success and failure reach the view; success carries no data and simply triggers
     * forSuccessful.
     */
    public void exchangeDispose(String strS) {
        ResponseCheck.responseJSONObjectNet(strS, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mExchangeView.forSuccessful();
            }

            @Override
            public void failed(String msg) {
                mExchangeView.toastMessage(msg);
            }

            @Override
            public void exception() {

            }
        });
    }

    @Override
    public void getMobileBelong(String url, String mobile) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"mobile", mobile},
        });
        // The reply is handled without ResponseCheck: the raw body is parsed right here.
        mobileDisposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Common.dismissLoadding();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // getString throws JSONException when code or data is missing; that is caught
                    // below, and the view gets no call.
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    // The code is compared as text; getString turns a numeric 200 into "200", so a
                    // body {"code":200,"data":"X"} passes "X" to the view, while any other code is
                    // dropped.
                    if (SuperEquals.equal("200", code)) {
                        mExchangeView.getMobileBelong(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void destory() {
        // Clears the view so this presenter no longer holds the screen.
        if (mExchangeView != null) {
            mExchangeView = null;
        }
        // Cancels every request that may still be in flight.
        EasyHttp.cancelSubscription(dispoable);
        EasyHttp.cancelSubscription(exchangeDisposable);
        EasyHttp.cancelSubscription(mobileDisposable);
    }
}
