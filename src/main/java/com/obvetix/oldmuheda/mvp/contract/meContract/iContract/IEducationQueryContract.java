/*
 * Declares a view fed one EducationQueryDto, with an isNetWorkConnect callback, and a presenter
 * that fetches that data for a user and a road exam result string.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.EducationQueryDto;

public interface IEducationQueryContract {
    interface View extends IBaseView<EducationQueryDto> {

        void isNetWorkConnect();
    }

    interface Presenter extends IBasePresenter {

        void getEducationData(String userId, String roadExamResult);

    }
}
