/*
 * Pairs the points-asset screen with its presenter: the view triggers getDataAsset, and the
 * presenter later hands it one parsed DataAssetDto through the base view's resetView.
 */
package com.example.muheda.module_home.contract.home.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_home.contract.home.model.DataAssetDto;

/**
 * 积分资产合约类
 */
public interface IDataAssetContract {
    interface Presenter extends IBasePresenter {
        void getDataAsset(String url,String uuid);
    }
    interface View extends IBaseView<DataAssetDto> {

    }
}
