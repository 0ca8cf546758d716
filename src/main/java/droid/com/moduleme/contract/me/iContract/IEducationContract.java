/*
 * Pairs a view fed a list of EducationSchoolDto with a presenter that looks schools up by
 * university name and commits a chosen school with grade, class, student number and an int type.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.EducationSchoolDto;

import java.util.List;

public interface IEducationContract {

    interface View  extends IBaseView<List<EducationSchoolDto>> {

        void isNetWorkConnect();//token 过期，网络链接

        void commitSchoolData();
    }

    interface Presenter extends IBasePresenter {

        void commitSchoolData(String schoolId, String schoolName, String grade, String classes, String studentNo, int type);

        void getSchoolDate(String universityName);

    }
}
