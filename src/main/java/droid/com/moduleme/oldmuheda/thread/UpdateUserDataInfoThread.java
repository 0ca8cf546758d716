/*
 * Posts a caller-built form list to the user-info update endpoint on a background thread and
 * notifies a Handler. On success it also stores the given date as the birthday on Common.user. run
 * sends the list through doPost, jsonParsing reads the JSON "success" flag, and sendMsg delivers a
 * Message. Success uses 100514. Non-200 statuses, exceptions and malformed JSON use 10052, and for
 * exceptions the payload is the exception's toString text.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserDataInfoThread extends Thread {
    private Handler handler;
    private List<NameValuePair> list;
    /**
     * Not added to the request; it is written to Common.user only after the server reports
     * success.
     */
    private String date;

    public UpdateUserDataInfoThread(Handler handler, List<NameValuePair> list, String date) {
        super("UpdateUserInfoThread");
        this.handler = handler;
        this.list = list;
        this.date = date;
    }

    @Override
    public void run() {
        String url = Constant.URL;
        try {
            url = url + "/userAccount/updateUserInfo.html";
            // The list is posted as stored by the constructor, which keeps the caller's reference,
            // so changes the caller makes to it before this point are sent.
            String[] respone = HttpUtils.doPost(url, list);
            if ("200".equals(respone[0])) {
                // 对数据进行解析
                jsonParsing(respone[1]);
            } else {
                sendMsg(10052, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            // Here failures pass e.toString() instead of a fixed text, so the payload includes the
            // exception class name and its message.
            e.printStackTrace();
            sendMsg(10052, e.toString());

        } catch (Exception e2) {
            e2.printStackTrace();
            sendMsg(10052, e2.toString());
        }
    }

    private void jsonParsing(String str) {
        try {
            if (!isInterrupted()) {
                Log.i("yyy", str);
                JSONObject object = new JSONObject(str);
                String success = Common.getJsonValue(object, "success");
                // 获取提示信息
                String message = Common.getJsonValue(object, "message");
                if ("true".equals(success)) {

                    // The local birthday is updated before the message is posted, so a handler
                    // that reads Common.user sees the new value.
                    Common.user.setBirthday(date);
                    sendMsg(100514, message);
                } else {
                    sendMsg(10052, message);
                }
            } else {
                Log.i("yyy", "thread is stop after parse");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10052, e.toString());
        }
    }


    private void sendMsg(int id, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = id;
        handler.sendMessage(msg);
    }
}
