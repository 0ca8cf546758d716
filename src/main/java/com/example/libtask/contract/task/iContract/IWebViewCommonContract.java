/*
 * Pairs an empty string-typed view with a presenter whose only method, finishScoreExplanTask,
 * takes a Context.
 */
package com.example.libtask.contract.task.iContract;

import android.content.Context;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

public interface IWebViewCommonContract {

    interface View extends IBaseView<String> {

    }

    interface Presenter extends IBasePresenter {
        void finishScoreExplanTask(Context context);
    }
}
