/*
 * Logs the current session out on a background thread and reports to a Handler. It sends what
 * 10067 with an empty string on success, and what 10068 otherwise. run posts the token from
 * Constant.getToken() as the parameter t and hands a status-200 body to jsonParsing. On reported
 * success, jsonParsing clears both the stored and the in-memory token.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import droid.com.moduleme.muhedakit.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LogoutThread extends Thread {
    private Handler handler;

    public LogoutThread(Handler handler) {
        super("LogoutThread");
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String url = Constant.URL + "/loginout/doLoginout.html";

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("t", Constant.getToken()));

            // A status other than "200" leaves the token untouched and forwards element 1 as
            // 10068.
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10068, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10068, "网络连接失败");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10068, "网络连接失败");
        }
    }

    private void jsonParsing(String result) {
        try {
            // 如果当前线程被中断，则停止解析
            if (Thread.currentThread().isInterrupted()) {
                // An interrupt before parsing returns silently, with no message and no token
                // change.
                Log.i("yyy", "thread is stop after parse");
                return;
            } else {
                JSONObject jsonObject = new JSONObject(result);
                String success = Common.getJsonValue(jsonObject, "success");
                String message = Common.getJsonValue(jsonObject, "message");
                if ("true".equals(success)) {
                    // Both copies are cleared before the message is sent, so the Handler already
                    // sees an empty token when it handles 10067. On a failed logout neither copy
                    // is touched.
                    SPUtil.setString("appToken", "");
                    Constant.token = "";
                    sendMsg(10067, "");
                } else {
                    sendMsg(10068, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure reports 10068 with an empty text, so the receiver cannot tell it
            // from other failures by message content.
            sendMsg(10068, "");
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

        handler.sendMessage(msg);
    }
}
