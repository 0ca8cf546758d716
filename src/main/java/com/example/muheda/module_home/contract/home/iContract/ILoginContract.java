/*
 * Links the login screen to its presenter, covering password login, login by unionid and loading
 * bootstrap page data; user info arrives through the base view's resetView, other outcomes through
 * handleResult with a code.
 */
package com.example.muheda.module_home.contract.home.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_home.contract.home.model.BootstrapPageDto;

/**
 * 登录合约类
 */
public interface ILoginContract {
    interface Presenter extends IBasePresenter {
        void getLoginData(String loginName, String passWord, String deviceId, String deviceType, String OSVersion, String appVersion);
        void getWXLoginData(String unionid, String deviceId, String deviceType);
        void getBootstrapPageData();
    }

    interface View extends IBaseView<UserInfoEntity> {
        //弹出相应Dialog
        void handleResult(int code, BootstrapPageDto bootstrapPageDto);
    }
}
