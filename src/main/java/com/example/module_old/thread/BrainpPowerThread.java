/*
 * Queries the driving-safety home page for the user on a worker thread and posts the result to a
 * Handler. run sends uuid, relatedId and oldOrder to Constant.URL and passes a 200 body to
 * jsonParsing. jsonParsing maps each listed server "code" to its own what value. Code "201" posts
 * the whole body, the other listed codes post the "data" object, and unlisted codes post "message"
 * as 10121. Non-200 statuses and exceptions post 10102.
 */
package com.example.module_old.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾驶动力查询接口
 */
public class BrainpPowerThread extends Thread{
    private Handler handler;
    private String relatedId;
    /**
     * Sent unchanged as the oldOrder parameter.
     */
    private String oldOrder;

    public BrainpPowerThread(Handler mainHandler, String relatedId, String oldOrder) {
        super();
        this.handler = mainHandler;
        this.relatedId = relatedId;
        this.oldOrder = oldOrder;
    }

    @Override
    public void run() {
        try {
            String url = Constant.URL + "/app/api/score/getDrivingSafeHomePage.html";//接口
            Map<String, String> map = new HashMap<>();
            // Common.user must be set; a null user throws here, and run's catch posts 10102.
            map.put("uuid", Common.user.getUuid());
            map.put("relatedId", relatedId);
            map.put("oldOrder", oldOrder);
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
            // "message" is read first, so a body without it throws and posts 10121 with a fixed
            // text even when its code would match a branch.
            String message = json.getString("message");
            // The mapping is 201→10119 with the whole json, 200→10120, 202→1013421, 203→1234223,
            // 300→3453212, 301→2345623, 100→2342112 and 101→3452342. The receiving handler must
            // use the same numbers.
            if ("201".equals(resultCode)) {
                sendMsg(10119, json);
            } else if ("200".equals(resultCode)) {
                // Each branch that reads "data" requires it to be a JSON object; otherwise
                // JSONException leads to 10121.
                JSONObject array = json.getJSONObject("data");
                sendMsg(10120, array);
            } else if ("202".equals(resultCode)) {
                JSONObject array = json.getJSONObject("data");
                sendMsg(1013421, array);
            }else if ("203".equals(resultCode)) {
                JSONObject array = json.getJSONObject("data");
                sendMsg(1234223, array);
            } else if ("300".equals(resultCode)) {
                JSONObject array = json.getJSONObject("data");
                sendMsg(3453212, array);
            } else if ("301".equals(resultCode)) {
                JSONObject array = json.getJSONObject("data");
                sendMsg(2345623, array);
            } else if ("100".equals(resultCode)){
                JSONObject array = json.getJSONObject("data");
                sendMsg(2342112, array);
            }else if ("101".equals(resultCode)){
                JSONObject array = json.getJSONObject("data");
                sendMsg(3452342, array);
            }else {
                sendMsg(10121, message);
            }
        } catch (JSONException e) {
            // Parse failures are logged and reported as 10121 with a fixed text.
            e.printStackTrace();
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
