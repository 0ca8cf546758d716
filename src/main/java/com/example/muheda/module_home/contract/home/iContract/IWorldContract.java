/*
 * Links its screen to a presenter: getWorldCup takes a URL and a uuid, and the view receives one
 * WorldDto through resetView.
 */
package com.example.muheda.module_home.contract.home.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_home.contract.home.model.WorldDto;

/**
 * 龙虎榜合约类
 */
public interface IWorldContract {
    interface Presenter extends IBasePresenter {
        void getWorldCup(String url,String uuid);
    }

    interface View extends IBaseView<WorldDto> {

    }
}
