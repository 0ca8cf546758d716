/*
 * Pairs a view fed a MessageDtoEntity with a presenter that removes a user binding at a given path
 * and calls getLoginwxDrawData with wxUserId, path, token, code, client id, mobile and yzm. The
 * view's drawchange and lohinmessage both take a MessageDtoEntity.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.MessageDtoEntity;

public interface IRemoveBindingContract {

    interface View  extends IBaseView<MessageDtoEntity> {
        void drawchange(MessageDtoEntity removeBindingDto);

        void lohinmessage(MessageDtoEntity messageDtoEntity);
    }

    interface Presenter extends IBasePresenter {

        void removeUserBinding(String userId, String token, String path);

        void getLoginwxDrawData(String wxUserId, String path, String token, String code, String clientId, String mobile, String yzm);
    }
}
