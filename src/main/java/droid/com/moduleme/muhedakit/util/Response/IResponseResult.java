package droid.com.moduleme.muhedakit.util.Response;

/*
 * 接口回调，用于数据交付成功，失败，异常
 * */
public interface IResponseResult<T> {
    /**
     * 成功
     */
    void success(T t);

    /**
     * 失败
     */
    void failed(String message);

    /**
     * 异常
     */
    void exception();
}
