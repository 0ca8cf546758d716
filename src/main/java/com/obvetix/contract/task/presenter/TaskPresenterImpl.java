/*
 * Loads the task lists for the task screen, handles daily sign-in, and marks tasks finished when
 * other screens report completion over EventBus. getTaskData fetches the first page and passes it
 * to taskDataDispose, which parses it with Gson into taskInfos. onMessageEvent reads the same
 * taskInfos. reqSignIn posts the sign-in and, on success, reloads the lists by calling getTaskData
 * again. The presenter registers on the default EventBus when it is built, and destory must be
 * called to unregister it and cancel both requests.
 */
package com.obvetix.contract.task.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.obvetix.contract.task.iContract.ITaskContract;
import com.obvetix.contract.task.model.TaskBackInfo;
import com.obvetix.contract.task.model.TaskInfos;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 任务界面实现层
 */

public class TaskPresenterImpl implements ITaskContract.Presenter {
    private ITaskContract.View mTaskView;
    /**
     * Holds the result of the last successful load and stays null until then. onMessageEvent
     * ignores finish events while it is null.
     */
    private TaskInfos taskInfos;
    private Disposable disposable;
    private Disposable disposableSingIn;

    public TaskPresenterImpl(ITaskContract.View taskView) {
        mTaskView = taskView;
        // This registration pairs with the unregister in destory, and EventBus keeps a reference
        // to this presenter until then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getTaskData() {
        mTaskView.showProgressDialog();
        final HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid},
                });

        disposable = HttpUtil.get("/api/debei/searchFirstPage", params, new SimpleCallBack<String>(){
            @Override
            public void onSuccess(String s) {
                //请求成功
                taskDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                //请求失败
                mTaskView.hideProgressDialog(4);
            }
        });
    }

    @Override
    public void reqSignIn(final TaskInfos.BaseTeaskInfo info) {
        final HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid},
                });

        // Only uuid is sent. On success the reply goes to singInDataDispose, and a transport error
        // hides the dialog with code 4.
        disposableSingIn = HttpUtil.post("/api/debei/sendSignConsumeScore.html", params, new SimpleCallBack<String>(){
                    @Override
                    public void onSuccess(String s) {
                        //请求成功
                        singInDataDispose(s,info);
                    }

                    @Override
                    public void onError(ApiException e) {
                        //请求失败
                        mTaskView.hideProgressDialog(4);
                    }
                });
    }

    @Override
    public void mCheckLoginSkip(Class<? extends Activity> clazz) {
        // Delegates straight to the view without making a request, and so does
        // mSkipValueCheckLogin.
        mTaskView.mCheckLoginSkip(clazz);
    }

    @Override
    public void mSkipValueCheckLogin(Context context, Class<? extends Activity> clazz, HashMap<String, ? extends Object> map) {
        mTaskView.mSkipValueCheckLogin(context,clazz, map);
    }

    private void singInDataDispose(String message, final TaskInfos.BaseTeaskInfo info) {
        ResponseCheck.responseJSONObjectNet(message, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                //请求成功
                mTaskView.hideProgressDialog(1);
                // Reloads the lists after a successful sign-in. getTaskData shows the progress
                // dialog again before its request.
                getTaskData();
                mTaskView.resetSignIn("签到成功！");
            }

            @Override
            public void failed(String msg) {
                //查询失败
                mTaskView.hideProgressDialog(2);
                // On failure the view gets the server's message in place of the fixed success
                // text.
                mTaskView.resetSignIn(msg);

            }

            @Override
            public void exception() {
                //异常
                mTaskView.hideProgressDialog(4);
            }
        });
    }

    private void taskDataDispose(String s) {
        ResponseCheck.responseJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                //请求成功
                mTaskView.hideProgressDialog(1);
                // If fromJson or convert() throws, resetView is skipped and the view gets code 4.
                try {
                    // The field is assigned before convert() runs. If convert() throws, taskInfos
                    // still holds the new object, even though resetView was skipped.
                    taskInfos = new Gson().fromJson(jsonObject.toString(), TaskInfos.class);
                    taskInfos.convert();
                    mTaskView.resetView(taskInfos);
                } catch (Exception e) {
                    mTaskView.hideProgressDialog(4);
                }
            }

            @Override
            public void failed(String msg) {
                //查询失败
                mTaskView.hideProgressDialog(2);
            }

            @Override
            public void exception() {
                //查询失败
                mTaskView.hideProgressDialog(4);
            }
        });
    }

    /**
     * 搜索任务
     */
    private boolean findTask(List<? extends TaskInfos.BaseTeaskInfo> list, int type) {
        // A null or empty list, or one with no entry of the given type, returns false. Only the
        // first entry with a matching type is set to 1, and only that match triggers refresh.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == type) {
                    list.get(i).setIsFinish(1);
                    mTaskView.refresh();
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskBackInfo event) {
        if (event != null) {
            // Example: an event with isFinish true and type 7 marks the first type-7 entry,
            // checking the personal list, then everyday, then common. If no list holds type 7,
            // nothing changes. Before the first load, taskInfos is null, so the event falls to the
            // else branch and does nothing there.
            if (taskInfos != null && event.isFinish){
                if (findTask(taskInfos.getPersonalResult(), event.type))
                    return;
                if (findTask(taskInfos.getEveryDayResult(), event.type))
                    return;
                if (findTask(taskInfos.getCommonResult(), event.type))
                    return;
            }else {
                if (!event.isFinish){
                    // Only type 1 is handled for unfinished events, and other types are ignored.
                    switch (event.type){
                        case 1://完善基本信息
                            checkUserInfo();
                            break;
                    }
                }
            }
        }
    }

    private void checkUserInfo() {
        String mapTask = "任务失败！";

        // Mobile, sex and birthday must all be non-empty for the success text. Common.user must be
        // non-null when this runs.
        if (!TextUtils.isEmpty(Common.user.getMobile())&&!TextUtils.isEmpty(Common.user.getSex())&&!TextUtils.isEmpty(Common.user.getBirthday())){
            mapTask = "任务完成！";
        }
        mTaskView.toastMessage(mapTask);
    }

    @Override
    public void destory() {
        // The guard on the view reference means unregister and both cancels run only on the first
        // call.
        if (mTaskView != null) {
            mTaskView = null;
            EventBus.getDefault().unregister(this);
            EasyHttp.cancelSubscription(disposable);
            EasyHttp.cancelSubscription(disposableSingIn);
        }
    }

}
