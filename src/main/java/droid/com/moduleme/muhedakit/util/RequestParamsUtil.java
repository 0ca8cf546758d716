/*
 * Builds xUtils RequestParams objects for the app's HTTP calls. Each method creates params for the
 * given URL and adds form body fields, either from fixed named arguments or generically from a
 * map, a key/value array or a typed hash. Nothing is sent here; callers pass the returned object
 * on to the HTTP layer. Numbers and booleans are turned into text with String.valueOf before being
 * added, because every body field is a string.
 */
package droid.com.moduleme.muhedakit.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xutils.http.RequestParams;

public class RequestParamsUtil {
    /**
     * Adds the user id under the key "uuid", the same key the other uuid-based builders use.
     */
    public static RequestParams getIntegrationRequestParams(String url, String userId) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", userId);
        return params;
    }

    /**
     * Copies each entry into a body field in the map's own iteration order. An empty map gives
     * params with only the URL, and a null map throws NullPointerException at isEmpty.
     */
    public static RequestParams setValueToParams(String url, Map<String, String> params) {
        RequestParams totalParams = new RequestParams(url);
        if (!params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                totalParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        return totalParams;
    }

    /**
     * Carries no body fields, only the URL.
     */
    public static RequestParams getSchoolRequestParams(String url) {
        RequestParams params = new RequestParams(url);
        return params;
    }

    public static RequestParams postProperChangeRequestParams(String url, String uuid, String type, String pageSize, String currentPage) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("type", type);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("currentPage", currentPage);
        return params;
    }

    /**
     * goodsType is already a String, so String.valueOf only changes a null, which is sent as the
     * text "null"; pageNo 1 and pageSize 20 become "1" and "20".
     */
    public static RequestParams getDataGoodsRequestParams(String url, String goodsType, int pageNo, int pageSize) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("goodsType", String.valueOf(goodsType));
        params.addBodyParameter("pageNo", String.valueOf(pageNo));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static RequestParams postProperDetailRequestParams(String url, String uuid) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", uuid);
        return params;
    }

    public static RequestParams postMessageRequestParams(String url, String uuid, String messageType, String pageNo) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("messageType", messageType);
        params.addBodyParameter("pageNo", pageNo);
        return params;
    }

    /**
     * type + "" turns a null type into the text "null"; the other values are added as given.
     */
    public static RequestParams postLoginRequestParamsString(String url, String uuid, String wechatPic, String userName, String sex, String type, String openId) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("wechatPic", wechatPic);
        params.addBodyParameter("userName", userName);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("openId", openId);
        return params;
    }

    public static RequestParams postMessageRequestParamsString(String url, String openId, String type) {
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("openId", openId);
        params.addBodyParameter("type", type);
        return params;
    }

    public static RequestParams postProperDrawRequestParams(String url, String uuid, String id) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("id", id);
        return params;
    }

    /**
     * collegeId is the only numeric field and goes through String.valueOf, so 37 is sent as "37".
     */
    public static RequestParams getCommitSchoolRequestParams(String url, String uuid, String studentStatus, String highestEducation, String graduateTime,
                                                             int collegeId) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("studentStatus", studentStatus);
        params.addBodyParameter("highestEducation", highestEducation);
        params.addBodyParameter("graduateTime", graduateTime);
        params.addBodyParameter("collegeId", String.valueOf(collegeId));
        return params;
    }

    public static RequestParams getValueRequestParams(String url, String userId, int pageNo, int pageSize) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", userId);
        params.addBodyParameter("pageNo", String.valueOf(pageNo));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * Desc: 通用参数
     *
     * @param url:
     * @param value: key和value的2维数组，参照 RequestParamsUtil.getCommonRequestParams("url", new String[][]{{"key1", "value1"}, {"key2", "value2"}, …})
     * @return reqParams
     */
    public static RequestParams getCommonRequestParams(String url, Object[][] value) {
        // Each row must hold a String key at index 0 and the value at index 1. A shorter row
        // throws ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
        RequestParams params = new RequestParams(url);
        for (Object[] objectValue : value) {
            // A value matches at most one of these five checks. Any other type, such as Long, or a
            // null value matches none and is skipped without error. For example, {{"page", 2},
            // {"vip", true}, {"id", 5L}} yields page="2" and vip="true" and no id field.
            if (objectValue[1] instanceof String) {
                params.addBodyParameter((String) objectValue[0], (String) objectValue[1]);
            }
            if (objectValue[1] instanceof Boolean) {
                params.addBodyParameter((String) objectValue[0], String.valueOf((boolean) objectValue[1]));
            }
            if (objectValue[1] instanceof Integer) {
                params.addBodyParameter((String) objectValue[0], String.valueOf((int) objectValue[1]));
            }
            if (objectValue[1] instanceof Float) {
                // Float and Double render through String.valueOf, so 4.0f becomes "4.0" and 5.0d
                // becomes "5.0".
                params.addBodyParameter((String) objectValue[0], String.valueOf((float) objectValue[1]));
            }
            if (objectValue[1] instanceof Double) {
                params.addBodyParameter((String) objectValue[0], String.valueOf((double) objectValue[1]));
            }
        }
        return params;
    }

    /**
     * Desc: 通用参数
     *
     * @param url:
     * @param hash:key和value的Hash动态类型
     *                     参照 HashMap<String, ? extends Object> aa = new HashMap<>();
     *                     aa.put("1", 1);
     *                     aa.put("2", "2");
     *                     aa.put("4", 4.0f);
     *                     aa.put("5", 5.0d);
     *                     aa.put("6", false);
     *                     RequestParams reqParams = RequestParamsUtil.getCommonRequestParamsHash("url", aa);
     * @return reqParams
     */
    public static RequestParams getCommonRequestParamsHash(String url, HashMap<String, ? extends Object> hash) {
        RequestParams params = new RequestParams(url);
        // The raw Iterator and the unchecked cast to Map.Entry<String, Object> depend on the map's
        // declared String keys. Field order follows HashMap iteration, which is not insertion
        // order.
        Iterator iterator = hash.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
            String key = entry.getKey();
            Object object = entry.getValue();
            // Uses the same type dispatch as getCommonRequestParams: String, Boolean, Integer,
            // Float and Double values are added as text, while other types and nulls are dropped.
            // With the sample in the doc comment, all five entries become fields, such as "1" ->
            // "1", "4" -> "4.0" and "6" -> "false".
            if (object instanceof String) {
                params.addBodyParameter(key, (String) object);
            }
            if (object instanceof Boolean) {
                params.addBodyParameter(key, String.valueOf((boolean) object));
            }
            if (object instanceof Integer) {
                params.addBodyParameter(key, String.valueOf((int) object));
            }
            if (object instanceof Float) {
                params.addBodyParameter(key, String.valueOf((float) object));
            }
            if (object instanceof Double) {
                params.addBodyParameter(key, String.valueOf((double) object));
            }
        }
        return params;
    }

}
