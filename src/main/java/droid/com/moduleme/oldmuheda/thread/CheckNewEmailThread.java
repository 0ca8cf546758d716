/*
 * Verifies a code sent to a new email address for the current user and reports the result to a
 * Handler. run POSTs email, verCode and the user's uuid as form pairs. jsonParsing maps a success
 * flag of "true" to what 10017 with the server message, and every other outcome posts with what
 * 10018. A failure always uses 10018, whether it came from a transport error, a non-200 status, a
 * parse error or a rejected code, so obj carries the distinguishing text.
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

/**
 * 识别码验证
 */
public class CheckNewEmailThread extends Thread {
	private Handler handler;
	private String verCode;
	private String email;
	
	
	public CheckNewEmailThread(Handler handler,String email,String verCode) 
	{
		super("CheckNewEmailThread");
		this.handler = handler;
		this.verCode = verCode;
		this.email=email;
	}

	@Override
	public void run() 
	{

		try
		{
			String url = Constant.URL + "/email/checkNewEmail.html";
			
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("email",email));
			params.add(new BasicNameValuePair("verCode",verCode));
			// Common.user is read when run executes, so the uuid belongs to whichever user is
			// signed in at that moment.
			params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
			
			String[] respone = HttpUtils.doPost(url, params);

			if ("200".equals(respone[0])) {
				// 解析数据
				jsonParsing(respone[1]);
			} else {
				// 请求失败
				sendMsg(10018, respone[1]);
			}

		}
		catch (HttpHostConnectException e)
		{
			e.printStackTrace();
			// Exceptions post e.toString(), which begins with the exception class name, unlike the
			// fixed text CheckFindPwdThread posts.
			sendMsg(10018, e.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			sendMsg(10018, e.toString());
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
					sendMsg(10017,message);
				}else
				{
					sendMsg(10018,message);
				}
			}
		}
		catch (JSONException e)
		{
			// Unparsable JSON posts the raw body with what 10018. An interrupted thread posts nothing.
			e.printStackTrace();
			sendMsg(10018, text);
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
