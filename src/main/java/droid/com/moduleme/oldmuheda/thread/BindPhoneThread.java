/*
 * Binds a mobile number to the account and resets its password in one POST, then reports to a
 * Handler. run sends uuid, smsCode, mobile, confirmPwd and the encoded password. jsonParsing turns
 * a success reply into a UserInfoEntity posted with what 2, and every failure posts with what 1.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import droid.com.moduleme.muhedakit.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneThread extends Thread
{
	private Handler handler;
	private String url = Constant.URL+"/regist/bindMobileAndResetPwd.html";
	private String mobile="";
	private String smsCode="";
	private String confirmPwd="";
	private String password="";
	/**
	 * Field initializers run during construction, so the token is the Common.uuid value at the
	 * moment the thread is created, not when run executes.
	 */
	private String token = Common.uuid;

	public BindPhoneThread(Handler handler,String mobile,String smsCode,String confirmPwd,String password)
	{
		this.handler = handler;
		this.mobile=mobile;
		this.smsCode=smsCode;
		this.confirmPwd=confirmPwd;
		this.password=password;
	}

	@Override
	public void run()
	{

		try
		{
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("uuid",token));
			params.add(new BasicNameValuePair("smsCode",smsCode));
			params.add(new BasicNameValuePair("mobile",mobile));
			params.add(new BasicNameValuePair("confirmPwd",confirmPwd));
			// confirmPwd is sent exactly as given, while only password passes through
			// MD5Util.MD5Encode with a null second argument.
			String passwords= MD5Util.MD5Encode(password, null);
			params.add(new BasicNameValuePair("password",passwords));


			String[] respone = HttpUtils.doPost(url,params);
			if ("200".equals(respone[0]))
			{
				jsonParsing(respone[1]);
			}
			else
			{
				// On a non-200 status, obj is the status code string itself (for example "500"),
				// not the body.
				sendMsg(1, respone[0]);
			}
		}
		catch (HttpHostConnectException e)
		{
			e.printStackTrace();
			sendMsg(1, "网络连接失败");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			sendMsg(1, "请求失败");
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
				Log.i("数据十二", text);

				JSONObject json = new JSONObject(text);
				String success = Common.getJsonValue(json, "success");
				String message = Common.getJsonValue(json, "message");
				String code = Common.getJsonValue(json, "code");

				if ("true".equals(success))
				{
					// "data" is fetched as a string and parsed again. If it is missing or not an
					// object, JSONException is thrown, caught below, and a failure is posted with what 1.
					JSONObject data = new JSONObject(Common.getJsonValue(json, "data"));


					Gson gson = new Gson();
					// Gson maps the data object's fields onto UserInfoEntity, and fields absent
					// from the JSON keep their defaults.
					UserInfoEntity entity= gson.fromJson(data.toString(),UserInfoEntity.class);
					sendMsg(2, entity);

				}
					else {
						// A false success flag posts the server's message with what 1, the same
						// what used for transport and parse errors.
						sendMsg(1, message);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			sendMsg(1, "请求失败");
		} 
  }
  private void sendMsg(int what, Object obj)
  {
	  Message msg = new Message();
	  msg.obj = obj;
	  msg.what = what;

	  handler.sendMessage(msg);
  }

}
