/*
 * Pairs a view fed one IntegrationDto with a presenter that loads it for a start and end date
 * given as strings; no user id is passed.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.IntegrationDto;

public interface IIntegrationContract {
    interface View extends IBaseView<IntegrationDto> {

    }

    interface Presenter extends IBasePresenter {

        void getIntegrationData(String starDate, String endDate);
    }
}
