/*
 * Checks a mobile number for password recovery with a GET request and reports the outcome to a
 * Handler as what 10057 or 10058. run sends the number and forwards a status-200 body to
 * jsonParsing. Any other status or exception is reported as 10058. Exception reports carry
 * e.toString() instead of a fixed text, so the receiver gets the exception class and message.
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

public class IsFindPwdMobileExistThread extends Thread
{

	private Handler handler;
	private String userName;

	public IsFindPwdMobileExistThread(Handler handler, String userName)
	{
		super("IsFindPwdMobileExistThread");
		this.handler = handler;
		this.userName = userName;
	}

	@Override
	public void run()
	{
		try
		{
			String url = Constant.LANDURL + "/api/user/validateMobile";

			Map temp = new HashMap();

			// The userName field is sent under the key mobile.
			temp.put("mobile", userName);

			String[] respone = HttpUtils.doGet(url, temp);
			if ("200".equals(respone[0]))
			{
				jsonParsing(respone[1]);
			}
			else
			{
				sendMsg(10058, respone[1]);
			}
		}
		catch (HttpHostConnectException e)
		{
			e.printStackTrace();
			sendMsg(10058, e.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			sendMsg(10058, e.toString());
		}
	}

	private void jsonParsing(String result)
	{
		try
		{
			// 如果当前线程被中断，则停止解析
			if (Thread.currentThread().isInterrupted())
			{
				// An interrupt before parsing makes the method return silently, with no message to
				// the Handler.
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			else
			{
				JSONObject jsonObject = new JSONObject(result);
				String success = Common.getJsonValue(jsonObject, "success");
				String code = Common.getJsonValue(jsonObject, "code");
				String message = Common.getJsonValue(jsonObject, "message");
				// Both conditions must hold. {"success":"true","code":"500"} fails the code test
				// and yields 10058 even though success is true.
				if ("200".equalsIgnoreCase(code) && "true".equals(success))
					sendMsg(10057,
							message);
				else
					sendMsg(10058, message);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			sendMsg(10058, "请求失败");
		}
	}

	/**
	 * 信息
	 * 
	 * @param what
	 * @param obj
	 */
	private void sendMsg(int what, Object obj)
	{
		Message msg = new Message();

		msg.obj = obj;
		msg.what = what;

		handler.sendMessage(msg);
	}
}
