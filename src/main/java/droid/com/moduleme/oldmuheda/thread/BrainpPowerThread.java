/*
 * Loads the safe-driving home page for the current user and dispatches the reply to a Handler by
 * its code. run sends uuid, relatedId and oldOrder in the GET parameter map. jsonParsing reads
 * code and message, maps each known code to its own what value, and sendMsg posts it. Transport
 * failures use what 10102, while unknown codes and parse failures use 10121.
 */
package droid.com.moduleme.oldmuheda.thread;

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
 * 获取安全驾驶首页信息
 */
public class BrainpPowerThread extends Thread {
    private Handler handler;
    private String relatedId;
    private String oldOrder;
    public BrainpPowerThread(Handler handler, String relatedId,String oldOrder) {
        this.handler = handler;
        this.relatedId = relatedId;
        this.oldOrder = oldOrder;
    }

    @Override
    public void run() {
        try {
            String url = Constant.URL + "/app/api/score/getDrivingSafeHomePage.html";
            Map<String, String> map = new HashMap<>();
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
            // Both code and message must be present, even for codes that never use message; if
            // either is missing, getString throws and the parse-error text is posted.
            String message = json.getString("message");
                    if (("201").equals(resultCode)) {
                        // Code "201" is the only branch that posts the whole response object
                        // instead of its data field.
                        sendMsg(10119, json);
                    }
                    else  if (("200").equals(resultCode)) {
                        // From here on, each matched code reads data with getJSONObject, so data
                        // must be an object; for example, {"code":"202","message":"","data":{}}
                        // posts an empty JSONObject with what 1013421.
                        JSONObject array =json.getJSONObject("data");
                        sendMsg(10120, array);
                    }
                    else if ("202".equals(resultCode))
                    {
                        JSONObject arrays =json.getJSONObject("data");
                        sendMsg(1013421, arrays);
                    }
                    else if ("203".equals(resultCode))
                    {
                        JSONObject arrays =json.getJSONObject("data");
                        sendMsg(1234223, arrays);
                    }
                    else if ("300".equals(resultCode))
                    {
                        JSONObject arrays =json.getJSONObject("data");
                        sendMsg(3453212, arrays);
                    }
                    else if ("301".equals(resultCode))
                    {
                        JSONObject arrays =json.getJSONObject("data");
                        // Code "301" posts with what 2345623, the same value BrainpDeviceThread
                        // uses for its "401" reply.
                        sendMsg(2345623, arrays);
                    }
                    else if ("100".equals(resultCode))
                    {
                        JSONObject arrays =json.getJSONObject("data");
                        sendMsg(2342112, arrays);
                    }
                    else if ("101".equals(resultCode))
                    {
                        JSONObject arrays =json.getJSONObject("data");
                        sendMsg(3452342, arrays);
                    }
                    else
                    {
                        // Unrecognized codes, such as "400", post only the server's message
                        // string.
                        sendMsg(10121, message);
                    }
        } catch (JSONException e) {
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
