/*
 * Downloads the home-page advertisement list and hands the data array to a Handler. run performs
 * the GET, and jsonParsing branches on the body's code field: "200" posts the array with what
 * 10759, "401" posts nothing, and any other code posts the message with what 10121.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页广告地址数据
 */
public class BrainpDAdvertThread extends Thread {
    private Handler handler;

    public BrainpDAdvertThread(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void run() {
        try {
            String url = Constant.carUrl5 + "/app/getAdsList.html";
            Map<String, String> map = new HashMap<>();
            // The parameter map is empty, so only the fixed URL is requested.
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                jsonParsing(response[1]);
            }else {
                // A non-200 status posts the body with 10102, and any thrown exception posts fixed
                // text with the same what.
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
            // message is read with getString before branching, so a body missing code or message
            // fails as a parse error even when the code would be "200".
            String message = json.getString("message");

            if (("200").equals(resultCode)) {
                JSONArray array = json.getJSONArray("data");
                sendMsg(10759, array);
            } else if ("401".equals(resultCode)) {
                // 401 不发送消息
            } else {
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
