/*
 * Asks the server to send an email for the account identified by a uuid, on a background thread,
 * and reports the outcome to a Handler. run posts the uuid form to the old-email endpoint and
 * passes a "200" body to jsonParsing. jsonParsing turns the JSON "success" flag into 10019 or
 * 10020, and sendMsg delivers that code with the server message. Every other outcome in run also
 * uses 10020.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendOldEmailThread extends Thread {
    private Handler handler;
    private String uuid;

    public SendOldEmailThread(Handler handler, String uuid) {
        super("SendOldEmailThread");
        this.handler = handler;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        String url = Constant.URL;
        try {
            url = url + "/email/sendOldEmail.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", uuid));
            // Element [0] is the status and [1] the body; a non-200 status forwards that body
            // unchanged as the failure text.
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                // 对数据进行解析
                jsonParsing(respone[1]);
            } else {
                sendMsg(10020, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10020, "网络连接失败");
        } catch (Exception e2) {
            e2.printStackTrace();
            sendMsg(10020, "网络连接失败");
        }
    }

    private void jsonParsing(String str) {
        try {
            // An interrupted thread discards the reply and sends nothing, so code that interrupts
            // this thread gets no message back.
            if (!isInterrupted()) {
                JSONObject object = new JSONObject(str);
                String success = Common.getJsonValue(object, "success");
                // 获取提示信息
                String message = Common.getJsonValue(object, "message");
                if ("true".equals(success)) {
                    sendMsg(10019, message);
                } else {
                    sendMsg(10020, message);
                }
            } else {
                Log.i("yyy", "thread is stop after parse");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10020, "请求失败");
        }
    }

    private void sendMsg(int id, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = id;
        handler.sendMessage(msg);
    }
}
