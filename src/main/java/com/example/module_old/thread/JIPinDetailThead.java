/*
 * Fetches one car licence detail record by id on a worker thread and posts the outcome to a
 * Handler; XingShiZhengActivity receives it. run sends id as a query parameter. For HTTP 200 it
 * posts the raw body string as 10124 without parsing it, so the receiver handles the JSON. Any
 * other status posts the body as 10102, and an exception posts a fixed text as 10102.
 */
package com.example.module_old.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JIPinDetailThead extends Thread {
    private Handler handler;
    private String id;
    public JIPinDetailThead(Handler mainHandler, String id) {
        super();
        this.handler = mainHandler;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            String url = Constant.carUrl5 + "/app/getCarLicenseDetail.html";
            Map<String, String> map = new HashMap<>();
            // The only query parameter; the record is looked up by this id.
            map.put("id",id);
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                // The body goes out as a String; the activity parses it and reads its "data"
                // member.
                sendMsg(10124, response[1]);
            } else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            // Exceptions are only logged, and the handler receives 10102 with a fixed text, the
            // same what value as a non-200 status.
            e.printStackTrace();
            sendMsg(10102, "网络异常");
        }
    }

    public void jsonParsing(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String resultCode = json.getString("code");
            String message = json.getString("message");
            if ("201".equals(resultCode)) {
                sendMsg(10119, json);
            } else if ("200".equals(resultCode)) {
                sendMsg(10124, json);
            } else if ("202".equals(resultCode)) {
                JSONObject array = json.getJSONObject("data");
                sendMsg(1013421, array);
            } else {
                sendMsg(10121, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10121, "解析异常");
        }


    }
    /**
     * Builds a new Message and queues it on the handler, so the receiver handles it on the
     * handler's thread, not this worker thread.
     */
    public void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
