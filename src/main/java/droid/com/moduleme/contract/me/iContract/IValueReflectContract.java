/*
 * Pairs a view fed a list of DataDto with a presenter that pages value data by user id and token,
 * using int pageNo and pageLine.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.DataDto;

import java.util.List;

public interface IValueReflectContract {

    interface View extends IBaseView<List<DataDto>> {
        void isNetWorkConnext();
    }

    interface Presenter extends IBasePresenter {

        void getValueData(String userId, String token, int pageNo, int pageLine);
    }
}
