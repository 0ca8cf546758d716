/*
 * Pairs a view and a presenter. The view shows an image by URL and result messages with an int
 * type. The presenter takes a photo through TakePhoto, inserts car information for a type string
 * and loads car information.
 */
package com.example.libtask.contract.task.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.jph.takephoto.app.TakePhoto;

public interface ICardInformationContract {

    interface View extends IBaseView<String> {
        void setImageView(String url);

        void showResult(String message, int type);
    }

    interface Presenter extends IBasePresenter {

        void getPohto(TakePhoto takePhoto);

        void insertCarInfo(String type);

        void getCarInformation();

    }

}
