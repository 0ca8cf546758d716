/*
 * Declares the message centre contract: the presenter pages through, marks read, deletes and reads
 * all messages for a uuid, and the view takes a List<MyMesssageDto> page plus a success flag and
 * server message for changes.
 */
package com.obvetix.contract.me.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.contract.me.model.MyMesssageDto;
import com.obvetix.contract.task.model.MeMessageDto;

import java.util.List;

public interface IMessageContract {
    /**
     * V层接口
     */
    interface View extends IBaseView<List<MyMesssageDto>> {
        /**
         * The presenter reports both delete and read-all outcomes here.
         */
        void showDeleteResult(boolean isSuccess, String message);

    }

    /**
     * P层接口
     */
    interface Presenter extends IBasePresenter {

        void getMyMessageData(String url, String uuid, String pageNo);

        void getIsSignMyMessageData(String url, String uuid);

        void getReadNotice(String url, String uuid, String rowkey);

        void getDelReadNotice(String url, String uuid, String rowkey);

        void getReadAll(String url, String uuid);
    }

    interface Views extends IBaseView<MeMessageDto> {


    }
}
