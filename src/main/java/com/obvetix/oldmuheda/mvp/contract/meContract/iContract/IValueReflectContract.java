/*
 * Declares a view fed a list of DataDto, with an isNetWorkConnext callback, and a presenter that
 * loads values by user and certificate number, paged by int page and pagesize.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.homepageContract.model.DataDto;

import java.util.List;

public interface IValueReflectContract {
    interface View extends IBaseView<List<DataDto>> {

        void isNetWorkConnext();
    }

    interface Presenter extends IBasePresenter {

        void getValueData(String user, String certificate_number, int page, int pagesize);
    }

}
