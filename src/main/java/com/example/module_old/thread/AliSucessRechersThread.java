/*
 * Requests a single order's detail on a worker thread and reports to the caller's Handler. run
 * fetches it, jsonParsing unwraps the body, and sendMsg posts each outcome.
 */
package com.example.module_old.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one order's details. It posts the "data" object as 10171, or the raw body as 10112 when
 * HTTP status is not 200. A failed request posts a fixed text as 10112.
 */
public class AliSucessRechersThread extends Thread {
    private Handler handler;
    String orderId;

    public AliSucessRechersThread(Handler handler,String id) {
        super("getIElogThread");
        this.handler = handler;
        orderId=id;
    }
    @Override
    public void run() {
        try {
            // orderId is appended to the query string as given; for example, id "42" ends the URL
            // with ?orderId=42.
            String url = Constant.carUrl5 + "/data/getOrderDetail.html?orderId="+orderId;
            Map<Object, Object> params = new HashMap<Object, Object>();
            String[] respone = HttpUtils.doGet(url, params);
            // response[0] holds the status and response[1] the body.
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10112, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10112, "网络异常");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10112, "网络异常");
        }
    }

    private void jsonParsing(String text) {
        try {
            // An interrupted thread only writes a log line and posts nothing.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse");
            } else {
                JSONObject json = new JSONObject(text);
                String msg_success = Common.getJsonValue(json, "success");
                // When "success" is not "true", nothing is posted.
                if ("true".equals(msg_success)) {
                    // A missing or non-object "data" throws JSONException and is only logged.
                    JSONObject jsondata = new JSONObject(json.getJSONObject("data").toString());
                    sendMsg(10171, jsondata);
                }
            }
        } catch (JSONException e) {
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
