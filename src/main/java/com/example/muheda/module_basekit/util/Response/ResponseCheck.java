/*
 * Unpacks the server's JSON envelope and reports the result through exactly one IResponseResult
 * callback. Each method parses the string, reads a status code and message, and picks out the data
 * part as an object or array. success is called for the accepted code, failed with the message for
 * any other code, and exception for any thrown error. The weather variant reads differently named
 * envelope fields.
 */
package com.example.muheda.module_basekit.util.Response;

import com.example.muheda.module_basekit.util.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器响应结果验证
 */

public class ResponseCheck {

    /**
     *
     * @param response jsonobject
     * @param responseResult 回调
     */
    public static void responseJSONObjectNet(String response, IResponseResult<JSONObject> responseResult) {
        try {
            // Invalid JSON, a missing code or a missing message throws here, so control goes to
            // the catch and only exception() is called.
            JSONObject jb = new JSONObject(response);

            int code = jb.getInt("code");
            String msg = jb.getString("message");
            // optJSONObject yields null when "data" is absent or not an object, so success can
            // receive null even for code 200.
            JSONObject mJSONObject = jb.optJSONObject("data");
            if (Constant.RESPONSE_CODE_200 == code){ // code == 200
                responseResult.success(mJSONObject);
            }else {
                responseResult.failed(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The try also wraps the callbacks, so an exception thrown inside success or failed
            // leads to exception() being called after it.
            responseResult.exception();
        }
    }
    /**
     * code 为 200 或 203 都视为成功
     * @param response jsonobject
     * @param responseResult 回调
     */
    public static void responseTemporaryJSONObjectNet(String response, IResponseResult<JSONObject> responseResult) {
        try {
            JSONObject jb = new JSONObject(response);

            int code = jb.getInt("code");
            String msg = jb.getString("message");
            JSONObject mJSONObject = jb.optJSONObject("data");
            // E.g. {"code":203,"message":"m","data":{}} goes to success here but to failed("m") in
            // responseJSONObjectNet.
            if (Constant.RESPONSE_CODE_200 == code||Constant.RESPONSE_CODE_203 == code){ // code == 200 || code == 203
                responseResult.success(mJSONObject);
            }else {
                responseResult.failed(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseResult.exception();
        }
    }

    public static void responseJSONArrayNet(String response, IResponseResult<JSONArray> responseResult) {
        try {
            JSONObject jb = new JSONObject(response);

            int code = jb.getInt("code");
            String msg = jb.getString("message");
            // optJSONArray yields null when "data" is missing or is not an array, and success is
            // then called with null.
            JSONArray jsonArray = jb.optJSONArray("data");
            if (Constant.RESPONSE_CODE_200 == code){ // code == 200
                responseResult.success(jsonArray);
            }else {
                responseResult.failed(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseResult.exception();
        }
    }

    public static void responseWeatherJSONArrayNet(String response, IResponseResult<JSONArray> responseResult) {
        try {
            JSONObject jb = new JSONObject(response);

            // Weather replies use retCode, msg and result instead of code, message and data; a
            // missing retCode or msg ends in exception().
            int code = jb.getInt("retCode");
            String msg = jb.getString("msg");
            JSONArray jsonArray = jb.optJSONArray("result");
            if (Constant.RESPONSE_CODE_200 == code) { // code == 200
                responseResult.success(jsonArray);
            } else {
                responseResult.failed(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseResult.exception();
        }
    }
}
