/*
 * Posts a mobile number, an SMS code and the current user's uuid to the validNewMobile endpoint on
 * a background thread, then reports the outcome to the caller's Handler. run builds and sends the
 * request, jsonParsing reads the reply, and sendMsg posts at most one Message per run. Success
 * posts what 10037 with the server message. Every other outcome posts 10038 with a message or
 * exception text, except an interrupt, which posts nothing.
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
 * 验证新手机号 线程
 * 
 */
public class CheckNewMobileThread extends Thread {

	/**
	 * Receives every result; it must be non-null, since sendMsg calls it without a check.
	 */
	private Handler handler;

	private String mobile;
	private String smsCode;

	public CheckNewMobileThread(Handler handler, String mobile,
			String smsCode) {
		super("CheckNewEmailThread");
		this.handler = handler;

		this.mobile = mobile;
		this.smsCode = smsCode;
	}

	public void run() {
		try {
			final String url = Constant.URL
					+ "/smsCode/validNewMobile.html";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("smsCode", smsCode));
			// Reads the uuid from the shared Common.user at run time, so a user must be set before
			// start; if Common.user is null, the NullPointerException lands in the generic catch
			// and is reported as 10038.
			params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));

			// Index 0 is compared as the status text, and index 1 is forwarded either as the body
			// to parse or as the error payload.
			String[] respone = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10038, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			// Both catch blocks report the exception text under the same failure code, so the
			// handler cannot tell a refused connection from any other error.
			sendMsg(10038, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10038, e.toString());
		}
	}

	// 解析返回的JSON数据
	private void jsonParsing(String text) {
		try {
			// If the thread was interrupted while the request ran, it returns without posting
			// anything, so the handler gets no reply for this request.
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}

			JSONObject json = new JSONObject(text);

			String success = Common.getJsonValue(json, "success");
			String message = Common.getJsonValue(json, "message");

			// The comparison starts from the literal, so a missing or null success value falls
			// into the failure branch instead of throwing.
			if ("true".equals(success)) {
				sendMsg(10037, message);
			} else {
				sendMsg(10038, message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10038, e.toString());
		}
	}

	// 发送消息
	private void sendMsg(int what, Object obj) {
		// A fresh Message is built for each call; sendMessage queues it for the Handler's own
		// thread.
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
