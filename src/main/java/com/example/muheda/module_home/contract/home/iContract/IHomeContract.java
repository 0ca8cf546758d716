/*
 * Links the home screen to its presenter, which loads page data, posts a sign request, claims
 * points and fetches weather; each result returns through resetView or one of the reset callbacks
 * below.
 */
package com.example.muheda.module_home.contract.home.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_home.contract.home.model.HomePageDto;
import com.example.muheda.module_home.contract.home.model.WeatherDto;

import java.util.List;

/**
 * 主页合约类
 */
public interface IHomeContract {
    interface Presenter extends IBasePresenter {
        void getHomeData(String url,String uuid);
        void getSignData(String url,String uuid);
        /**
         * count is not sent; the presenter hands it back unchanged to integrationReset together
         * with the returned totalSubsidyNum.
         */
        void getIntegration(String url,String uuid,int id,int count);
        /**
         * The request URL is baseUrl followed directly by url, so one of them must carry any
         * separating slash.
         */
        void getWeatherData(String baseUrl,String url,String key,String city);
    }
    interface View extends IBaseView<HomePageDto> {
        void signReset();
        void integrationReset(int count,String msg);
        void resetWeather(List<WeatherDto> mList);
    }
}
