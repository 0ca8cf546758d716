/*
 * Fetches the signed-in user's profile on a background thread and reports the outcome to a Handler
 * as a single Message: what 10069 carries a UserInfoEntity, what 10070 carries an error text. run
 * posts the user's uuid and hands a status-200 body to jsonParsing. Any other status, and any
 * thrown exception, goes straight to sendMsg. jsonParsing checks the JSON success flag and maps
 * the nested data object with Gson.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoThread extends Thread {

    private Handler handler;

    public GetUserInfoThread(Handler handler) {
        super("LoginThread");
        this.handler = handler;
    }

    @Override
    public void run() {
        // Locks on the class object, so only one profile request runs at a time across all
        // instances; a second thread started meanwhile blocks here until the first has sent its
        // message.
        synchronized (GetUserInfoThread.class) {
            try {
                String url = Constant.URL + "/userAccount/selUserInfo.html";

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));

                // Element 0 is read as the HTTP status text and element 1 as the body or error
                // text. Any status other than the exact text "200", such as "500", forwards
                // element 1 as the failure message.
                String[] respone = HttpUtils.doPost(url, params);
                if ("200".equals(respone[0])) {
                    jsonParsing(respone[1]);
                } else {
                    sendMsg(10070, respone[1]);
                }
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
                sendMsg(10070, "网络连接失败");
            } catch (Exception e) {
                e.printStackTrace();
                sendMsg(10070, "网络连接失败");
            }
            return;
        }
    }

    private void jsonParsing(String result) {
        try {
            // 如果当前线程被中断，则停止解析
            if (Thread.currentThread().isInterrupted()) {
                // Reached when interrupt() was called on this thread before parsing. The method
                // returns without sending, so the Handler gets no message at all for this request.
                Log.i("yyy", "thread is stop after parse");
                return;
            }
            Log.i("数据11", result);
            JSONObject jsonObject = new JSONObject(result);
            String success = Common.getJsonValue(jsonObject, "success");
            String message = Common.getJsonValue(jsonObject, "message");
            if ("true".equals(success)) {
                JSONObject data = new JSONObject(Common.getJsonValue(jsonObject, "data"));
                Gson gson = new Gson();
                // A Gson mapping error is not a JSONException, so it escapes this method. run's
                // generic catch then reports it as 10070 with the connection-failure text.
                UserInfoEntity userInfoEntity = gson.fromJson(data.toString(), UserInfoEntity.class);
                sendMsg(10069, userInfoEntity);
            } else {
                sendMsg(10070, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10070, "请求失败");
        }
    }

    /**
     * 信息
     *
     * @param what
     * @param obj
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();

        msg.obj = obj;
        msg.what = what;

        // sendMessage queues the Message on the Handler's looper, so the receiver handles it there
        // rather than on this worker thread.
        handler.sendMessage(msg);
    }

}
