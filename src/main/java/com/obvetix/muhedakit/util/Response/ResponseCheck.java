/*
 * Parses a JSON response string and reports the result to an IResponseResult through success,
 * failed or exception. Each method reads a status code and a message. When the code is accepted it
 * passes the data field to success; otherwise it passes the message to failed. Any exception ends
 * in exception(). The variants differ only in the data type and in the accepted codes or key
 * names.
 */
package com.obvetix.muhedakit.util.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 解析返回值类，适用于标准 JSON 结构的返回值
 */
public class ResponseCheck {

    public static void responseJSONObjectNet(String resultJson, IResponseResult<JSONObject> responseResult) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // getInt and getString throw when code or message is missing, which leads to
            // exception() even if data is present.
            int responseCode = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            // optJSONObject yields null when data is absent or is not an object, so success can
            // receive null.
            JSONObject data = jsonObject.optJSONObject("data");
            if (200 == responseCode) {
                responseResult.success(data);
            } else {
                responseResult.failed(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The catch also covers exceptions thrown inside success or failed, so exception() can
            // follow either of them.
            responseResult.exception();
        }
    }

    public static void responseTemporaryJSONObjectNet(String resultJson, IResponseResult<JSONObject> responseResult) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            int responseCode = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            JSONObject data = jsonObject.optJSONObject("data");
            // Here 203 also counts as success, unlike in responseJSONObjectNet.
            if (200 == responseCode || 203 == responseCode) {
                responseResult.success(data);
            } else {
                responseResult.failed(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseResult.exception();
        }
    }


    public static void responseJSONArrayNet(String resultJson, IResponseResult<JSONArray> responseResult) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            int responseCode = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            JSONArray data = jsonObject.optJSONArray("data");
            if (200 == responseCode) {
                responseResult.success(data);
            } else {
                responseResult.failed(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseResult.exception();
        }
    }

    public static void responseWeatherJSONArrayNet(String resultJson, IResponseResult<JSONArray> responseResult) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            // Reads the retCode, msg and result keys instead of code, message and data.
            int responseCode = jsonObject.getInt("retCode");
            String message = jsonObject.getString("msg");
            JSONArray data = jsonObject.optJSONArray("result");
            if (200 == responseCode) {
                responseResult.success(data);
            } else {
                responseResult.failed(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseResult.exception();
        }
    }
}
