/*
 * Pairs a view fed a UserInfoEntity with the LoginCapital presenter, which calls
 * getLoginwxDrawData by wxUserId, token and path and checks a phone number. The view gets a
 * String[][] code, a failure signal, a MessageDtoEntity, a code-and-message phone check result,
 * and drawchange.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_basekit.old.UserInfoEntity;

import droid.com.moduleme.contract.me.model.MessageDtoEntity;

public interface LoginWXContract {

    interface View extends IBaseView<UserInfoEntity> {

        void getCode(String[][] code);

        void resultFalse();

        void messgae(MessageDtoEntity messageDtoEntity);

        void checkPhoneNumResult(int code, String msg);

        void drawchange(UserInfoEntity quzidto);

    }

    interface LoginCapital extends IBasePresenter {

        void getLoginwxDrawData(String wxUserId, String token, String path);

        void checkPhoneNum(String phone);

    }
}
