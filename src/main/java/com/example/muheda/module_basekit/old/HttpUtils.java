/*
 * Runs synchronous GET and POST requests, each on a new DefaultHttpClient that is shut down after
 * the call. doGet encodes a params map into the query string and doPost sends a list as a form
 * body. Both hand the request to execute, which reads the whole body as UTF-8 and pairs it with
 * the status code. Network and timeout errors propagate to the caller.
 */
package com.example.muheda.module_basekit.old;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Blocking HTTP for the worker threads, through Apache HttpClient: each call answers
 * {HTTP status as text, response body}.
 */
public class HttpUtils {
    private static final String CHARSET = "UTF-8";
    /**
     * The same limit applies to connecting and to waiting for data on the socket.
     */
    private static final int TIMEOUT_MS = 15000;

    /** GET with params added to the query string. */
    public static String[] doGet(String url, Map<?, ?> params) throws Exception {
        StringBuilder address = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            List<NameValuePair> pairs = new ArrayList<>();
            for (Map.Entry<?, ?> e : params.entrySet()) {
                // Keys and values become text through String.valueOf, and a null value is sent
                // empty, so {id=7, name=null} gives id=7&name=.
                pairs.add(new BasicNameValuePair(String.valueOf(e.getKey()),
                        e.getValue() == null ? "" : String.valueOf(e.getValue())));
            }
            // Joins with & when the url already has a query, so /list?page=1 plus {size=10}
            // becomes /list?page=1&size=10.
            address.append(url.contains("?") ? "&" : "?").append(URLEncodedUtils.format(pairs, CHARSET));
        }
        return execute(new HttpGet(address.toString()));
    }

    /** POST of params as an application/x-www-form-urlencoded body. */
    public static String[] doPost(String url, List<NameValuePair> params) throws Exception {
        HttpPost post = new HttpPost(url);
        // With null params, the POST goes out with no body.
        if (params != null) {
            post.setEntity(new UrlEncodedFormEntity(params, CHARSET));
        }
        return execute(post);
    }

    private static String[] execute(HttpUriRequest request) throws Exception {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams httpParams = client.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);
        try {
            HttpResponse response = client.execute(request);
            // A response without an entity yields an empty body rather than null. Any status,
            // including 500, is returned rather than thrown.
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), CHARSET);
            return new String[]{String.valueOf(response.getStatusLine().getStatusCode()), body};
        } finally {
            // Runs even when execute or reading the body throws, releasing the client's
            // connections. The body has already been fully read by this point.
            client.getConnectionManager().shutdown();
        }
    }
}
