/*
 * Pairs a view fed a UserInfoEntity with a presenter offering two logins: one by phone, password,
 * grant type, client id, device id and app version, and getWXLoginData, which takes only phone,
 * grant type and client id.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_basekit.old.UserInfoEntity;

public interface ILoginContract {

    interface View  extends IBaseView<UserInfoEntity> {
    }

    interface Presenter extends IBasePresenter {

        void getLoginData(String phone, String password, String grant_type, String client_id, String device_id, String app_version);

        void getWXLoginData(String phone, String grantType, String clientId);

    }
}
