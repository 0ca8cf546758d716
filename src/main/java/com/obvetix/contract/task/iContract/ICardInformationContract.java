package com.obvetix.contract.task.iContract;

import com.jph.takephoto.app.TakePhoto;
import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;

/**
 * @Description:行驶证信息契约接口
 */

public interface ICardInformationContract {
    interface Presenter extends IBasePresenter {
        void getCarInformation();
        void insertCarInfo(String image);
        void getPohto(TakePhoto mTakePhoto);
    }

    interface View extends IBaseView<String> {
        void setImageView(String imgeName);
        void showResult(String imageUrl,int isSuccess);
    }
}
