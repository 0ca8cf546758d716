/*
 * Pairs a view with several callbacks with a presenter named LoginCapital that sends a code, a
 * state and a mobile phone number. The view's callbacks take a UserInfoEntity, a failure with no
 * payload, a two-dimensional String array of codes, and a MessageDto.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageDto;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;

public interface LoginWXContract {
    interface View extends IBaseView<UserInfoEntity>{
        public void drawchange(UserInfoEntity dto);
        public void resultFalse();
        public void getCode(String[][] codes);
        public void  messgae(MessageDto dto);
    }
    interface LoginCapital extends IBasePresenter {
        void getLoginwxDrawData(String code, String state, String mobilePhone);
    }
}
