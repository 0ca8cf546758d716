/*
 * Sends an id as a query parameter to the car-license endpoint under Constant.carUrl5 with
 * HttpUtils.doGet and posts the raw reply to a Handler. A "200" status sends the body unparsed as
 * 10126; any other status or a caught exception sends 10102.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类功能说明: 行驶证识别
 */

public class UploacrImgThead1 extends Thread {

	private Handler handler;
	private String id;

	/**
	 * No name is passed to super, so the thread keeps the default Thread name.
	 */
	public UploacrImgThead1(Handler handler, String id) {
		this.handler = handler;
		this.id = id;
	}

	@Override
	public void run() {
		try {
			String url = Constant.carUrl5
					+ "/app/getCarLicenseSketchy.html";
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id);
			String[] response = HttpUtils.doGet(url, map);
			if ("200".equals(response[0])) {
				sendMsg(10126, response[1]);
			} else {
				sendMsg(10102, response[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(10102, e.toString());
		}
	}

	/**
	 * Public, unlike sendMsg in the sibling classes, so outside code can post through the same
	 * handler.
	 */
	public void sendMsg(int id, Object obj) {
		Message msg = new Message();
		msg.obj = obj;
		msg.what = id;
		handler.sendMessage(msg);
	}

}
