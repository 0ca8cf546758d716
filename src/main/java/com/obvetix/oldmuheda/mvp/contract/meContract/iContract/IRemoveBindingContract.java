/*
 * Pairs a view that has two MessageDto callbacks, drawchange and lohinmessage, with a presenter
 * that removes a user's binding by openid and type. The presenter also sends an openid with
 * nickname, headimgurl, sex, city, province and country through getLoginwxDrawData.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageDto;

public interface IRemoveBindingContract {

    interface View extends IBaseView<MessageDto>{
        public void drawchange(MessageDto dto);
        public void lohinmessage(MessageDto dto);
    }
    interface Presenter extends IBasePresenter {
        //删除绑定
        void removeUserBinding(String userId, String openid, String type);

        void getLoginwxDrawData(String openid, String nickname, String headimgurl, String sex, String city, String province, String country);

    }
}
