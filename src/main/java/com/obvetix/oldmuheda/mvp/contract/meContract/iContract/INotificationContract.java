/*
 * Declares a view fed a list of NotificationSystemDto and a presenter that loads notifications by
 * user id and type, paged by page and pageSize strings.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.NotificationSystemDto;

import java.util.List;

public interface INotificationContract {

    interface View extends IBaseView<List<NotificationSystemDto>>{

    }

    interface Presenter extends IBasePresenter {
        void getNotificationData(String userId,String type, String page, String pageSize);
    }
}
