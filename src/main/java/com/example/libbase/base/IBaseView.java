package com.example.libbase.base;

/**
 * 基础 View 接口
 */
public interface IBaseView<T> {

    /**
     * 显示加载Loading
     */
    void showProgressDialog();

    /**
     * 隐藏加载Loading
     */
    void hideProgressDialog(int type);

    /**
     * desc is the text to show; each implementation decides how it appears.
     */
    void toastMessage(String desc);

    /**
     * 重设View
     */
    void resetView(T t);


}
