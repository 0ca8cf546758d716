/*
 * Pairs a view that can finish its activity with a presenter that requests data for a given type
 * string.
 */
package com.example.libtask.contract.task.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

public interface IConcernWNContract {

    interface View extends IBaseView<String> {
        void finishActivity();
    }

    interface Presenter extends IBasePresenter {
        void reqConcernWXData(String type);
    }
}
