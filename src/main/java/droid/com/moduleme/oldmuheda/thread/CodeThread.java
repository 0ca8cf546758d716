/*
 * Sends a score-transfer validation code to the server with a GET, using the current user's uuid,
 * and hands the raw reply JSON to a Handler. A 200 status posts what 10075 with the whole
 * JSONObject, without checking any field inside it. A non-200 status, a connection failure, a body
 * that is not JSON, or a missing user all post 10076.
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
import org.json.JSONObject;

public class CodeThread extends Thread{
	private Handler handler;
	private String message;
	
	public CodeThread(Handler handler, String message){
		this.handler = handler;
		this.message = message;
	}
	
	public void run(){
		try {
			// The entered code is appended to the query as it is; Common.user must be set, or the
			// resulting NullPointerException is reported as 10076 with the generic text.
			final String url = Constant.URL + "/app/api/score/sendSMSScoreTransValidate.html?uuid="
					+ Common.user.getUuid() + "&validate=" + message;
			
			Map<Object, Object> params = new HashMap<Object, Object>();
			
			
			String[] respone = HttpUtils.doGet(url, params);

			if ("200".equals(respone[0])) {
				// A body that is not valid JSON throws here and ends in the generic catch, so the
				// handler gets 10076 with the fixed request-failed text.
				JSONObject json = new JSONObject(respone[1]);
				
				sendMsg(10075, json);
			} else {
				sendMsg(10076, respone[1]);
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsg(10076, "网络连接失败");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10076, "请求失败");
		}
	}
	
	private void sendMsg(int what, Object obj) {
		Message msg = new Message(); 
		msg.obj = obj;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
