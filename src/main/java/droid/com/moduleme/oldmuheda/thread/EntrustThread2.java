/*
 * Loads the current user's score information list with a GET and converts each entry of the data
 * array into an Integral2 before handing the list to a Handler. run sends the request, jsonParsing
 * checks the success flag and builds the list, and sendMsg posts it. Success posts what 10071 with
 * the list. A false flag or a parse failure posts 10072, and a non-200 status posts 10006 with the
 * body.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import droid.com.moduleme.contract.me.model.Integral2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntrustThread2 extends Thread {
	/**
	 * No thread name is set; the handler is the only state.
	 */
	private Handler handler;

	public EntrustThread2(Handler handler) {
		this.handler = handler;
	}

	public void run() {
		try {
			final String url = Constant.URL
					+ "/app/api/score/getUserScoreInfo.html?uuid="
					+ Common.user.getUuid();
			Map<Object, Object> params = new HashMap<Object, Object>();
			String[] respone = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10006, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10072, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10072, e.toString());
		}
	}

	// 解析返回的JSON数据
	private void jsonParsing(String text) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			Log.i("数据", text);
			JSONObject json = new JSONObject(text);
			String success = Common.getJsonValue(json, "success");
			if ("true".equals(success)) {
				// An empty data array still counts as success and posts an empty list.
				List<Integral2> list = new ArrayList<Integral2>();
				// The array is serialized and parsed again, giving a separate JSONArray; a missing
				// or non-array data field throws JSONException and posts 10072.
				JSONArray jsonArray = new JSONArray(json.getJSONArray("data")
						.toString());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject js = jsonArray.getJSONObject(i);
					Integral2 integral = new Integral2();
					// The new Integral2 is discarded and replaced by what loadFromServerData
					// returns for this element. Example: a data array of three objects yields a
					// list of three, in the same order.
					integral = Integral2.loadFromServerData(js);
					list.add(integral);
				}

				sendMsg(10071, list);
			} else {
				String message = Common.getJsonValue(json, "message");
				sendMsg(10072, message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10072, "请求失败");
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
