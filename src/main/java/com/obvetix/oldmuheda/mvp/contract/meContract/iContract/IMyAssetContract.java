/*
 * Declares a view fed a list of MyAssetDto and a presenter that loads assets by user id and type,
 * paged by page and pageSize strings.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MyAssetDto;

import java.util.List;

public interface IMyAssetContract {
    interface  View extends IBaseView<List<MyAssetDto>>{

    }

    interface Presenter extends IBasePresenter {

        void getMyAssetData(String userId,String type, String page, String pageSize);
    }

}
