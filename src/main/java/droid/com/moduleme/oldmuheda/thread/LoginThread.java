/*
 * Logs a user in on a background thread and reports the result to a Handler. It sends what 10001
 * with the whole parsed JSONObject on success, and what 10002 with a text otherwise. run records
 * the device's local IP in the shared Common.ip and hashes the password with MD5Util. It posts the
 * credentials with the device number, a fixed source value and an optional image code, then hands
 * a status-200 body to jsonParsing. Every other status, exception or unparsable body becomes
 * 10002.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.orhanobut.logger.Logger;

import droid.com.moduleme.muhedakit.util.MD5Util;
import com.example.libbase.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginThread extends Thread {

    private Handler handler;
    private String userName;
    private String password;
    private String imgCode;

    private String deviceNumber;


    public LoginThread(Handler handler, String userName, String password, String imgCode, String deviceNumber) {
        super("LoginThread");
        this.handler = handler;
        this.userName = userName;
        this.password = password;
        this.imgCode = imgCode;
        this.deviceNumber = deviceNumber;
    }

    @Override
    public void run() {
        try {
            // Common.ip is static shared state; it is overwritten on every login attempt before
            // being sent, so other code reading it sees the latest address.
            Common.ip = PhoneUtils.getLocalIpAddress();
            String url = Constant.LANDURL + Constant.LOGIN;


            // Only the MD5Util result goes into the request; the plain password is never added to
            // params.
            String md5 = MD5Util.MD5Encode(password, null);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("ip", Common.ip));
            params.add(new BasicNameValuePair("userName", userName));
            params.add(new BasicNameValuePair("password", md5));
            params.add(new BasicNameValuePair("deviceNumber", deviceNumber));
            params.add(new BasicNameValuePair("source", "1"));
            // The image code is optional. When Common.isEmpty reports imgCode empty, five
            // parameters are sent; a value such as "ab12" adds a sixth.
            if (!Common.isEmpty(imgCode))
                params.add(new BasicNameValuePair("imgCode", imgCode));

            String[] respone = HttpUtils.doPost(url, params);


            // only the status code is logged; the body may carry the login token
            Logger.d("--0-" + respone[0]);

            // Only the exact status text "200" is parsed; any other status forwards element 1 as
            // the failure text.
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10002, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10002, "网络连接失败");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10002, "网络连接失败");
        }
    }

    private void jsonParsing(String result) {
        try {
            // 如果当前线程被中断，则停止解析
            if (Thread.currentThread().isInterrupted()) {
                // If this thread was interrupted before parsing, nothing is sent and the Handler
                // never learns the login result.
                Log.i("yyy", "thread is stop after parse");
                return;
            } else {
                JSONObject jsonObject = new JSONObject(result);
                String success = Common.getJsonValue(jsonObject, "success");
                String message = Common.getJsonValue(jsonObject, "message");
                Common.getJsonValue(jsonObject, "code");
                // The receiver of 10001 gets the whole response object and must read any fields it
                // needs from it.
                if ("true".equals(success))
                    sendMsg(10001, jsonObject);
                else
                    sendMsg(10002, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10002, "请求失败");
        }
    }

    /**
     * 信息
     *
     * @param what
     * @param obj
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
