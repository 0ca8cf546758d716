/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): a POST whose
 * parameters go in an application/x-www-form-urlencoded body, or, when a file was put, in a
 * multipart/form-data body (the plain parameters as fields, each file as a part).
 */
package com.zhouyou.http.request;

import com.zhouyou.http.model.HttpParams;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(HttpUrl httpUrl) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), value(e.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), value(e.getValue()));
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper f : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(f.fileName);
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart(e.getKey(), f.fileName, RequestBody.create(mediaType, f.file));
                }
            }
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }
}
