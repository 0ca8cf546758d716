/*
 * Reports that a task has been completed: finishScoreExplanTask sends a GET with the user's uuid,
 * and carInfoDataDispose passes the reply to ResponseCheck. Only a successful check has an effect,
 * which is to post a TaskBackInfo on the default EventBus. Network errors, failed checks and
 * exceptions are all ignored. The request's Disposable is stored so that destory can cancel a
 * request still in flight.
 */
package droid.com.moduleme.contract.me.presenter;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import droid.com.moduleme.contract.me.iContract.IWebViewCommonContract;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewPresenterImpl implements IWebViewCommonContract.Presenter {


    private IWebViewCommonContract.View webViewView;
    /**
     * Handle of the latest request; each call to finishScoreExplanTask overwrites it, so destory
     * can cancel only the most recent one.
     */
    private Disposable disposable;


    public WebViewPresenterImpl(IWebViewCommonContract.View webViewView){
        this.webViewView=webViewView;
    }

    @Override
    public void finishScoreExplanTask() {
        // The uuid is read from Common at the moment of the call, so the user must already be set
        // there.
        HttpParams httpParams= HttpParamsUtils.getCommonRequestParams(new Object[][]{{"uuid",Common.uuid}});
        disposable=HttpUtil.get("/api/debei/finishScoreExplanTask", httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
             carInfoDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void carInfoDataDispose(String result){
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // Subscribers get the same fixed TaskBackInfo values after every successful reply.
                TaskBackInfo taskBackInfo=new TaskBackInfo(2,true,null);
                EventBus.getDefault().post(taskBackInfo);
            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void exception() {

            }
        });
    }

    @Override
    public void destory() {
        // Since the view is nulled inside this block, a second destory call skips the
        // cancellation.
        if(webViewView!=null){
            webViewView=null;
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
