/*
 * Fetches a detail record by id with a GET request on a background thread and posts the response
 * to a Handler. run sends a status-200 body as what 10124 with the unparsed string. Other
 * statuses, and any exception, go out as 10102. The public jsonParsing takes a body string
 * directly and maps its code field to separate what codes.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌号的详情
 */
public class JIPinDetailThead extends Thread {

    private Handler handler;
    private String id;

    public JIPinDetailThead(Handler handler, String id){
        this.handler=handler;
        this.id=id;
    }

    @Override
    public void run() {
        try {

            String url = Constant.carUrl5 + "/app/getCarLicenseDetail.html";

            Map<String, String> map = new HashMap<String, String>();
            map.put("id", id);

            String response[] = HttpUtils.doGet(url, map);

                if ("200".equals(response[0])) {

                    // The body goes out as a raw String, so the receiver of 10124 must parse it.
                    // jsonParsing, by contrast, sends a JSONObject under the same code.
                    sendMsg(10124,response[1]);
                } else {
                    sendMsg(10102,response[1]);
                }


        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, "网络异常");
        }

    }

    public void jsonParsing(String result) {
        JSONObject jsonObject1;
        String resultCode;
        JSONObject arrays;
        try {
            jsonObject1 = new JSONObject(result);
            // getString throws JSONException when code or message is absent, so such a body ends
            // in 10121 with the parse-error text before any branch below is tried.
            resultCode = jsonObject1.getString("code");

            String message = jsonObject1.getString("message");


            // For example, code "202" sends only the nested data object as what 1013421, while
            // "201" and "200" send the whole object. Any other code, such as "500", sends the
            // message text as 10121.
            if ("201".equals(resultCode)) {
                sendMsg(10119, jsonObject1);
            } else if ("200".equals(resultCode)) {
                sendMsg(10124, jsonObject1);
            } else if ("202".equals(resultCode)) {
                arrays = jsonObject1.getJSONObject("data");
                sendMsg(1013421, arrays);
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
