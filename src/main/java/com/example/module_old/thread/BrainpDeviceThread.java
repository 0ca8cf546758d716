/*
 * Fetches the current user's service list for one order on a worker thread and posts the outcome
 * to a Handler. run sends uuid and orderId as query parameters and passes a 200 body to
 * jsonParsing, which dispatches on the body's "code". Code "200" posts the "data" array as 10859,
 * "401" posts the "data" object as 2345623, and any other code posts "message" as 10121. A non-200
 * status posts the body as 10102.
 */
package com.example.module_old.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务列表数据接口
 */
public class BrainpDeviceThread extends Thread{
    private Handler handler;
    /**
     * Sent as the orderId query parameter.
     */
    private String relatedId;

    public BrainpDeviceThread(Handler mainHandler, String relatedId) {
        super();
        this.handler = mainHandler;
        this.relatedId = relatedId;
    }

    @Override
    public void run() {
        try {
            String url = Constant.carUrl5 + "/app/homepage/MyService.html";
            Map<String, String> map = new HashMap<>();
            // Common.user must be set. A null user throws here, the exception is logged, and
            // 10102 is sent.
            map.put("uuid", Common.user.getUuid());
            map.put("orderId", relatedId);
            // response[0] holds the status and response[1] the body.
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                jsonParsing(response[1]);
            } else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, "网络异常");
        }
    }

    public void jsonParsing(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String resultCode = json.getString("code");
            // Both "code" and "message" must be present; if either is missing, a JSONException is
            // thrown and a fixed text is posted as 10121.
            String message = json.getString("message");

            if ("200".equals(resultCode)) {
                // For "200" the "data" member must be an array, and for "401" an object; otherwise
                // JSONException leads to 10121.
                JSONArray array = json.getJSONArray("data");
                sendMsg(10859, array);
            } else if ("401".equals(resultCode)) {
                JSONObject array = json.getJSONObject("data");
                sendMsg(2345623, array);
            } else {
                sendMsg(10121, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure still produces a reply, with a fixed text as 10121.
            sendMsg(10121, "解析异常");
        }
    }

    public void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
