/*
 * Pairs a presenter that fetches data-asset scores by url and uuid with a view that receives a
 * DataAssetDto.
 */
package com.obvetix.contract.home.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.contract.home.model.DataAssetDto;

public interface IDataAssetContract {
    interface View extends IBaseView<DataAssetDto> {

    }
    interface Presenter extends IBasePresenter{
        void getDataAsset(String url,String uuid);
    }
}
