/*
 * Fetches the details of one recharge order by orderId on a background thread and posts them to a
 * Handler. run issues the GET, and jsonParsing checks the success flag and posts the data object
 * with what 10171. Non-200 statuses and request exceptions post their text with what 10112. These
 * are the same what values AliRecharRechersThread uses, but here obj is a JSONObject instead of a
 * List.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 获取  充值订单  详情
 */
public class AliSucessRechersThread extends Thread {
    private Handler handler;
    String orderId;

    public AliSucessRechersThread(Handler handler, String orderId) {
        super("getIElogThread");
        this.handler = handler;
        this.orderId = orderId;
    }
    @Override
    public void run() {
        try {
            String url = Constant.carUrl5 + "/data/getOrderDetail.html?orderId=" + orderId;
            Map<Object, Object> params = new HashMap<>();
            String[] respone = HttpUtils.doGet(url, params);
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10112, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10112, e.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
            sendMsg(10112, e.toString());
        }
    }

    private void jsonParsing(String text) {
        try {
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject json = new JSONObject(text);
                String success = Common.getJsonValue(json, "success");
                if ("true".equals(success)) {
                    // data must be a JSON object, because getJSONObject throws otherwise and the
                    // catch below takes over.
                    JSONObject jsondata = new JSONObject(json.getJSONObject("data").toString());
                    sendMsg(10171, jsondata);
                }
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and a false success flag also skips posting, so in
            // both cases the handler receives no message.
            e.printStackTrace();
        }
    }


    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
