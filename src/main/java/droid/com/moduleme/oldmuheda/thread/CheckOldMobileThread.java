/*
 * Validates the SMS code for the account's current mobile by posting uuid and smsCode to
 * validOldMobile, then reports through a Handler. run does the request and routes on the status.
 * jsonParsing maps the success flag to what 10033 with the server message, or to 10034. Both
 * exception paths in run carry the same fixed network-failure text, and a JSON parse error carries
 * a separate fixed text.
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

/**
 * 验证旧手机号 线程
 * 
 */
public class CheckOldMobileThread extends Thread {

	private Handler handler;

	/**
	 * Both come from the caller and are passed on unchecked.
	 */
	private String uuid, smsCode;

	public CheckOldMobileThread(Handler handler, String uuid, String smsCode) {
		super("CheckOldMobileThread");
		this.handler = handler;

		this.uuid = uuid;
		this.smsCode = smsCode;
	}

	public void run() {
		try {
			final String url = Constant.URL
					+ "/smsCode/validOldMobile.html";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uuid", uuid));
			params.add(new BasicNameValuePair("smsCode", smsCode));

			String[] respone = HttpUtils.doPost(url, params);
			// Only the exact status text 200 leads to parsing; anything else, even another 2xx, is
			// reported as a failure with the body as its payload.
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10034, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10034, "网络连接失败，请检查网络");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10034, "网络连接失败，请检查网络");
		}
	}

	// 解析返回的JSON数据
	private void jsonParsing(String text) {
		try {
			// Returning here sends no Message, so a caller waiting for 10033 or 10034 gets no
			// reply after interrupting the thread.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}

			JSONObject json = new JSONObject(text);

			String success = Common.getJsonValue(json, "success");
			String message = Common.getJsonValue(json, "message");

			if ("true".equals(success)) {
				sendMsg(10033, message);
			} else {
				sendMsg(10034, message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10034, "请求失败");
		}
	}

	// 发送消息
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
