package com.example.libbase.base;

/**
 * 基础分发器
 */
public interface IBasePresenter {

    /**
     * 销毁
     */
    void destory();

}
