/*
 * Pairs a view fed a String with a presenter whose only call, finishScoreExplanTask, takes no
 * arguments.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

public interface IWebViewCommonContract {

    interface View extends IBaseView<String> {
    }

    interface Presenter extends IBasePresenter {
        void finishScoreExplanTask();
    }
}
