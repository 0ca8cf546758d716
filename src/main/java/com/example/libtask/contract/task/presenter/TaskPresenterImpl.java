/*
 * Presenter for the task list screen. It loads the first-page task data, sends sign-in requests,
 * and forwards login-checked navigation to the view. It registers itself on the default EventBus
 * in its constructor. It then receives TaskBackInfo events posted by the other presenters (types
 * 2, 5, 6 and 7), marks the matching task finished in the cached taskInfos, and refreshes the
 * view. A successful sign-in reloads the task data. destory() must be called to unregister from
 * EventBus and cancel both stored requests.
 */
package com.example.libtask.contract.task.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.HttpParamsUtils;
import com.example.libtask.R;
import com.example.libtask.contract.task.iContract.ITaskContract;
import com.example.libtask.contract.task.model.TaskInfos;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.google.gson.Gson;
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

public class TaskPresenterImpl implements ITaskContract.Presenter {
    private ITaskContract.View mTaskView;
    private Disposable disposable;//可取消的网络请求
    private Disposable disposableSingIn;
    /**
     * Holds the last task data that parsed and converted without error. It stays null until the
     * first load succeeds, and finish events are ignored while it is null.
     */
    private TaskInfos taskInfos;

    public TaskPresenterImpl(ITaskContract.View mTaskView) {
        this.mTaskView = mTaskView;
        //注册EventBus
        EventBus.getDefault().register(this);


    }


    @Override
    public void getTaskData() {
        mTaskView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid}

                });
        // Each call overwrites disposable, so destory() can only cancel the most recent load,
        // including the reload triggered after a sign-in.
        disposable = HttpUtil.get("/api/debei/searchFirstPage", params, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                taskDataDispose(response);
            }

            @Override
            public void onError(ApiException e) {
                mTaskView.hideProgressDialog(4);
            }
        });
    }

    @Override
    public void reqSignIn(TaskInfos.BaseTeaskInfo info, Context context, int type) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid}

                });
        disposableSingIn = HttpUtil.post("/api/debei/sendSignConsumeScore.html", params, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Common.dismissLoadding();
                singInDataDispose(response, info, context, type);
            }

            @Override
            public void onError(ApiException e) {
                Common.dismissLoadding();
                mTaskView.hideProgressDialog(4);
                // On a network error, the failure tracking event is recorded only for type 4 (see
                // singInFail).
                singInFail(context, type);
            }
        });
    }

    @Override
    public void mCheckLoginSkip(Class<? extends Activity> Cla) {
        mTaskView.mCheckLoginSkip(Cla);
    }

    @Override
    public void mSkipValueCheckLogin(Context context, Class<? extends Activity> Cla, HashMap<String, ? extends Object> paramMap) {
        mTaskView.mSkipValueCheckLogin(context, Cla, paramMap);
    }



    private void singInDataDispose(String response, TaskInfos.BaseTeaskInfo info, Context context, int type) {
        ResponseCheck.responseJSONObjectNet(response, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mTaskView.hideProgressDialog(1);

                // Type 3 counts as a novice sign-in and any other type as a daily sign-in. For
                // example, a successful type 5 request records the daily success event, but a
                // failed type 5 records nothing.
                if (type == 3) {
                    newSingInSucceed(context);
                }else {
                    dailySingInSucceed(context);
                }

                // The list is reloaded so the view shows the new finished state. This shows the
                // progress dialog again right after hiding it.
                getTaskData();//重新加载
                mTaskView.resetSignIn(BaseApplication.getContext().getString(R.string.sign_in_successfully));

            }

            @Override
            public void failed(String msg) {
                mTaskView.hideProgressDialog(2);
                mTaskView.resetSignIn(msg);
                singInFail(context, type);

            }

            @Override
            public void exception() {
                // The exception branch records no failure tracking event, unlike the failed and
                // network-error paths.
                mTaskView.hideProgressDialog(4);
            }
        });

    }

    private void singInFail(Context context, int type) {
        // Only type 4 records a failure event; all other types fail silently.
        if (type ==4){
            dailySingInFail(context);
        }
    }

    private void newSingInSucceed(Context context) {
        BuryUtil.bury("explore_Novice_first_Success");
    }

    private void dailySingInSucceed(Context context) {
        BuryUtil.bury("explore_Day_Sign_in_Success");
    }
    private void dailySingInFail(Context context) {
        BuryUtil.bury("explore_Day_Sign_in_fail");
    }

    private void taskDataDispose(String response) {
        ResponseCheck.responseJSONObjectNet(response, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                // The dialog is hidden with code 1 before parsing. If parsing then throws, the
                // view also receives code 4.
                mTaskView.hideProgressDialog(1);

                Gson gson = new Gson();
                // Exceptions from parsing, convert() or resetView are reported to the view as the
                // exception state. taskInfos is replaced only once conversion has succeeded.
                try {
                    TaskInfos parsed = gson.fromJson(data.toString(), TaskInfos.class);
                    parsed.convert();
                    taskInfos = parsed;
                    mTaskView.resetView(taskInfos);

                } catch (Exception e) {
                    mTaskView.hideProgressDialog(4);
                }


            }

            @Override
            public void failed(String msg) {
                mTaskView.hideProgressDialog(2);
            }

            @Override
            public void exception() {
                mTaskView.hideProgressDialog(4);

            }
        });
    }

    /**
     * Scans the list in order and marks the first task whose type equals the given type as
     * finished (setIsFinish(1)), then refreshes the view. It returns true on that first match. A
     * null list or no match returns false.
     */
    private boolean findTask(List<? extends TaskInfos.BaseTeaskInfo> results, int type) {
        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getType() == type) {
                    results.get(i).setIsFinish(1);
                    mTaskView.refresh();
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 刷新接收信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskBackInfo back) {

        if (back != null && taskInfos != null && back.isFinish) {

            // The lists are searched personal, then every-day, then common, and the search stops
            // at the first match. For example, if type 7 appears in both the personal and common
            // lists, only the personal entry is marked.
            if (!findTask(taskInfos.getPersonalResult(), back.type)) {
                if (!findTask(taskInfos.getEveryDayResult(), back.type)) {
                    if (!findTask(taskInfos.getCommonResult(), back.type)) {

                    }
                }
            }

        } else {
            // This is also reached when taskInfos is still null; an event with isFinish true then
            // does nothing. For unfinished events, only type 1 has a handler.
            if (!back.isFinish){
                //提示去完成任务
                switch (back.type) {
                    case 1:
                        checkUserInfo();
                        break;

                }
            }

        }


    }

    /**
     * 检验用户个人信息
     */
    private void checkUserInfo() {
        String result = BaseApplication.getContext().getString(R.string.completion_of_task);
        // The task counts as complete only when mobile, sex and birthday are all non-empty; any
        // one empty selects the failure text.
        if (TextUtils.isEmpty(Common.user.getMobile()) || TextUtils.isEmpty(Common.user.getSex()) || TextUtils.isEmpty(Common.user.getBirthday())) {
            result = BaseApplication.getContext().getString(R.string.failure_of_task);

        }
        mTaskView.toastMessage(result);
    }


    @Override
    public void destory() {
        if (mTaskView != null) {
            mTaskView = null;
            // Unregistering sits inside the guard, so it happens once per instance even if
            // destory() is called repeatedly.
            EventBus.getDefault().unregister(this);
            EasyHttp.cancelSubscription(disposable);
            EasyHttp.cancelSubscription(disposableSingIn);
        }
    }
}
