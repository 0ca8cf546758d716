/*
 * Asks the server about an email address on a background thread and reports one Message to the
 * Handler. It sends what 10023 with the server's message when success is "true", and what 10024
 * otherwise. run posts the email and passes a status-200 body to jsonParsing. Non-200 statuses,
 * thrown exceptions and unparsable JSON all end in 10024, each with a different text.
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

public class IsEmailExistThread extends Thread
{

	private Handler handler;
	private String email;

	public IsEmailExistThread(Handler handler, String email)
	{
		super("IsEmailExistThread");
		this.handler = handler;
		this.email = email;
	}

	@Override
	public void run()
	{
		try
		{
			String url = Constant.URL + "/email/isEmailExist.html";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", email));

			String[] respone = HttpUtils.doPost(url, params);
			// Only the exact text "200" counts as HTTP success; for anything else element 1 is
			// passed on as the failure text.
			if ("200".equals(respone[0]))
			{
				jsonParsing(respone[1]);
			}
			else
			{
				sendMsg(10024, respone[1]);
			}
		}
		catch (HttpHostConnectException e)
		{
			e.printStackTrace();
			sendMsg(10024, "网络连接失败");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			sendMsg(10024, "网络连接失败");
		}
	}

	private void jsonParsing(String result)
	{

		try
		{
			// 如果当前线程被中断，则停止解析
			if (Thread.currentThread().isInterrupted())
			{
				// Reached when this thread was interrupted before parsing; nothing is sent, so the
				// Handler never hears about this request.
				Log.i("yyy", "thread is stop after parse");
				return;
			}
			else
			{
				JSONObject jsonObject = new JSONObject(result);
				String success = Common.getJsonValue(jsonObject, "success");

				String message = Common.getJsonValue(jsonObject, "message");
				// Both branches carry the server's message, so only the what code tells the caller
				// the outcome. The comparison is case-sensitive: success "TRUE" or "false" yields
				// 10024.
				if ("true".equals(success))
					sendMsg(10023, message);
				else
					sendMsg(10024, message);
			}
		}
		catch (JSONException e)
		{

			e.printStackTrace();
			sendMsg(10024, "请求失败");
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
