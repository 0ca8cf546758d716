package com.example.module_old.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the licence summary for id. It posts the raw body as 10126 on HTTP 200 and as 10102
 * otherwise. Exceptions are logged and posted as 10102 with the exception text.
 */
public class UploacrImgThead1 extends Thread {
    private Handler handler;
    private String id;
    public UploacrImgThead1(Handler mainHandler, String id) {
        super();
        this.handler = mainHandler;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            String url = Constant.carUrl5 + "/app/getCarLicenseSketchy.html";
            Map<String, String> map = new HashMap<>();
            map.put("id",id);
            String[] response = HttpUtils.doGet(url, map);
            if ("200".equals(response[0])) {
                sendMsg(10126, response[1]);
            } else {
                sendMsg(10102, response[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, e.toString());
        }
    }
    public void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
