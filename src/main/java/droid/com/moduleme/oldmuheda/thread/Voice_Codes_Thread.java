/*
 * Queries the verification-mode endpoint under Constant.scoreUrl with the current user's uuid
 * using doGet and forwards the reply to a Handler. Every outcome uses code 10083. A "200" reply
 * sends the raw body, while failures send a string built by failure, with an empty resultCode and
 * a resultMessage field.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.HttpHostConnectException;

public class Voice_Codes_Thread extends Thread {
	private Handler handler;
	private String vercode, scoreUuid;

	public Voice_Codes_Thread(Handler handler) {
		this.handler = handler;
		this.vercode = vercode;
		this.scoreUuid = scoreUuid;
	}

	@Override
	public void run() {
		String url = Constant.scoreUrl;
		try {
			url = url + "/api/mobile/verificationMode.do";
			Map<Object, Object> params = new HashMap<Object, Object>();
			// Common.user is read at run time; a null user throws and ends as the network-failure
			// 10083 message.
			params.put("uuid", Common.user.getUuid());
			String[] respone = HttpUtils.doGet(url, params);
			if ("200".equals(respone[0])) {
				sendMsg(10083, respone[1]);
			} else {
				sendMsg(10083, failure("请求失败"));
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10083, failure("网络连接失败"));
		} catch (Exception e2) {
			e2.printStackTrace();
			sendMsg(10083, failure("网络连接失败"));
		}
	}

	/** A failed request as a reply that is not "200", so the screen shows resultMessage. */
	private static String failure(String message) {
		// The message is inserted without escaping, so it must contain no quote or backslash for
		// the result to stay valid JSON; each caller here passes a fixed text.
		return "{\"resultCode\":\"\",\"resultMessage\":\"" + message + "\"}";
	}

	private void sendMsg(int id, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = id;
		handler.sendMessage(msg);
	}

}
