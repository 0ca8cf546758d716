/*
 * Loads one page of records from the score-record endpoint for the signed-in user on a background
 * thread. It reports to a Handler: what 10101 with the whole parsed JSONObject on success, and
 * 10102 with a text otherwise. run builds a GET URL from the user's uuid, the page number and the
 * label, and passes a status-200 body to jsonParsing. Every other outcome is sent as 10102.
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

public class JIfenMeadeThread extends Thread{

    private Handler handler;
    private String pageNo;
    private String lable;
    public JIfenMeadeThread(Handler handler,String pageNo,String lable){
        this.handler=handler;
        this.pageNo=pageNo;
        this.lable=lable;
    }
    @Override
    public void run() {
        try {
            // All three values are concatenated straight into the query string; e.g. pageNo "2"
            // and lable "1" end the URL with &pageNo=2&label=1. The field lable is sent under the
            // key label.
            String url=Constant.URL+"/uc/scoreLog/getScoreRecordByUuid.html?uuid="+ Common.user.getUuid()+"&pageNo="+pageNo+"&label="+lable;

            // The map stays empty because every parameter already travels in the URL.
            Map<Object,Object> params=new HashMap<>();

            String respone[]=HttpUtils.doGet(url,params);

            if ("200".equals(respone[0])){
                jsonParsing(respone[1]);
            }else{
                sendMsg(10102,respone[1]);
            }


        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            sendMsg(10102, "网络连接失败");
        } catch (Exception e) {
            e.printStackTrace();
            sendMsg(10102, "网络连接失败");
        }
    }


    private void jsonParsing(String result) {
        try {
            // 如果当前线程被中断，则停止解析
            if (Thread.currentThread().isInterrupted()) {
                // An interrupt before parsing ends the method without notifying the Handler.
                Log.i("yyy", "thread is stop after parse");
                return;
            }

            Log.i("数据111",result);

            JSONObject jsonObject = new JSONObject(result);

            String success= Common.getJsonValue(jsonObject,"success");
            String message=Common.getJsonValue(jsonObject,"message");
            if ("true".equals(success)){
                // The full response object, not just its data, is handed over, so the receiver
                // extracts what it needs.
                sendMsg(10101,jsonObject);
            }else{
                sendMsg(10102,message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendMsg(10102, "请求失败");
        }
    }


    /**
     * 信息
     *
     * @param what
     * @param obj
     */
    private void sendMsg(int what, Object obj) {
        Message msg = new Message();

        msg.obj = obj;
        msg.what = what;

        handler.sendMessage(msg);
    }

}
