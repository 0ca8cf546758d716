package com.obvetix.contract.task.iContract;

import android.app.Activity;
import android.content.Context;

import com.obvetix.base.IBasePresenter;
import com.obvetix.base.IBaseView;
import com.obvetix.contract.task.model.TaskInfos;

import java.util.HashMap;

/**
 * Function: 积分任务契约接口
 */

public interface ITaskContract {

    interface Presenter extends IBasePresenter, ITaskPresenter {
        void getTaskData();


    }

    interface View extends IBaseView<TaskInfos> {

        void refresh();

        void resetSignIn(String message);

        void mCheckLoginSkip(Class<? extends Activity> cls);

        void mSkipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, ? extends Object> hashMap);

    }

    interface ITaskPresenter {

        void mCheckLoginSkip(Class<? extends Activity> cls);

        void mSkipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, ? extends Object> hashMap);

        void reqSignIn(TaskInfos.BaseTeaskInfo taskInfo);
    }
}
