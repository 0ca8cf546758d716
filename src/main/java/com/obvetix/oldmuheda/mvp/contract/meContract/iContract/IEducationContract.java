/*
 * Links a view fed a list of EducationSchoolDto with a presenter that searches schools by name and
 * submits a user's school id, time, student id, course progress and int course id. The view also
 * declares commitSchoolData and isNetWorkConnect callbacks.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.EducationSchoolDto;

import java.util.List;

public interface IEducationContract {
    interface View extends IBaseView<List<EducationSchoolDto>> {

        void commitSchoolData();

        void isNetWorkConnect();

    }

    interface Presenter extends IBasePresenter {

        void getSchoolDate(String name);

        void commitSchoolData(String userId, String school_id, String schoolTime, String studentID, String course_progress, int courseId);
    }
}
