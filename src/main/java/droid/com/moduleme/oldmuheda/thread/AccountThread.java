/*
 * Fetches the signed-in user's point account on a background thread and reports the outcome to a
 * Handler as Message objects. run builds a GET URL from the current user's uuid, jsonParsing turns
 * a 200 body into a success or failure message, and sendMsg posts each result. The request and the
 * parse both run while holding the Account.class monitor, so overlapping instances wait for each
 * other.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import droid.com.moduleme.contract.me.model.Account;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountThread extends Thread {
	private Handler handler;

    public AccountThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// The lock is held across the network call, so a second AccountThread started meanwhile
		// waits until the first has posted before it sends its own request.
		synchronized (Account.class) {
		try {

			String url = Constant.URL + "/app/api/account/getPointUserAccount.html?" + "uuid=" + Common.user.getUuid();
			Map<Object, Object> params = new HashMap<>();

			String[] respone = HttpUtils.doGet(url, params);

			if ("200".equals(respone[0])) {
				jsonParsing(respone[1]);
			} else {
				sendMsg(10074, respone[1]);
			}

		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10074, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10074, e.toString());
		}
		}
	}

	private void jsonParsing(String text) {
		try {
			if (Thread.currentThread().isInterrupted()) {
				Log.i("yyy", "thread is stop after parse");
			} else {

				JSONObject json = new JSONObject(text);
				String success = Common.getJsonValue(json, "success");

				if ("true".equals(success)) {
					
					// The whole parsed JSONObject is posted rather than a single field, so the
					// receiver reads the fields it needs itself.
					sendMsg(10073, json);
				} else {
					sendMsg(10072, Common.getJsonValue(json, "message"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendMsg(10074, e.toString());
		}
	}

	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;

		handler.sendMessage(msg);
	}
}
