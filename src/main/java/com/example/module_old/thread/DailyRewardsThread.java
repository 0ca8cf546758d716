/*
 * Fetches the user's monthly reward information on a worker thread and posts the outcome to a
 * Handler. run sends uuid, relatedId and oldOrder to Constant.URL and passes a 200 body to
 * jsonParsing. jsonParsing posts the whole body as 10119 for code "201", the "data" object as
 * 10120 for "200", the message as 1013421 for "202", and the message as 10121 otherwise. A non-200
 * status posts the body and an exception posts a fixed text, both as 10102.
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
 * 每日奖励接口
 */
public class DailyRewardsThread extends Thread{
    private Handler handler;
    private String relatedId;
    private String oldOrder;

    public DailyRewardsThread(Handler mainHandler, String relatedId, String oldOrder) {
        super();
        this.handler = mainHandler;
        this.relatedId = relatedId;
        this.oldOrder = oldOrder;
    }

    @Override
    public void run() {
        try {
            String url = Constant.URL + "/app/api/score/getUserMonthlyRewardInfo.html";
            Map<String, String> map = new HashMap<>();
            // A null Common.user throws here, and run's catch posts 10102.
            map.put("uuid", Common.user.getUuid());
            map.put("relatedId", relatedId);
            map.put("oldOrder", oldOrder);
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
            // A body without "message" throws, and a fixed text is posted as 10121, whatever its
            // code.
            String message = json.getString("message");
            if ("201".equals(resultCode)) {
                sendMsg(10119, json);
            }else if ("200".equals(resultCode)) {
                JSONObject data = json.getJSONObject("data");
                sendMsg(10120,data);
            }else if ("202".equals(resultCode)) {
                // Here code 202 carries the message string, not a data object as in
                // BrainpPowerThread.
                sendMsg(1013421,message);
            } else if  ("203".equals(resultCode)) {
                // Code 203 posts the message as 10121. Codes other than 200 to 203 do the same.
                sendMsg(10121, message);
            } else {
                sendMsg(10121, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures post 10121 with a fixed text, so the handler still receives a reply.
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
