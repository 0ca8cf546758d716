/*
 * Declares a view that receives a list of Data2 items, an auth code string and an integer result,
 * and a presenter that loads items by tag and handles an auth-code exchange.
 */
package com.example.module_old.contract.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.libbase.oldmodule.Data2;

import java.util.List;

public interface IDataCubesContract {
    interface View extends IBaseView<List<Data2>> {
        void getAuthCode(String code);
        void getZhiMaAutoResult(int result);
    }

    interface Persenter extends IBasePresenter {
        void getDataCubesAllItems(String tag);
        void getAliAuthCode();  //获取阿里身份认证code
        void putAliZhiMaAuthCode(String zhima_uid, String zhima_mobile, String zhima_appname);
    }
}
