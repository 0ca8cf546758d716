/*
 * Checks a verification code for the old email address by posting uuid and verCode to
 * checkOldEmail, then reports back through a Handler. Both values come from the constructor rather
 * than from Common.user. Success posts what 10021 with the server message. Every failure posts
 * 10022, carrying the raw non-200 body, the server message, or a fixed Chinese text for
 * connection, other and parse errors.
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
 * 验证旧邮箱的验证码 线程
 * 
 */
public class CheckOldEmailThread extends Thread {

	private Handler handler;

	private String uuid, verCode;

	public CheckOldEmailThread(Handler handler, String uuid, String verCode) {
		super("CheckOldEmailThread");
		this.handler = handler;

		this.uuid = uuid;
		this.verCode = verCode;
	}

	public void run() {
		try {
			final String url = Constant.URL
					+ "/email/checkOldEmail.html";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uuid", uuid));
			params.add(new BasicNameValuePair("verCode", verCode));

			// A non-200 status forwards index 1 untouched, so the handler may receive raw server
			// text rather than a message field.
			String[] respone = HttpUtils.doPost(url, params);

			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10022, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			// Connection refusals and all other exceptions get different fixed texts; the narrower
			// catch must stay first, because Java rejects a subclass catch placed after its
			// superclass.
			sendMsg(10022, "网络连接失败");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10022, "请求失败");
		}
	}

	// 解析返回的JSON数据
	private void jsonParsing(String text) {
		try {
			// An interrupt during the request suppresses the reply entirely.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}

			JSONObject json = new JSONObject(text);

			String success = Common.getJsonValue(json, "success");
			String message = Common.getJsonValue(json, "message");

			// Any success value other than the exact string true, including null, is treated as a
			// rejected code.
			if ("true".equals(success)) {
				sendMsg(10021, message);
			} else {
				sendMsg(10022, message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10022, "请求失败");
		}
	}

	// 发送消息
	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		// The handler must be non-null; the message is delivered on the Handler's looper thread.
		handler.sendMessage(msg);
	}
}
