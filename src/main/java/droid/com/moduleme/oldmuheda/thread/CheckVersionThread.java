/*
 * Asks the server with a GET for update information about the given APK version, then hands either
 * a parsed VersionInfo or an error text to a Handler. It keys on the JSON code field, not on
 * success. Code 200 turns the data field into a VersionInfo through Gson and posts what 10005.
 * Every other outcome posts 10006 with the message or exception text.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import com.example.libbase.oldmodule.VersionInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本更新 线程
 * 
 */
public class CheckVersionThread extends Thread {

	private Handler handler;

	private String apkVersion;

	public CheckVersionThread(Handler handler, String apkVersion) {
		super("CheckVersionThread");
		this.handler = handler;
		this.apkVersion = apkVersion;
	}

	public void run() {
		try {
			// The query is built by concatenation and the params map stays empty, so all request
			// data lives in the URL.
			final String url = Constant.URL
					+ "/apk/getApkInfo.html?apkVersion=" + apkVersion
					+ "&platform=Android";
			Map<Object, Object> params = new HashMap<Object, Object>();
			String[] respone = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10006, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10006, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10006, e.toString());
		}
	}

	// 解析返回的JSON数据
	private void jsonParsing(String text) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			// Logs the full reply body before parsing.
			Log.i("数据98", text);

			JSONObject json = new JSONObject(text);

			String success = Common.getJsonValue(json, "code");
			// The code value is compared as text against the string 200; any other value, or a
			// missing one, takes the message branch.
			if ("200".equals(success)) {
				String data = Common.getJsonValue(json, "data");
				// 新版本
				Gson gson = new Gson();
				// The empty instance only supplies its class to Gson and is then replaced by the
				// parsed object.
				VersionInfo versionInfo = new VersionInfo();
				// A Gson parse failure is not a JSONException, so it escapes this method and is
				// reported by run's generic catch as 10006 with the exception text.
				versionInfo = gson.fromJson(data, versionInfo.getClass());
				sendMsg(10005, versionInfo);

			} else {
				String message = Common.getJsonValue(json, "message");
				sendMsg(10006, message);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10006, e.toString());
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
