/*
 * Loads one page of recharge order records and delivers them to a Handler as a list of
 * AlieceRecherEntity objects. run picks the query by code: with code "1" the list is looked up by
 * the current user's uuid, and with a null code it is looked up by deviceid; every page asks for
 * ten rows. jsonParsing converts each element of the response's data array through
 * AlieceRecherEntity.loadFromServerData and posts the list with what 10171. HTTP errors,
 * exceptions and unparsable bodies post with what 10112.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import droid.com.moduleme.contract.me.model.AlieceRecherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 获取  充值记录  信息
 */
public class AliRecharRechersThread extends Thread {
    private Handler handler;
    String deviceid;
    String pageNo;
    String code;
    private String url;
    String uuid;

    public AliRecharRechersThread(Handler handler, String deviceid, String pageNo, String code) {
        super("getIElogThread");
        this.handler = handler;
        this.deviceid = deviceid;
        this.pageNo = pageNo;
        this.code = code;
    }
    @Override
    public void run() {
        try {
            if (code != null) {
                if (code.equals("1")) {
                    uuid = Common.user.getUuid();
                    // Example: pageNo "2" gives .../data/queryOrderList.html?uuid=<user
                    // uuid>&deviceNum=&pageNo=2&pageSize=10, with deviceNum left empty.
                    url = Constant.carUrl5 + "/data/queryOrderList.html?uuid=" + uuid+ "&deviceNum=" + ""+ "&pageNo=" + pageNo + "&pageSize=" + 10;
                }
            } else {
                // With no code, uuid is left empty and deviceid fills deviceNum; for example,
                // deviceid "D1" and pageNo "1" give ...?uuid=&deviceNum=D1&pageNo=1&pageSize=10.
                url = Constant.carUrl5 + "/data/queryOrderList.html?uuid=" + "" + "&deviceNum=" + deviceid + "&pageNo=" + pageNo + "&pageSize=" + 10;
            }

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
                // When success is anything other than "true", no message is posted, so the handler
                // hears nothing for that page.
                if ("true".equals(success)) {
                    List<AlieceRecherEntity> list = new ArrayList<>();
                    // The data array is copied by serializing and reparsing it. An empty array
                    // yields an empty list, which is still posted with 10171.
                    JSONArray jsondata = new JSONArray(json.getJSONArray("data").toString());
                    for (int i = 0; i < jsondata.length(); i++) {
                        Gson gson = new Gson();
                        AlieceRecherEntity entity1 = AlieceRecherEntity.loadFromServerData(jsondata.getJSONObject(i));
                        list.add(entity1);
                    }
                    sendMsg(10171, list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON the raw response body goes to the handler, not the exception text.
            sendMsg(10112, text);
        }
    }


    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
