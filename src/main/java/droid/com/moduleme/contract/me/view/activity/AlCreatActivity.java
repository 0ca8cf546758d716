/*
 * Runs an Alipay authorization and reports the outcome. onCreate calls init, which creates a
 * DataCubesImpl with this activity as its view and asks it for an auth string. When getAuthCode is
 * called with that string, the SDK's AuthTask.authV2 runs on a new thread and its result map is
 * posted to mHandler as an SDK_AUTH_FLAG message. dealwithResult then runs on the main thread and
 * checks the status fields. On success it sends the auth code to the presenter with the user's
 * uuid and posts a TaskBackInfo event. The activity finishes whether the authorization succeeds or
 * fails.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.AuthTask;
import com.example.libbase.base.BaseActivity;
import com.example.libbase.model.TaskBackInfo;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.IDataCubesContract;
import droid.com.moduleme.contract.me.model.Data2;
import droid.com.moduleme.contract.me.presenter.DataCubesImpl;
import droid.com.moduleme.oldmuheda.alipay.AuthResult;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/me/AICreateAct")
public class AlCreatActivity extends BaseActivity implements IDataCubesContract.View {
    private IDataCubesContract.Persenter mPersenter;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. It holds the activity only weakly, so a late auth result does not keep a closed
     * activity alive.
     */
    private DataCubesHandler mHandler = new DataCubesHandler(this);

    private static class DataCubesHandler extends Handler {
        WeakReference<AlCreatActivity> accountActivityWeakReference;

        public DataCubesHandler(AlCreatActivity accountActivity) {
            accountActivityWeakReference = new WeakReference<>(accountActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlCreatActivity accountActivity = accountActivityWeakReference.get();
            // If the activity has already been collected, the auth result is dropped.
            if (accountActivity != null) {
                accountActivity.dealwithResult(msg);
            }
        }
    }


    private void dealwithResult(Message msg) {
        // Only what 2, the value of SDK_AUTH_FLAG, is handled; any other message is ignored.
        switch (msg.what) {
            case 2:
            {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        mPersenter.putAliZhiMaAuthCode(authResult.getAuthCode(), Common.user.getUuid(),authResult.getUserId());
                        Log.e("auto---","--userID-"+authResult.getUserId());
                        Toast.makeText(this, "授权成功\n", Toast.LENGTH_SHORT).show();
                        TaskBackInfo taskBackInfo = new TaskBackInfo(8,true,null);
                        // Posted on the default EventBus so that subscribers elsewhere learn of
                        // the successful authorization before this screen closes.
                        EventBus.getDefault().post(taskBackInfo);
                        finish();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                        // Any other status pair closes the screen without calling the presenter.
                        finish();
                    }
                break;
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
        // This call is the only thing in this class that starts the authorization flow.
        mPersenter.getAliAuthCode();
    }

    /**
     * The remaining View callbacks are empty; only getAuthCode drives this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void resetView(List<Data2> data2s) {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void getAuthCode(final String authCode) {
            // authV2 returns its result map synchronously, so it runs off the main thread. The
            // result reaches the UI only through mHandler.
            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(AlCreatActivity.this);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(authCode, true);
                    Log.e("jojojo", "--authV2 finished--");
                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中调用授权接口
            Thread authThread = new Thread(authRunnable);
            authThread.start();
    }

    @Override
    public void getZhiMaAutoResult(int zhimaScore) {

    }

}
