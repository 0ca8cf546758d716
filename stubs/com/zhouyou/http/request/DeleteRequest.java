/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): a DELETE whose
 * parameters go in the query string.
 */
package com.zhouyou.http.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class DeleteRequest extends BaseRequest {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(HttpUrl httpUrl) {
        return new Request.Builder().url(withQuery(httpUrl)).delete().build();
    }
}
