/*
 * Pairs a web-view presenter that can mark the score explanation task finished with a view typed
 * to String.
 */
package com.obvetix.contract.webview.iContract;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;

public interface IWebViewCommonContract {
    interface Presenter extends IBasePresenter {
        void finishScoreExplanTask();
    }
    interface  View extends IBaseView<String>{

    }
}
