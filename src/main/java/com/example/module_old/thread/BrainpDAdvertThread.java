/*
 * Fetches the advertisement list on a worker thread and posts the outcome to a Handler. run sends
 * a GET with no parameters and passes a 200 body to jsonParsing. jsonParsing reads "code" and
 * "message": code "200" posts the "data" array as 10759, and codes other than "401" post the
 * message as 10121. A non-200 status posts the body as 10102.
 */
package com.example.module_old.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrainpDAdvertThread extends Thread{
    private Handler handler;

    public BrainpDAdvertThread(Handler mainHandler) {
        super();
        this.handler = mainHandler;
    }

    @Override
    public void run() {
        try {
            String url = Constant.carUrl5 + "/app/getAdsList.html";//获取广告信息
            Map<String, String> map = new HashMap<>();
            // response[0] is the HTTP status as text and response[1] the body.
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                jsonParsing(response[1]);
            } else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            // Network failures are logged and reported as 10102, like a non-200 status.
            e.printStackTrace();
            sendMsg(10102, "网络异常");
        }
    }

    public void jsonParsing(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when "code" or "message" is absent, so such a body ends as 10121
            // with a fixed text even if its code is "200".
            String resultCode = json.getString("code");
            String message = json.getString("message");

            if ("200".equals(resultCode)) {
                JSONArray array = json.getJSONArray("data");
                sendMsg(10759, array);
            } else if ("401".equals(resultCode)) {
                // 401: no message is sent
            } else {
                // For example, code "500" posts its message text as 10121.
                sendMsg(10121, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10121, "解析异常");
        }
    }

    /**
     * Builds a new Message and queues it on the handler, which delivers it on that handler's own
     * thread.
     */
    public void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
