/*
 * Declares a view fed a list of DrivingSafeDto and a presenter that loads it for one user between
 * a start and end date, one page at a time, with all four arguments passed as strings.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.DrivingSafeDto;

import java.util.List;

public interface IDrivingSafeContract {
    interface View extends IBaseView<List<DrivingSafeDto>> {

    }

    interface Presenter extends IBasePresenter {
        void getDrivingSafeData(String userId, String startDate, String endDate, String page);
    }
}
