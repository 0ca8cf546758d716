/*
 * Declares a view that can receive QueryIsBindingDto both through IBaseView and its own
 * drawchange, and a presenter that asks whether a user is bound for a given type.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.QueryIsBindingDto;

public interface IQueryIsBindingContract {
    interface View extends IBaseView<QueryIsBindingDto> {
        void drawchange(QueryIsBindingDto result);
    }

    interface Presenter extends IBasePresenter {
        void queryUserIsBinding(String userId, String type);
    }
}
