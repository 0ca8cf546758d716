/*
 * Pairs a view fed a PropertyChangeDto with the PropertyChange presenter, whose getIntegrationData
 * pages results by user, token, time range and a string page index.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.PropertyChangeDto;

public interface IPropertyChangeContract {

    interface View  extends IBaseView<PropertyChangeDto> {

    }

    interface PropertyChange extends IBasePresenter {

        void getIntegrationData(String userId, String token, String startTime, String endTime, String pageIndex);

    }
}
