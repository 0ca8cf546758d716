/*
 * Parses a server reply string into a JSONObject and routes it to one of two callbacks. Each
 * method reads "message" and a status field. When the status matches, it calls successed or
 * successedJsonArray with the payload; otherwise it calls failed with the message. A JSONException
 * from malformed text, or from a missing or mistyped "data" on success, propagates to the caller
 * instead of reaching failed.
 */
package com.example.muheda.module_basekit.old;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对后台返回的数据进行解析
 */
public class ResponseResult {


    /**
     * Private base holding the failure callback that both public callback interfaces share.
     */
    private interface IBaseResponResult {
        void failed(String msg);
    }

    public interface IResponseRestult extends IBaseResponResult {
        void successed(JSONObject data) throws JSONException;
    }

    public interface IResponseJsonArrayResult extends IBaseResponResult {
        void successedJsonArray(JSONArray data);
    }

    /**
     * Takes the status from "code", which must equal the string "200"; the payload is the "data"
     * object.
     */
    public static void responseNet(final String str, IResponseRestult iResponseRestult) throws JSONException {
        JSONObject json = new JSONObject(str);
        String success = Common.getJsonValue(json, "code");
        String message = Common.getJsonValue(json, "message");
        // "data" is read only on success, so a failure response needs no "data".
        if ("200".equals(success)) {
            iResponseRestult.successed(json.getJSONObject("data"));
        } else {
            iResponseRestult.failed(message);
        }
    }

    /**
     * Unlike responseNet, passes the whole reply on success, so the handler reads code, message
     * and data itself.
     */
    public static void responseDataString(final String str, IResponseRestult iResponseRestult) throws JSONException {
        JSONObject json = new JSONObject(str);
        String success = Common.getJsonValue(json, "code");
        String message = Common.getJsonValue(json, "message");
        if ("200".equals(success)) {
            iResponseRestult.successed(json);
        } else {
            iResponseRestult.failed(message);
        }
    }


    public static void responseSuccessNet(final String str, IResponseRestult iResponseRestult) throws JSONException {
        JSONObject json = new JSONObject(str);
        // Uses a different status rule: "success" must be the string "true", and "code" is
        // ignored.
        String success = Common.getJsonValue(json, "success");
        String message = Common.getJsonValue(json, "message");
        if ("true".equals(success)) {
            iResponseRestult.successed(json.getJSONObject("data"));
        } else {
            iResponseRestult.failed(message);
        }
    }

    public static void responseJsonArrayNet(final String str, IResponseJsonArrayResult iResponseRestult) throws JSONException {
        JSONObject json = new JSONObject(str);
        String message = Common.getJsonValue(json, "message");

        String success = Common.getJsonValue(json, "code");
        // Same rule: "data" must be a JSON array, but only on success.
        if ("200".equals(success)) {
            iResponseRestult.successedJsonArray(json.getJSONArray("data"));
        } else {
            iResponseRestult.failed(message);
        }
    }


    /**
     * 处理只有token的返回编码
     * @param str
     * @param iResponseRestult
     * @throws JSONException
     */
    public static void responseOnlyHaveToken(final String str, IResponseRestult iResponseRestult) throws JSONException{
        // Behaves the same as responseNet: a "code" of "200" delivers the "data" object, and
        // anything else delivers the message.
        JSONObject json = new JSONObject(str);
        String message = Common.getJsonValue(json, "message");
        String success = Common.getJsonValue(json, "code");
        if ("200".equals(success)) {
            iResponseRestult.successed(json.getJSONObject("data"));
        } else {
            iResponseRestult.failed(message);
        }
    }

}
