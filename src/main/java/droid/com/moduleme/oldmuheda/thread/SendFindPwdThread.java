/*
 * Requests an SMS for a mobile number on a background thread, sending the image verification text
 * with it. It reports the result to a Handler: what 10043 with the server's message on success,
 * and 10044 otherwise. run posts mobile and imgCode and passes a status-200 body to jsonParsing.
 * Other statuses, exceptions and bad JSON are routed to 10044, each with a different text.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendFindPwdThread extends Thread {

    private Handler handler;
    private String mobile;
    /**
     * Package-private field holding the image verification text, posted under the key imgCode.
     */
    String validate;

    public SendFindPwdThread(Handler handler, String mobile, String validate) {
        super("SendFindPwdThread");
        this.handler = handler;
        this.mobile = mobile;
        this.validate = validate;

    }

    @Override
    public void run() {
        try {
            String url = Constant.LANDURL + "/api/user/sms/send";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("imgCode", validate));

            String[] respone = HttpUtils.doPost(url, params);
            // Only the exact status text "200" is parsed; otherwise element 1 becomes the 10044
            // text.
            if ("200".equals(respone[0])) {
                jsonParsing(respone[1]);
            } else {
                sendMsg(10044, respone[1]);
            }
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10044, "网络连接失败");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10044, "网络连接失败");
        }
    }

    private void jsonParsing(String result) {

        try {
            // 如果当前线程被中断，则停止解析
            if (Thread.currentThread().isInterrupted()) {
                // When this thread was interrupted before parsing, the method returns and the
                // Handler receives nothing.
                Log.i("yyy", "thread is stop after parse");
                return;
            } else {
                JSONObject jsonObject = new JSONObject(result);
                String success = Common.getJsonValue(jsonObject, "success");
                String message = Common.getJsonValue(jsonObject, "message");
                // Success must be exactly "true". A response with success "false" and a message
                // sends that message as 10044, so the receiver can show the server's reason.
                if ("true".equals(success))
                    sendMsg(10043,
                            message);
                else
                    sendMsg(10044, message);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            sendMsg(10044, "请求失败");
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
