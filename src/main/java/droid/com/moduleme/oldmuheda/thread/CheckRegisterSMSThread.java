/*
 * Checks the SMS code entered on the registration page by posting mobile and smsCode to
 * validRegist, then returns the verdict to a Handler. Success, meaning success is exactly true,
 * posts 10047 with the server message. Every other case posts 10048 with a message or fixed text.
 * If the thread was interrupted before parsing, nothing is posted.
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
 * 验证注册页的短信验证码 线程
 * 
 */
public class CheckRegisterSMSThread extends Thread {

	private Handler handler;

	private String mobile, smsCode;

	public CheckRegisterSMSThread(Handler handler, String mobile, String smsCode) {
		super("CheckRegisterSMSThread");
		this.handler = handler;

		this.mobile = mobile;
		this.smsCode = smsCode;
	}

	/**
	 * A refused connection reports one fixed text and any other exception a different one; a
	 * malformed body reports a third, from jsonParsing.
	 */
	@Override
	public void run() {
		try {
			final String url = Constant.URL + "/smsCode/validRegist.html";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("smsCode", smsCode));

			String[] respone = HttpUtils.doPost(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				// Example: a status of 500 with an HTML error page posts 10048 with that whole
				// page as obj.
				sendMsg(10048, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10048, "网络连接失败");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10048, "验证失败");
		}
	}

	// 解析返回的JSON数据
	private void jsonParsing(String text) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}

			JSONObject json = new JSONObject(text);

			// Both values are read before branching, so message is available for either outcome.
			String success = Common.getJsonValue(json, "success");
			String message = Common.getJsonValue(json, "message");

			if ("true".equals(success)) {
				sendMsg(10047, message);
			} else {
				sendMsg(10048, message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10048, "请求失败");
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
