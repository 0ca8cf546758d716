/*
 * Pairs a view fed a QueryIsBindingDto with a presenter that asks whether a user is bound;
 * drawchange also takes a QueryIsBindingDto.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.QueryIsBindingDto;

public interface IQueryIsBindingContract {

    interface View  extends IBaseView<QueryIsBindingDto> {
        void drawchange(QueryIsBindingDto removeBindingDto);
    }

    interface Presenter extends IBasePresenter {

        void queryUserIsBinding(String userId, String token);
    }
}
