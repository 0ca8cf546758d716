/*
 * Queries the current user's service status for an order and forwards the result to a Handler. run
 * passes uuid and orderId (taken from relatedId) in the map given to HttpUtils.doGet. jsonParsing
 * then branches on the body's code: "200" posts the data array with what 10859, "401" posts the
 * data object with what 2345623, and other codes post the message with what 10121.
 */
package droid.com.moduleme.oldmuheda.thread;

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

/***
 *  获取当前设备状态
 */

public class BrainpDeviceThread extends Thread {
    private Handler handler;
    private String relatedId;
    public BrainpDeviceThread(Handler handler,String relatedId) {

        this.handler = handler;
        this.relatedId = relatedId;
    }


    @Override
    public void run() {
        try {
            String url = Constant.carUrl5 + "/app/homepage/MyService.html";
            Map<String,String> map=new HashMap<>();
            map.put("uuid",Common.user.getUuid());
            map.put("orderId",relatedId);
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                jsonParsing(response[1]);

            }else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, "网络异常");
        }
    }


    public void jsonParsing(String response)  {
        try {
            JSONObject json = new JSONObject(response);
            String resultCode = json.getString("code");
            String message = json.getString("message");

            if(("200").equals(resultCode))
            {
                // For code "200" data must be an array, and for "401" it must be an object; the
                // wrong shape throws and falls to the parse-error branch.
                JSONArray array =json.getJSONArray("data");
                sendMsg(10859, array);
            }else  if("401".equals(resultCode))
            {
                JSONObject arrays =json.getJSONObject("data");
                sendMsg(2345623, arrays);
            }
            else
            {
                sendMsg(10121, message);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures post fixed text with 10121, the same what as a server message, so obj
            // is the only difference.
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
