/*
 * Declares a view fed one MessageCenterDto plus drawchange with an int count, and a presenter that
 * loads data by user and news type and, in a separate call, by user and type.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageCenterDto;

public interface MessageCenterContract {
    interface View extends IBaseView<MessageCenterDto>{
        public void drawchange(int count);
    }
    interface MessageCenterCapital extends IBasePresenter {
        void getPropertyCapitalData(String userId, String newsType);

        void getPropertyDrawData(String userId,String type);
    }
}
