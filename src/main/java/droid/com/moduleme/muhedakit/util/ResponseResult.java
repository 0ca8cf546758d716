/*
 * Parses a JSON response string and routes it to a caller's callback. When the status check
 * passes, the callback gets the "data" object, the "data" array or the whole object; otherwise the
 * "message" field goes to failed. The callback runs on the caller's thread before the method
 * returns. Malformed JSON, or a missing or wrongly typed "data", throws JSONException instead of
 * calling either callback.
 */
package droid.com.moduleme.muhedakit.util;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {

    /**
     * Private base, so both public callback types share the one failure method.
     */
    private interface IBaseResponResult {
        void failed(String message);
    }

    public interface IResponseJsonArrayResult extends IBaseResponResult {
        void successedJsonArray(JSONArray array);
    }

    public interface IResponseRestult extends IBaseResponResult {
        void successed(JSONObject data) throws JSONException;
    }

    /**
     * Success means "code" equals "200"; comparing from the literal keeps a null code on the
     * failure path.
     */
    public static void responseNet(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject object = new JSONObject(result);
        String code = Common.getJsonValue(object, "code");
        String message = Common.getJsonValue(object, "message");
        if ("200".equals(code))
            mResponseRestult.successed(object.getJSONObject("data"));
        else
            mResponseRestult.failed(message);
    }

    /**
     * Same "200" check as responseNet, but success receives the whole parsed object rather than
     * "data".
     */
    public static void responseDataString(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject object = new JSONObject(result);
        String code = Common.getJsonValue(object, "code");
        String message = Common.getJsonValue(object, "message");
        if ("200".equals(code))
            mResponseRestult.successed(object);
        else
            mResponseRestult.failed(message);
    }

    /**
     * Desc: 判断返回结果的标准
     *
     * @param result:
     * @param mResponseRestult
     * @return void
     */
    public static void responseSuccessNet(String result, IResponseRestult mResponseRestult) throws JSONException {
        // Here success depends on a "success" field equal to "true", not on "code".
        JSONObject object = new JSONObject(result);
        String success = Common.getJsonValue(object, "success");
        String message = Common.getJsonValue(object, "message");
        if ("true".equals(success))
            mResponseRestult.successed(object.getJSONObject("data"));
        else
            mResponseRestult.failed(message);
    }

    /**
     * Desc: 判断返回结果的标准
     *
     * @param result:
     * @param mResponseRestult
     * @return void
     */
    public static void responseJsonArrayNet(String result, IResponseJsonArrayResult mResponseRestult) throws JSONException {
        JSONObject object = new JSONObject(result);
        String message = Common.getJsonValue(object, "message");
        String code = Common.getJsonValue(object, "code");
        if ("200".equals(code))
            mResponseRestult.successedJsonArray(object.getJSONArray("data"));
        else
            mResponseRestult.failed(message);
    }

    /**
     * Applies the same "code" check and "data" hand-off as responseNet.
     */
    public static void responseOnlyHaveToken(String result, IResponseRestult mResponseRestult) throws JSONException {
        JSONObject object = new JSONObject(result);
        String message = Common.getJsonValue(object, "message");
        String code = Common.getJsonValue(object, "code");
        if ("200".equals(code))
            mResponseRestult.successed(object.getJSONObject("data"));
        else
            mResponseRestult.failed(message);
    }

}
