/*
 * Links a general WebView screen to a presenter whose only action, finishScoreExplanTask, needs an
 * Android Context; results reach the view as a String.
 */
package com.example.muheda.module_home.contract.home.iContract;

import android.content.Context;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

/**
 *WebView通用合约类
 */
public interface IWebViewCommonContract {
    interface Presenter extends IBasePresenter {
        void finishScoreExplanTask(Context context);
    }

    interface View extends IBaseView<String> {

    }
}
