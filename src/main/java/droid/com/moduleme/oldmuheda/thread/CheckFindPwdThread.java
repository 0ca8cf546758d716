/*
 * Checks an SMS code for a mobile number against an endpoint on Constant.LANDURL and reports the
 * verdict to a Handler. run sends mobile and code in the GET parameter map, jsonParsing maps
 * success "true" to what 10045 and anything else to 10046, and sendMsg posts the result. Every
 * failure path uses 10046, so the receiver only has to branch between two what values.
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
 * 识别码验证
 */
public class CheckFindPwdThread extends Thread {
	private Handler handler;
	private String smsCode;
	private String mobile;
	
	
	public CheckFindPwdThread(Handler handler,String mobile,String smsCode) 
	{
		super("CheckFindPwdThread");
		this.handler = handler;
		this.mobile=mobile;
		this.smsCode=smsCode;
	}

	@Override
	public void run() 
	{

		try
		{
			// This is the only thread here built on the LANDURL base.
			String url =Constant.LANDURL + "/api/user/sms/validate";

			Map<String, String> params = new HashMap<>();
			params.put("mobile",mobile);
			params.put("code",smsCode);
			
			String[] respone = HttpUtils.doGet(url, params);

			if ("200".equals(respone[0]))
			{
				jsonParsing(respone[1]);

			}
			else
			{
				// A non-200 status posts the raw body as obj, while exceptions post fixed text;
				// both use 10046.
				sendMsg(10046, respone[1]);
			}

		}
		catch (HttpHostConnectException e)
		{
			e.printStackTrace();
			sendMsg(10046, "网络连接失败");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			sendMsg(10046, "网络连接失败");
		}
	}

	private void jsonParsing(String text)
	{
		try
		{
			if (Thread.currentThread().isInterrupted())
			{
				Log.i("yyy", "thread is stop after parse");
			}
			else
			{
				JSONObject json = new JSONObject(text);
				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "message");
				
				if ("true".equals(success))
				{
					// On success, the handler receives the server's message text, not a boolean.
					sendMsg(10045,message);
				}else{
					sendMsg(10046,message);
				}
			}
		}
		catch (JSONException e)
		{
			// Unparsable JSON posts the raw body with what 10046.
			e.printStackTrace();
			sendMsg(10046, text);
		}
	}
	
	private void sendMsg(int what,Object obj)
	{
		Message msg=new Message();
		msg.obj=obj;
		msg.what=what;
		
		handler.sendMessage(msg);
	}

}
