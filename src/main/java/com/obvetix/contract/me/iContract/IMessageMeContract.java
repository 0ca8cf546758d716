/*
 * Declares a second message contract with the same five presenter requests as the message centre,
 * but whose view receives one MeMessageDto instead of a message list, so one presenter can load a
 * single summary object.
 */
package com.obvetix.contract.me.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.contract.task.model.MeMessageDto;

public interface IMessageMeContract {
    /**
     * V层接口
     */
    interface View extends IBaseView<MeMessageDto> {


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
}
