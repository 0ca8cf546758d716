/*
 * Posts user-info fields to the server on its own thread and reports the outcome to a Handler. run
 * sends the form through HttpUtils.doPost, treating result[0] as the status and result[1] as the
 * body. jsonParsing then checks "success", and on "true" stores the date as Common.user's
 * birthday. Outcomes reach the handler as a Message whose what is 100514 on success or 10052 on
 * failure, with the message or exception text in obj.
 */
package com.example.muheda.module_basekit.old;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserDataInfoThread extends Thread {
    private Handler handler;
    private List<NameValuePair> list;
    private String date;
    /**
     * Writes date to Common.user only after the server reports success, so the local birthday does
     * not change on a failed update.
     */
    public UpdateUserDataInfoThread(Handler handler, List<NameValuePair> list,String date) {
        super("UpdateUserInfoThread");
        this.handler = handler;
        this.list = list;
        this.date=date;
    }

    @Override
    public void run() {
        String[] result = null;
        try {
            String url = Constant.URL + "/userAccount/updateUserInfo.html";
            result = HttpUtils.doPost(url, list);

            // A non-200 status skips JSON parsing and forwards the raw body as the failure text.
            if ("200".equals(result[0])) {
                jsonParsing(result[1]);
            } else {
                sendMsg(10052, result[1]);
            }
        } catch (HttpHostConnectException e1) {
            e1.printStackTrace();
            sendMsg(10052, e1.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10052, e.toString());
        }
    }




    private void jsonParsing(String returnValue) {
        JSONObject json;
        try {
            // If the thread was interrupted, only a log line is written and the handler receives
            // no message at all.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                Log.i("yyy", returnValue);
                json = new JSONObject(returnValue);
                String success = Common.getJsonValue(json, "success");
                String message = Common.getJsonValue(json, "message");
                if ("true".equals(success)) {
                    Common.user.setBirthday(date);
                    sendMsg(100514, message);
                } else {
                    sendMsg(10052, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10052, e.toString());
        }
    }


    private void sendMsg(int msginfo ,Object message) {
        Message msg = new Message();
        msg.obj = message;
        msg.what = msginfo;
        // Delivers the message through the handler, so what and obj are handled on the handler's
        // thread, not on this one.
        handler.sendMessage(msg);
    }
}
