package com.example.muheda.module_basekit.util.Response;

/**
 * 处理响应结果
 */

public interface IResponseResult<T> {
    /**
     * 成功
     * @param result
     */
    void success(T result);

    /**
     * 失败
     * @param msg
     */
    void failed(String msg);

    /**
     * 异常
     */
    void exception();
}
