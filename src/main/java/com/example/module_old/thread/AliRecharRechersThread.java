/*
 * Requests one page of an order list on a worker thread and posts the result to the given Handler.
 * run builds the query URL and calls HttpUtils.doGet. On status "200" it hands the body to
 * jsonParsing, which turns each element of "data" into an AlieceRecherEntity and posts the list as
 * 10171. Other statuses and all exceptions caught in run post 10112. The page size is fixed at 10.
 */
package com.example.module_old.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.AlieceRecherEntity;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliRecharRechersThread extends Thread {
    private Handler handler;
    private String url;
    /**
     * code chooses the query: "1" queries by the logged-in user's uuid, and null queries by
     * deviceid.
     */
    String deviceid,pageNo,uuid,code;
    public AliRecharRechersThread(Handler handler,String deviceid,String pageNo,String code) {
        super("getIElogThread");
        this.handler = handler;
        this.deviceid=deviceid;
        this.pageNo=pageNo;
        this.code=code;
    }
    @Override
    public void run() {
        try {
            // Code "1" uses the uuid from Common.user with an empty deviceNum. A null code uses an
            // empty uuid with the device id; for example, deviceid "D1" and pageNo "2" end with
            // ?uuid=&deviceNum=D1&pageNo=2&pageSize=10.
            if(code!=null){
                if(code.equals("1")){
                    uuid= Common.user.getUuid();
                    url = Constant.carUrl5 + "/data/queryOrderList.html?uuid="+uuid+"&deviceNum="+""+"&pageNo="+pageNo+"&pageSize="+"10";
                }
            }else{
                url = Constant.carUrl5 + "/data/queryOrderList.html?uuid="+""+"&deviceNum="+deviceid+"&pageNo="+pageNo+"&pageSize="+"10";
            }
            // The map is empty because every parameter is already in the URL.
            Map<Object,Object> params = new HashMap<Object,Object>();
            String[] respone = HttpUtils.doGet(url, params);
            // response[0] holds the HTTP status as text and response[1] the body.
            if("200".equals(respone[0])){
                jsonParsing(respone[1]);
            } else {
                sendMsg(10112, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10112, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10112, e.toString());
        }
    }

    private void jsonParsing(String text) {
        try {
            // If the thread was interrupted before parsing, only a log line is written and no
            // message is posted.
            if (Thread.currentThread().isInterrupted()) {
                Log.i("yyy", "thread is stop after parse" );
            } else {
                JSONObject json = new JSONObject(text);
                String msg_success= Common.getJsonValue(json, "success");
                // When "success" is not "true", nothing is posted and the handler gets no reply.
                if ("true".equals(msg_success)){
                    AlieceRecherEntity entity = null;
                    List<AlieceRecherEntity> list = new ArrayList<>();
                    // An empty "data" array posts an empty list.
                    JSONArray jsondata = new JSONArray(json.getJSONArray("data").toString());
                    for (int i = 0; i < jsondata.length(); i++) {
                        Gson gosn = new Gson();
                        entity= AlieceRecherEntity.loadFromServerData(jsondata.getJSONObject(i));
                        list.add(entity);
                    }
                    sendMsg(10171, list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(int what,Object obj) {
        Message msg=new Message();
        msg.obj= obj;
        msg.what=what;
        handler.sendMessage(msg);
    }
}
