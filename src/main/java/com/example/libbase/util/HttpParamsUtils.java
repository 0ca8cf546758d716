/*
 * Converts an array of key/value rows into HttpParams, turning each supported value into its
 * string form.
 */
package com.example.libbase.util;

import com.zhouyou.http.model.HttpParams;

/**
 * @描述: @HttpParamsUtils
 *          公用请求参数工具类
 */
public class HttpParamsUtils {
    /**
     * 公用请求参数添加  提交Object类型二维数组   缺陷是怎么存进去的,就怎么取出来,数据类型必须一致
     * @param value      （字符串，通用类型）  参数一
     * @return 请求参数
     */
    public static HttpParams getCommonRequestParams(Object[][] value) {

        HttpParams params = new HttpParams();
        // Each row needs a String key at index 0 and a value at index 1; a value that is null or
        // of another type, such as Long, adds nothing. For example, {{"page",1},{"vip",true}}
        // yields page=1 and vip=true.
        for (Object[] objectValue : value) {
            if (objectValue[1] instanceof String) {
                params.put((String) objectValue[0], (String) objectValue[1]);
            }
            if (objectValue[1] instanceof Boolean) {
                params.put((String) objectValue[0], String.valueOf((boolean) objectValue[1]));
            }
            if (objectValue[1] instanceof Integer) {
                params.put((String) objectValue[0], String.valueOf((int) objectValue[1]));
            }
            if (objectValue[1] instanceof Float) {
                params.put((String) objectValue[0], String.valueOf((float) objectValue[1]));
            }
            if (objectValue[1] instanceof Double) {
                params.put((String) objectValue[0], String.valueOf((double) objectValue[1]));
            }
        }

        return params;
    }

}
