/*
 * Serves the home screen with four requests: page data, sign-in and points claims by POST, and
 * weather by GET with a separate base URL. Each request method builds its params, starts the call
 * and records the Disposable. The success body goes to a matching *Dispose method, which checks it
 * through ResponseCheck and calls one view callback. Only getHomeData opens a progress dialog, and
 * all callbacks use the view field that destory clears.
 */
package com.obvetix.contract.home.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvetix.contract.home.iContract.IHomeContract;
import com.obvetix.contract.home.model.HomePageDto;
import com.obvetix.contract.home.model.WeatherDto;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the home screen. Every request's disposable is also kept in a list, so destory
 * cancels all requests that were started.
 */
public class HomePresenterImpl implements IHomeContract.Presenter {

    private IHomeContract.View mHomeView;
    /**
     * Overwritten by every request, so it holds only the most recent one; cancellation goes
     * through the list, not this field.
     */
    private Disposable disposable;
    /**
     * Grows by one per request and is emptied only by destory, after each entry is cancelled.
     */
    private final LinkedList<Disposable> disposables = new LinkedList<Disposable>();

    public HomePresenterImpl(IHomeContract.View mHomeView) {
        this.mHomeView = mHomeView;
    }

    @Override
    public void getHomeData(String url, String uuid) {
        // Opened here and closed on every outcome: 1 after a good response, 2 on a server-reported
        // failure, and 4 on a transport error or exception.
        mHomeView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"uuid", uuid}});
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mHomeView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                resultDispose(s);
            }
        });
        disposables.add(disposable);
    }

    public void resultDispose(String result) {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                mHomeView.hideProgressDialog(1);
                HomePageDto mHomePageDto = new Gson().fromJson(jsonObject.toString(), HomePageDto.class);
                mHomeView.resetView(mHomePageDto);
            }

            @Override
            public void failed(String failMessage) {
                mHomeView.hideProgressDialog(2);
                mHomeView.toastMessage(failMessage);
            }

            @Override
            public void exception() {
                mHomeView.hideProgressDialog(4);
            }
        });
    }


    //  POST 签到
    @Override
    public void getSignData(String url, String uuid) {

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"uuid", uuid}});
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                        mHomeView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                signResultDispose(s);
            }
        });
        disposables.add(disposable);

    }

    /**
     * A successful sign-in gives the view no data, since signReset is only told that it worked;
     * failures surface as the server's message.
     */
    public void signResultDispose(String result) {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                mHomeView.signReset();

            }

            @Override
            public void failed(String failMessage) {
                mHomeView.toastMessage(failMessage);
            }

            @Override
            public void exception() {
                Logger.d("异常");
            }
        });
    }

//    POST  参数  id   uuid

    @Override
    public void getIntegration(String url, String uuid, final int id, final int count) {

        // The id goes to the server, while count is never sent: the callback holds it and hands it
        // back to the view once the claim succeeds.
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"uuid", uuid}, {"id", id}});
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mHomeView.hideProgressDialog(4);

            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                integrationDispose(s,count);
            }
        });
        disposables.add(disposable);
    }

    /**
     * count is final so the anonymous callback can capture it. For example, count 5 with a
     * response holding totalSubsidyNum "12.50" ends in integrationReset(5, "12.50").
     */
    public void integrationDispose(String result,final int count) {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // getString throws when totalSubsidyNum is absent; the exception is only printed,
                // so the view keeps its previous values.
                try {
                    mHomeView.integrationReset(count,jsonObject.getString("totalSubsidyNum"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String failMessage) {
                mHomeView.toastMessage(failMessage);
            }

            @Override
            public void exception() {
                Logger.d("异常");
            }
        });
    }


//    GET
//    天气信息

    @Override
    public void getWeatherData(String baseUrl, String url, String key, String city) {

        // The weather service receives key and city instead of the uuid that the other calls send.
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{{"key", key}, {"city", city}});
        disposable = HttpUtil.baseGet(baseUrl, url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
            Logger.d(s);
                weatherDispose(s);

            }

        });
        disposables.add(disposable);
    }

    public void weatherDispose(String result) {
        // Uses a separate ResponseCheck entry whose success delivers a JSONArray rather than a
        // JSONObject.
        ResponseCheck.responseWeatherJSONArrayNet(result, new IResponseResult<JSONArray>() {
            @Override
            public void success(JSONArray jsonArray) {
                // The full LinkedList<WeatherDto> type must be captured in a TypeToken, because
                // erasure would otherwise leave Gson without the element type and it would build
                // maps instead of WeatherDto objects.
                Type listType=new TypeToken<LinkedList<WeatherDto>>(){}.getType();
                Gson gson=new Gson();
               LinkedList<WeatherDto> mListWeatherDto= gson.fromJson(jsonArray.toString(),listType);
                Logger.d(mListWeatherDto.size());
                mHomeView.resetWeather(mListWeatherDto);

            }

            @Override
            public void failed(String failMessage) {
                mHomeView.toastMessage(failMessage);
            }

            @Override
            public void exception() {
            }
        });
    }

    @Override
    public void destory() {
        if (mHomeView != null) {
            mHomeView = null;
        }
        // Cancels every recorded subscription, then clears the list so the same entries are not
        // cancelled again.
        for (Disposable d : disposables) {
            EasyHttp.cancelSubscription(d);
        }
        disposables.clear();
    }
}
