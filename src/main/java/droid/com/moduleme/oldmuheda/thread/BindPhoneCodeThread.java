/*
 * Requests an SMS verification code for a mobile number by POSTing it to the register SMS
 * endpoint, then posts the server's message text to a Handler. Every outcome uses what 0: a
 * readable body posts the parsed message, while exceptions or unparsable JSON post a fixed
 * network-error text.
 */
package droid.com.moduleme.oldmuheda.thread;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneCodeThread extends Thread
{
	private Handler handler;
	private String url = Constant.URL+"/smsCode/regist.html";
	private String mobile="";

	public BindPhoneCodeThread(Handler handler,String mobile)
	{
		this.handler = handler;
		this.mobile=mobile;
	}

	@Override
	public void run()
	{

		try
		{
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("mobile",mobile));
			
			
			// The HTTP status in respone[0] is not checked, so the body is parsed whatever the
			// status.
			String[] respone = HttpUtils.doPost(url,params);
			
			jsonParsing(respone[1]);
		}
		catch (HttpHostConnectException e)
		{
			e.printStackTrace();
			sendMsg(0, "网络异常，请稍后重试");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			sendMsg(0, "网络异常，请稍后重试");
		}
		
		
		
	}
	

  private void jsonParsing(String text)
  {
		try
		{
			// If the thread was interrupted before parsing, nothing is posted.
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

					// The outcome does not depend on success: both results arrive as what 0, and
					// only the message text differs.
					sendMsg(0, message);


				
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			sendMsg(0, "网络异常，请稍后重试");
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
