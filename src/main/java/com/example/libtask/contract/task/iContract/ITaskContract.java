package com.example.libtask.contract.task.iContract;

import android.app.Activity;
import android.content.Context;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;
import com.example.libtask.contract.task.model.TaskInfos;

import java.util.HashMap;

public interface ITaskContract {

    interface View extends IBaseView<TaskInfos> {

        /**
         * 重置签到状态
         * @param message
         */
        void resetSignIn(String message);

        /**
         * 刷新状态
         */
        void refresh();

        /**
         * 检查登录状态
         * @param context
         * @param cls 跳转的界面
         * @param hasMap 跳转界面值
         */
        void mSkipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String,? extends Object> hasMap);

        /**
         * 检查登录状态
         */
        void mCheckLoginSkip(Class<? extends Activity> cls);
    }

    /**
     * Adapters and TaskInfos depend only on this narrower interface, not on the full Presenter
     * with its lifecycle.
     */
    interface ITaskPresenter {
        /**
         * 点击签到接口
         * @param message
         * @type 类型 3,首次签到，4每日签到
         */
        void reqSignIn(TaskInfos.BaseTeaskInfo message, Context context, int type);

        /**
         * 检查登录状态
         * @param context
         * @param cls 跳转的界面
         * @param hasMap 跳转界面值
         */
        void mSkipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String,? extends Object> hasMap);

        /**
         * 检查登录状态
         */
        void mCheckLoginSkip(Class<? extends Activity> cls);
    }


    /**
     * The screen presenter combines the base lifecycle, the list-item calls and loading of task
     * data.
     */
    interface Presenter extends IBasePresenter, ITaskPresenter {
        /**
         * 获取任务数据
         */
        void getTaskData();
    }
}
