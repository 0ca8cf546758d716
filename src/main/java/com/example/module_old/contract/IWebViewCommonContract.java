/*
 * Defines a view and presenter pair: the view is typed on String data, and the presenter adds one
 * call that takes a Context.
 */
package com.example.module_old.contract;

import android.content.Context;

import com.example.libbase.base.IBasePresenter;
import com.example.libbase.base.IBaseView;

public interface IWebViewCommonContract {
 interface View extends IBaseView<String>{
 }

 interface Presenter extends IBasePresenter{
  void finishScoreExplanTask(Context context);
 }
}
