/*
 * Fetches the current user's monthly check-in reward information with a GET and turns the reply's
 * code field into one of several Handler messages. run builds the query map from the user uuid,
 * relatedId and oldOrder. jsonParsing branches on code: 200 posts the data object as 10120, 201
 * posts the whole reply as 10119, 202 posts the message as 1013421, and 203 posts it as 10121.
 * There is no interrupt check here.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户每月签到奖励信息
 * uuid   关联的用户的uuid
 */
public class DailyRewardsThread extends Thread {
	private Handler handler;
	private String relatedId;
	private String oldOrder;
	
	public DailyRewardsThread(Handler handler, String relatedId, String oldOrder){
		this.handler = handler;
		this.relatedId = relatedId;
		this.oldOrder = oldOrder;
	}
	public void run(){
		try{
			String url = Constant.URL + "/app/api/score/getUserMonthlyRewardInfo.html";
			Map<String, String> map = new HashMap<String, String>();
			map.put("uuid", Common.user.getUuid());
			map.put("relatedId", relatedId);
			map.put("oldOrder", oldOrder);
			// The parameters go in a map rather than the URL; a non-200 status posts 10102 with
			// the body, and any exception, including a null Common.user, posts 10102 with a fixed
			// text.
			String[] response = HttpUtils.doGet(url, map);
			if ("200".equals(response[0])) {
				jsonParsing(response[1]);
			}else{
				sendMsg(10102, response[1]);
			}
		}catch(Exception e){
			e.printStackTrace();
			sendMsg(10102, "网络异常");
		}
	}
	public void jsonParsing(String response){
		try{
			JSONObject json = new JSONObject(response);
			String resultCode = json.getString("code");
			// getString throws when a key is missing, so a reply without message fails as a parse
			// error (10121) even when code is 200.
			String message = json.getString("message");
			// Codes outside 200 to 203 match no branch, so no message is posted for them.
			if("201".equals(resultCode)){
				sendMsg(10119,json);
			}else if("200".equals(resultCode)){
				JSONObject data = json.getJSONObject("data");
				sendMsg(10120, data);
			}else if("202".equals(resultCode)){
				sendMsg(1013421, message);
			}else if("203".equals(resultCode)){
				sendMsg(10121,message);
			}
		}catch(JSONException e){
			e.printStackTrace();
			sendMsg(10121, "解析异常");
		}
		
	}
	public void sendMsg(int msgCode, Object message){
		Message msg = new Message();
		msg.obj = message;
		msg.what = msgCode;
		handler.sendMessage(msg);
	}
}
