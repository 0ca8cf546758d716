/*
 * Declares a presenter with the same five message calls as IMessageContract (paging, sign check,
 * read all, read one and delete a read notice), bound here to a view fed a single MeMessageDto.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.MeMessageDto;

public interface IMessageMeContract {

    interface View  extends IBaseView<MeMessageDto> {
    }

    interface Presenter extends IBasePresenter {

        void getMyMessageData(String userId, String token, String pageIndex);

        void getIsSignMyMessageData(String userId, String token);

        void getReadAll(String userId, String token);

        void getDelReadNotice(String userId, String token, String messageId);

        void getReadNotice(String userId, String token, String messageId);

    }
}
