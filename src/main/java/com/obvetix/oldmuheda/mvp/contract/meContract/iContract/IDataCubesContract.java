/*
 * Pairs a view that receives a list of Data2, an auth code string and an int authorization result
 * with a presenter that loads items for a user and requests and submits Ali ZhiMa auth codes.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.Data2;

import java.util.List;

public interface IDataCubesContract {
    interface View extends IBaseView<List<Data2>> {
        void getAuthCode(String fullIdStr);
        void getZhiMaAutoResult(int result);
    }

    interface Persenter extends IBasePresenter {
        void getDataCubesAllItems(String userId);

        void getAliAuthCode();

        void putAliZhiMaAuthCode(String fullIdStr, String fullNameStr, String phone);
    }
}
