/*
 * Pairs an exchange view, fed an ExchangeDto and given a reset hook, with a presenter that loads
 * the exchange list and submits one exchange by product id.
 */
package com.obvetix.contract.home.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.contract.home.model.ExchangeDto;

public interface IExchangeContract {
    interface View extends IBaseView<ExchangeDto> {
        void resetExchange();
    }
    interface Presenter extends IBasePresenter{
      void  getIntegrationChange(String url,String uuid);
      void  getExchangeProject(String url,int id,String uuid,String consumerNo);
    }
}
