/*
 * Declares a presenter that loads a message list by user, type, page and pageSize strings, and a
 * view that receives the result as a list of LogisDto.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.LogisDto;

import java.util.List;

public interface MessageListContract {
    interface MessageReadAllCapital extends IBasePresenter {
        void getMessageListDrawData(String userId, String type, String page, String pageSize);
    }
    interface View extends IBaseView<List<LogisDto>>{

    }
}
