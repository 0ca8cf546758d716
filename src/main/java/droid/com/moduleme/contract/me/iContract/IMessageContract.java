/*
 * Holds two view types and one presenter: View takes a list of MyMesssageDto plus a delete result
 * carrying the message id, and Views takes one MeMessageDto. The presenter pages messages by a
 * string page index, checks sign state, marks all or one message read, and deletes a read notice
 * by id.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.MeMessageDto;
import droid.com.moduleme.contract.me.model.MyMesssageDto;

import java.util.List;

public interface IMessageContract {

    interface View  extends IBaseView<List<MyMesssageDto>> {

        void showDeleteResult(boolean isDelete,String messageId);
    }

    interface Views  extends IBaseView<MeMessageDto> {

    }

    interface Presenter extends IBasePresenter {

        void getMyMessageData(String userId, String token, String pageIndex);

        void getIsSignMyMessageData(String userId, String token);

        void getReadAll(String userId, String token);

        void getDelReadNotice(String userId, String token, String messageId);

        void getReadNotice(String userId, String token, String messageId);

    }
}
