/*
 * Runs the home screen's four requests: page data, sign, points claim and weather. Each request
 * method builds parameters, starts the call through HttpUtil and adds the returned handle to a
 * CompositeDisposable; its success callback passes the raw body to a matching handler that reads
 * it with ResponseCheck and calls into the view. The error callbacks of the page, sign and claim
 * requests call hideProgressDialog(4). destory clears the view and disposes the composite,
 * cancelling every tracked request.
 */
package com.example.muheda.module_home.contract.home.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.IHomeContract;
import com.example.muheda.module_home.contract.home.model.HomePageDto;
import com.example.muheda.module_home.contract.home.model.WeatherDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页P层实现
 */
public class HomePresenterImpl implements IHomeContract.Presenter {
    /**
     * Held from the constructor until destory; every result handler calls into it.
     */
    private IHomeContract.View mHomeView;

    public HomePresenterImpl(IHomeContract.View mDataAsset) {
        this.mHomeView = mDataAsset;
    }

    /**
     * Points only to the most recently started request, since each request method overwrites it;
     * the composite below is what tracks them all.
     */
    private Disposable disposable;
    /**
     * Final, so every request is added to the same container that destory disposes; once disposed,
     * a CompositeDisposable disposes anything added afterwards at once, so a request started after
     * destory is cancelled immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void getHomeData(String url,String uuid) {
        // Paired with hideProgressDialog in every outcome: 1 on success, 2 on failure, 4 on an
        // error or exception.
        mHomeView.showProgressDialog();
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
        });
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
        // Adding the handle lets destory cancel this request even after disposable has been
        // overwritten by a later call.
        disposables.add(disposable);
    }

    //首页处理方法
    public void resultDispose(String strS) {
        ResponseCheck.responseJSONObjectNet(strS, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mHomeView.hideProgressDialog(1);
                // Gson builds HomePageDto from data's keys, and resetView then shows it.
                HomePageDto mHomePageDto = new Gson().fromJson(data.toString(), HomePageDto.class);
                mHomeView.resetView(mHomePageDto);
            }

            @Override
            public void failed(String msg) {
                mHomeView.hideProgressDialog(2);
                mHomeView.toastMessage(msg);
            }

            @Override
            public void exception() {
                mHomeView.hideProgressDialog(4);
            }
        });

    }


    @Override
    public void getSignData(String url,String uuid) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
        });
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

    //每日签到方法
    public void signResultDispose(String strS) {
        // Success carries no data to the view; it only receives signReset.
        ResponseCheck.responseJSONObjectNet(strS, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mHomeView.signReset();
            }

            @Override
            public void failed(String msg) {
                mHomeView.toastMessage(msg);
            }

            @Override
            public void exception() {
                // The exception branch only logs; nothing reaches the view.
                Logger.d("异常");

            }
        });

    }

    @Override
    public void getIntegration(String url, String uuid, final int id, final int count) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
                {"id", id},
        });
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mHomeView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                integrationDispose(s, count);
            }
        });
        disposables.add(disposable);
    }

    //签到积分处理方法
    public void integrationDispose(String strS, final int count) {
        ResponseCheck.responseJSONObjectNet(strS, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                try {
                    // Reads totalSubsidyNum as text: data {"totalSubsidyNum":15} with count 3
                    // gives integrationReset(3, "15"); if the key is missing, getString throws and
                    // the view gets no call.
                    mHomeView.integrationReset(count,data.getString("totalSubsidyNum"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String msg) {
                mHomeView.toastMessage(msg);
            }

            @Override
            public void exception() {
                Logger.d("异常");
            }
        });

    }

    @Override
    public void getWeatherData(String baseUrl, String url, String key, String city) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"key", key},
                {"city", city},
        });

        //        发送Get请求
        disposable = HttpUtil.get(baseUrl + url, params, new SimpleCallBack<String>() {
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

    //天气方法
    public void weatherDispose(String strS) {
        // Uses the weather-specific check, which yields a JSONArray rather than a JSONObject.
        ResponseCheck.responseWeatherJSONArrayNet(strS, new IResponseResult<JSONArray>() {
            @Override
            public void success(JSONArray data) {
                //适配
                Type listType = new TypeToken<LinkedList<WeatherDto>>() {
                }.getType();
                Gson gson = new Gson();
                LinkedList<WeatherDto> mListWeatherDto = gson.fromJson(data.toString(), listType);
                // Logs how many entries were parsed; an empty array logs 0, and the empty list
                // still reaches resetWeather.
                Logger.d(mListWeatherDto.size());
                mHomeView.resetWeather(mListWeatherDto);
            }

            @Override
            public void failed(String msg) {
                mHomeView.toastMessage(msg);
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
        // Cancels every request started by this presenter.
        EasyHttp.cancelSubscription(disposable);
        // disposable is already inside the composite, so the line above reaches only the latest
        // request; disposing the composite covers all the others too.
        disposables.dispose();
    }
}
