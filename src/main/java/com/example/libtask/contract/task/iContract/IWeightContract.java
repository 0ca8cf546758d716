/*
 * Pairs a view and a presenter. The view receives a list of WeightDto records and a delete result
 * message. The presenter fetches records for a date range, page and size, all passed as strings,
 * and adds a record from a date, weight and remark.
 */
package com.example.libtask.contract.task.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.libtask.contract.task.model.WeightDto;

import java.util.List;

public interface IWeightContract {
    interface View extends IBaseView<List<WeightDto>> {
        void showDeleteResult(String result);

    }

    interface Presenter extends IBasePresenter {
        void getWeight(String startDate, String endDate, String page, String Size);

        void getAddWeight(String weightDate,String weightD,String remark);
    }

}
