package com.obvetix.contract.task.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.contract.task.model.WeightDto;

import java.util.List;

/**
 * Function: 体重数据契约接口
 */
public interface IWeightContract {
    interface Presenter extends IBasePresenter {

        void getWeight(String weightID, String startDtae, String endDate, String pageSize);

        void getAddWeight(String uuid, String weight, String date);

    }

    interface View extends IBaseView<List<WeightDto>> {

        void showDeleteResult(String message);

    }

}
