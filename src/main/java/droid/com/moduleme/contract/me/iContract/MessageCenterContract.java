/*
 * Pairs a view fed a MessageCenterDto, plus drawchange with an int, with a presenter that loads
 * data by page size and user id and posts an Alipay account and name.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.MessageCenterDto;

public interface MessageCenterContract {

    interface View extends IBaseView<MessageCenterDto> {

        void drawchange(int i);
    }

    interface MessageCenterCapital extends IBasePresenter {

        void getPropertyCapitalData(String pageSize, String userId);

        void getPropertyDrawData(String alipay_account, String alipay_name);

    }
}
