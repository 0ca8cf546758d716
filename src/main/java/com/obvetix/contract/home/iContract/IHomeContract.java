/*
 * Pairs the home view with a presenter for four requests (page data, sign-in, a points claim and
 * weather), each of whose results reaches the view through its own callback.
 */
package com.obvetix.contract.home.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.contract.home.model.HomePageDto;
import com.obvetix.contract.home.model.WeatherDto;

import java.util.List;

public interface IHomeContract {
    interface View extends IBaseView<HomePageDto> {
        void signReset();
        /**
         * HomePresenterImpl passes the caller's count as scoreNum and reads only totalSubsidyNum
         * from the response.
         */
        void integrationReset(int scoreNum, String totalSubsidyNum);
        void resetWeather(List<WeatherDto> mListWeatherDtos);

    }
    interface Presenter extends IBasePresenter{
        void  getHomeData(String url, String uuid);
        void  getSignData(String url,String uuid);
        void  getIntegration(String url, String uuid, int id, int count);
        void getWeatherData(String baseUrl,String url, String key, String city);

    }
}
