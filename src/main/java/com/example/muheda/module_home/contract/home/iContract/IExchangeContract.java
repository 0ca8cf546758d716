/*
 * Links the points-exchange screen to its presenter, which loads exchange options, submits an
 * exchange and runs a mobile-number lookup, reporting back through resetView, messages and the
 * three callbacks below.
 */
package com.example.muheda.module_home.contract.home.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_home.contract.home.model.ExchangeDto;

/**
 * 积分兑换合约类
 */
public interface IExchangeContract {
    interface Presenter extends IBasePresenter {
        void getIntegrationChange(String url,String uuid);
        /**
         * id goes out as scoreConsumptionProductId, mobile as consumerNo and curCode as pwd.
         */
        void getExchangeProject(String url, int id, String uuid, String mobile,String curCode);
        void getMobileBelong(String url,String mobile);
    }

    interface View extends IBaseView<ExchangeDto> {
        void resetExchange();
        /**
         * Receives the lookup's data string, and only when the response code reads "200".
         */
        void getMobileBelong(String msg);
        void forSuccessful();
    }
}
