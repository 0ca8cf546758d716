/*
 * Pairs a view fed a list of LogisDto with a presenter that pages data by path and token, passing
 * pageNo and pageLine as strings.
 */
package droid.com.moduleme.contract.me.iContract;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

import droid.com.moduleme.contract.me.model.LogisDto;

import java.util.List;

public interface MessageListContract {

    interface View  extends IBaseView<List<LogisDto>> {
    }

    interface MessageReadAllCapital extends IBasePresenter {

        void getMessageListDrawData(String path, String token, String pageNo, String pageLine);

    }
}
