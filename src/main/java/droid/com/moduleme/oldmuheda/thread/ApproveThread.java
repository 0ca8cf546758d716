/*
 * Submits a points transfer for the current user, identified by scoreUuid and a verification code,
 * and posts the raw server reply to a Handler. All values go in the GET query string. No JSON is
 * parsed here, so the receiver has to interpret the body.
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

/**
 * 积分转让-转让
 */
public class ApproveThread extends Thread {
	private Handler handler;
	private String vercode;
	private String scoreUuid;
	public ApproveThread(Handler handler,String scoreUuid,String vercode) {
		this.handler = handler;
		this.vercode=vercode;
		this.scoreUuid=scoreUuid;
	}

	@Override
	public void run() {

		try {

			String url = Constant.URL + "/app/api/score/userScoreTransfer.html?uuid=" + Common.user.getUuid()+ "&scoreUuid="+scoreUuid+"&verCode=" +vercode;
			// The map stays empty because every parameter, including the user's uuid, is already
			// in the query string.
			Map<Object, Object> params = new HashMap<>();

			String[] respone = HttpUtils.doGet(url, params);

			// Status 200 posts the unparsed body with what 10083. Other statuses and exceptions
			// post a failure text with what 10084.
			if ("200".equals(respone[0])) {
				sendMsg(10083, respone[1]);

			} else {
				sendMsg(10084, "请求失败");
			}
            
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			// Connection failures and any other exception post the same fixed text, so the handler
			// cannot tell them apart.
			sendMsg(10084, "网络连接失败");
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10084, "网络连接失败");
		}
	}

	private void sendMsg(int what, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = what;

		handler.sendMessage(msg);
	}

}
