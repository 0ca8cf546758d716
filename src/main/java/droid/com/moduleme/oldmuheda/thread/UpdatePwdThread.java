/*
 * Changes the logged-in user's password on a background thread. The old, new and confirmation
 * passwords are each hashed with MD5Util and posted, along with the uuid from Common.user, to the
 * modify-password endpoint. A "200" reply is parsed by jsonParsing, whose "success" flag selects
 * 10055 or 10056, and sendMsg hands the code and server message to the Handler. Non-200 statuses,
 * exceptions and malformed JSON all produce 10056.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import droid.com.moduleme.muhedakit.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdThread extends Thread {
    private Handler handler;
    private String uuid;
    private String oldPwd, newPwd, conPwd;

    /**
     * The raw password strings are kept until run hashes them. This class never compares the new
     * and confirmation values; it sends both hashes.
     */
    public UpdatePwdThread(Handler handler, String oldPwd, String newPwd, String conPwd) {
        super("UpdatePwdThread");
        this.handler = handler;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.conPwd = conPwd;
    }

    @Override
    public void run() {
        String url = Constant.URL;
        try {
            url = url + "/account/modifyPwd.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Common.user is read at run time. A null user throws here, and the generic catch
            // turns that into the 10056 connection-failure message.
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            // Each password is hashed before it is sent, so the request carries the MD5Util
            // output, not the raw text; the null second argument is passed to MD5Encode as is.
            String old = MD5Util.MD5Encode(oldPwd, null);
            String newpwd = MD5Util.MD5Encode(newPwd, null);
            String conpwd = MD5Util.MD5Encode(conPwd, null);
            params.add(new BasicNameValuePair("oldPwd", old));
            params.add(new BasicNameValuePair("newPwd", newpwd));
            params.add(new BasicNameValuePair("conPwd", conpwd));
            String[] respone = HttpUtils.doPost(url, params);
            if ("200".equals(respone[0])) {
                // 对数据进行解析
                jsonParsing(respone[1]);
            } else {
                sendMsg(10056, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10056, "网络连接失败");
        } catch (Exception e2) {
            e2.printStackTrace();
            sendMsg(10056, "网络连接失败");
        }
    }

    private void jsonParsing(String str) {
        try {
            if (!isInterrupted()) {
                // The full reply body is written to the log before parsing.
                Log.i("yyy", str);
                JSONObject object = new JSONObject(str);
                String success = Common.getJsonValue(object, "success");
                // 获取提示信息
                String message = Common.getJsonValue(object, "message");
                // Only the exact string "true" counts as success; a missing flag falls through to
                // 10056.
                if ("true".equals(success)) {
                    sendMsg(10055, message);
                } else {
                    sendMsg(10056, message);
                }
            } else {
                Log.i("yyy", "thread is stop after parse");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10056, "请求失败");
        }
    }

    private void sendMsg(int id, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = id;
        handler.sendMessage(msg);
    }
}
