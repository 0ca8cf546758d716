/*
 * Fetches one page of the current user's score log with a GET, paging by limit and start, and
 * hands the data field to a Handler as the text getJsonValue returns. A success flag of exactly
 * true posts what 10111 with that data. A false flag, a non-200 status, a parse error or any
 * exception posts 10112. A Thread cannot be restarted, so each instance requests a single page and
 * the next page needs a new thread with another start value.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取积分记录数据
 */
public class GetIElogThread extends Thread {

	private Handler handler;

	/**
	 * Both are kept as strings and concatenated into the query; for example, limit 10 and start 20
	 * produce limit=10&start=20 in the URL.
	 */
	private String limit, start;

	public GetIElogThread(Handler handler, String limit, String start) {
		super("getIElogThread");
		this.handler = handler;

		this.limit = limit;
		this.start = start;
	}

	public void run() {
		try {
			// Common.user must be set; otherwise the NullPointerException is reported as 10112
			// with the network-failure text, the same as a real connection error.
			final String url = Constant.URL
					+ "/uc/scoreLog/getIElogByUuid.html?uuid="
					+ Common.user.getUuid() + "&limit=" + limit + "&start="
					+ start;

			Map<Object, Object> params = new HashMap<Object, Object>();
			String[] respone = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10112, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10112, "网络连接失败");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10112, "网络连接失败");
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

			String success = Common.getJsonValue(json, "success");
			// message is read even on success but is used only on failure.
			String message = Common.getJsonValue(json, "message");

			if ("true".equals(success)) {
				// The data field is passed on as text from getJsonValue, not as a JSON object, so
				// a receiver that needs its structure must parse it again.
				sendMsg(10111, Common.getJsonValue(json, "data"));
			} else {
				sendMsg(10112, message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10112, "请求失败");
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
