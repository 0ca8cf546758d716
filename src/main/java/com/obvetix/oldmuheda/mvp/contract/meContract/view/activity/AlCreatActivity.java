/*
 * Runs a Zhima credit authorization through Alipay without any controls of its own. onCreate calls
 * init, which builds the presenter and asks it for an auth string. getAuthCode is the View
 * callback that receives that string; it runs AuthTask.authV2 on a new thread and posts the result
 * map to mHandler. dealwithResult then checks the status, reports a success to the presenter and
 * over EventBus, and closes the screen whatever the outcome.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.obvetix.R;
import com.obvetix.contract.task.model.TaskBackInfo;
import com.obvetix.oldmuheda.alipay.AuthResult;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IDataCubesContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.Data2;
import com.obvetix.oldmuheda.mvp.contract.meContract.presenter.DataCubesImpl;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的 -- 芝麻信用授权 页面
 */
public class AlCreatActivity extends BaseActivity implements IDataCubesContract.View {

    private IDataCubesContract.Persenter mPersenter;
    /**
     * Tags the authorization-result message so dealwithResult can recognise it; any other what
     * value falls to the default branch and is ignored.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built with the activity on the main thread, so results posted from the auth thread are
     * handled there and may safely touch views.
     */
    private DataCubesHandler mHandler = new DataCubesHandler(this);

    private void dealwithResult(Message msg) {
        switch (msg.what) {
            case SDK_AUTH_FLAG: {
                // msg.obj is the Map that authV2 returned in getAuthCode; AuthResult exposes the
                // status, result code, auth code and user id from it.
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // 传给服务器调接口
                    mPersenter.putAliZhiMaAuthCode(authResult.getAuthCode(), Common.user.getUuid(), authResult.getUserId());
                    Log.e("auto---", "--userID-" + authResult.getUserId());
                    Toast.makeText(this, "授权成功\n", Toast.LENGTH_SHORT).show();
                    // Posts a TaskBackInfo built from 8 and true so EventBus subscribers learn of
                    // the success.
                    TaskBackInfo taskBackInfo = new TaskBackInfo(8, true, null);
                    EventBus.getDefault().post(taskBackInfo);
                    finish();
                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Static and holding only a weak reference, so a queued result does not keep a finished
     * activity alive; if the activity has been collected, the message is dropped.
     */
    private static class DataCubesHandler extends Handler {
        WeakReference<AlCreatActivity> accountActivityWeakReference;

        public DataCubesHandler(AlCreatActivity accountActivity) {
            this.accountActivityWeakReference = new WeakReference<AlCreatActivity>(accountActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlCreatActivity accountActivity = accountActivityWeakReference.get();
            if (accountActivity != null) {
                accountActivity.dealwithResult(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_al_creat);

        init();
    }

    public void init() {
        mPersenter = new DataCubesImpl(this);

        //网络请求，获取授权信息
        mPersenter.getAliAuthCode();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int what) {

    }

    @Override
    public void resetView(List<Data2> datas) {

    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * authV2 waits on the user in Alipay, so it runs on its own thread; its map goes back through
     * mHandler tagged with SDK_AUTH_FLAG.
     */
    @Override
    public void getAuthCode(final String authCode) {
        //进行芝麻授权
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AlCreatActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authCode, true);

                Log.e("jojojo", "--result received--");
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void getZhiMaAutoResult(int zhimaScore) {

    }
}
