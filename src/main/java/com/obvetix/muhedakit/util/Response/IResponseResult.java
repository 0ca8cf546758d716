package com.obvetix.muhedakit.util.Response;

/**
 * @Description: 回调
 */
public interface IResponseResult<T> {

    /**
     * 返回成功数据
     * @param data
     */
    void success(T data);

    /**
     * 返回失败数据
     * @param message
     */
    void failed(String message);

    /**
     * In ResponseCheck this runs on a parse failure or when success or failed throws.
     */
    void exception();
}
