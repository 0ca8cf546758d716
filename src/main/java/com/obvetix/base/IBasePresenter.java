/*
 * Presenter contract with a single teardown hook, destory.
 */
package com.obvetix.base;

/**
 * 重写presenter生命周期的基类
 */

public interface IBasePresenter {

    void destory();

}
