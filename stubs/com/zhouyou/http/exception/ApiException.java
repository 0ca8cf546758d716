/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): the failure handed
 * to CallBack.onError (no connection, an HTTP error status, a bad address).
 */
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
