/*
 * Declares the login view and presenter pair: the presenter sends an account-and-password login or
 * an openId login, and the view receives the resulting UserInfoEntity through its base interface.
 */
package com.obvetix.contract.me.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;

public interface ILoginContract {
    /**
     * V层接口
     */
    interface View extends IBaseView<UserInfoEntity> {

    }

    /**
     * P层接口
     */
    interface Presenter extends IBasePresenter {

        void getLoginData(String url, String ip, String userName, String password, String deviceNumber, String version);

        void getWXLoginData(String url, String openId, String type);
    }
}
