/*
 * Declares a view fed one PropertyChangeDto and a presenter whose getIntegrationData loads changes
 * by user, type, start date, end date and page, all strings.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.PropertyChangeDto;

public interface IPropertyChangeContract {
    interface View extends IBaseView<PropertyChangeDto>{

    }

    interface PropertyChange extends IBasePresenter {

        void getIntegrationData(String userId, String type,String  starDate, String endDate,String page);
    }

}
