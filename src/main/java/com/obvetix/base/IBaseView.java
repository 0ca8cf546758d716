package com.obvetix.base;

/**
 *
 * 重写view的基类
 *
 */

public interface IBaseView<T> {

    //View中的各种刷新
    void resetView(T t);

    //消息提示吐司
    void toastMessage(String msg);

    //显示进度弹窗
    void showProgressDialog();

    //隐藏进度弹窗
    void hideProgressDialog(int request);


}
