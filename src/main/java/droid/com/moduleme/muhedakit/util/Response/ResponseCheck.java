/*
 * Parses a JSON response string and hands the result to exactly one IResponseResult callback.
 * success gets the data value when the status code is accepted, failed gets the message otherwise,
 * and exception is called when parsing or a key lookup throws. The four static variants differ
 * only in the keys they read, the codes they accept and whether data is read as an object or an
 * array.
 */
package droid.com.moduleme.muhedakit.util.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求返回数据处理
 */
public class ResponseCheck {

    public ResponseCheck() {

    }

    /*
     *返回键值为 code 为200，data遍历方式是对象
     * */

    public static void responseJSONObjectNet(String t, IResponseResult<JSONObject> responseResult) {
        // getInt and getString throw when code or message is missing, so such a response goes to
        // exception() rather than failed(). optJSONObject instead yields null when data is absent
        // or not an object, and success then receives null.
        try {
            JSONObject jsonObject = new JSONObject(t);

            int code = jsonObject.getInt("code");

            String message = jsonObject.getString("message");

            JSONObject data = jsonObject.optJSONObject("data");

            // The callbacks run inside the try, so an exception thrown by success or failed is
            // caught below and exception() is then called as well.
            if (200 == code) {

                //成功
                responseResult.success(data);

            } else
                //失败
                responseResult.failed(message);

        } catch (Exception e) {

            e.printStackTrace();

            //异常
            responseResult.exception();
        }

    }


    public static void responseTemporaryJSONObjectNet(String t, IResponseResult<JSONObject> responseResult){


        try {
            JSONObject jsonObject = new JSONObject(t);

            int code = jsonObject.getInt("code");

            String message = jsonObject.getString("message");

            JSONObject data = jsonObject.optJSONObject("data");

            // Code 203 is accepted alongside 200 and also goes to success.
            if (200 == code||203==code) {

                //成功
                responseResult.success(data);

            } else
                //失败
                responseResult.failed(message);

        } catch (Exception e) {

            e.printStackTrace();

            //异常
            responseResult.exception();
        }

    }

    /*
     *返回键值为 code 为200，data遍历方式是集合
     * */

    public static void responseJSONArrayNet(String t, IResponseResult<JSONArray> responseResult) {
        try {
            JSONObject jsonObject = new JSONObject(t);

            int code = jsonObject.getInt("code");

            String message = jsonObject.getString("message");

            JSONArray data = jsonObject.optJSONArray("data");

            if (200 == code) {

                //成功
                responseResult.success(data);

            } else
                //失败
                responseResult.failed(message);
        } catch (Exception e) {

            e.printStackTrace();

            //异常
            responseResult.exception();
        }

    }


    public static void responseWeatherJSONArrayNet(String t, IResponseResult<JSONArray> responseResult) {
        try {
            JSONObject jsonObject = new JSONObject(t);

            // Reads retCode, msg and result instead of code, message and data; only 200 counts as
            // success.
            int code = jsonObject.getInt("retCode");

            String message = jsonObject.getString("msg");

            JSONArray data = jsonObject.optJSONArray("result");

            if (200 == code) {

                //成功
                responseResult.success(data);

            } else
                //失败
                responseResult.failed(message);
        } catch (Exception e) {

            e.printStackTrace();

            //异常
            responseResult.exception();
        }

    }

}
