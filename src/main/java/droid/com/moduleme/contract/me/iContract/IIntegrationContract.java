/*
 * Pairs a view fed one IntegrationDto with a presenter that requests that data by user id and
 * token.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.IntegrationDto;

public interface IIntegrationContract {

    interface View  extends IBaseView<IntegrationDto> {

    }

    interface Presenter extends IBasePresenter {

        void getIntegrationData(String userId, String token);

    }
}
