/*
 * Stand-in for EasyHttp (com.zhouyou.http, not served by any registry here): a callback that may
 * show a progress dialog while the request runs. The app passes no dialog, so none is shown.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    /**
     * @param progressDialog the dialog to show (the app passes null: none)
     * @param isShowProgress whether to show it
     * @param isCancel whether the user may cancel it
     */
    public ProgressDialogCallBack(Object progressDialog, boolean isShowProgress, boolean isCancel) {
    }

    /** Subclasses call super.onError first; with no dialog to close there is nothing more to do. */
    @Override
    public void onError(ApiException e) {
    }
}
