/*
 * Builds an HttpParams set from rows of key-value pairs, turning each supported value into a
 * string.
 */
package com.obvetix.muhedakit.util;

import com.zhouyou.http.model.HttpParams;

public class HttpParamsUtils {

    /**
     * Each row holds a key in [0], which must be a String or a ClassCastException is thrown, and a
     * value in [1]. A row shorter than two throws an index error. Values of other types, such as
     * Long, and null values are skipped without notice. For example, {"page", 1} becomes page=1,
     * and {"vip", true} becomes vip=true.
     */
    public static HttpParams getCommonRequestParams(Object [][] value){
        HttpParams params = new HttpParams();
        for(Object[] objectValue:value){
            // The checks are separate ifs, but one value can match only one of these types, so
            // each row adds at most one entry.
            if(objectValue[1] instanceof String){
                params.put((String) objectValue[0], (String) objectValue[1]);
            }
            if(objectValue[1] instanceof Boolean){
                params.put((String) objectValue[0], String.valueOf((Boolean)objectValue[1]));
            }
            if(objectValue[1] instanceof Integer){
                params.put((String) objectValue[0], String.valueOf((Integer)objectValue[1]));
            }
            if(objectValue[1] instanceof Float){
                params.put((String) objectValue[0], String.valueOf((Float)objectValue[1]));
            }
            if(objectValue[1] instanceof Double){
                params.put((String) objectValue[0], String.valueOf((Double)objectValue[1]));
            }

        }
        return params;
    }
}
