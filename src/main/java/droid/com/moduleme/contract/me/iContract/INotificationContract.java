/*
 * Pairs a view fed a list of NotificationSystemDto with a presenter that pages notifications by
 * user id and token, with page and page size passed as strings.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.NotificationSystemDto;

import java.util.List;

public interface INotificationContract {

    interface View extends IBaseView<List<NotificationSystemDto>>
    {
    }

    interface Presenter extends IBasePresenter {
        void getNotificationData(String userId, String token, String page, String pageSize);
    }
}
