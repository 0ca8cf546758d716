/*
 * Links the points-record screen to its presenter, which delivers the whole list of RecordDto
 * entries in a single resetView call rather than one item at a time.
 */
package com.example.muheda.module_home.contract.home.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.muheda.module_home.contract.home.model.RecordDto;

import java.util.List;

/**
 * 积分记录合约类
 */
public interface IRecordContract {
    interface Presenter extends IBasePresenter {
        void getRecordData(String url,int id,String uuid,int size);
    }

    interface View extends IBaseView<List<RecordDto>> {

    }
}
