/*
 * Pairs a view fed one EducationQueryDto with a presenter that fetches education data by user id
 * and token; the view also exposes isNetWorkConnect.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.EducationQueryDto;

public interface IEducationQueryContract {

    interface View  extends IBaseView<EducationQueryDto> {

        void isNetWorkConnect();//token 过期，网络链接


    }

    interface Presenter extends IBasePresenter {

        void getEducationData(String userId, String token);

    }
}
