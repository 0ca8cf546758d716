/*
 * Loads one page of records by POST and drives the view's progress dialog around the request.
 * getRecordData shows the dialog and sends the page number, uuid and page size; recordDataDispose
 * parses the JSON array reply into RecordDto items. Each outcome handled here closes the dialog
 * with a status code: 1 when records arrive, 2 for an empty page or a server failure, and 4 for a
 * transport error or a checking exception. Every request is also added to a CompositeDisposable,
 * so destory can dispose all of them, not only the last.
 */
package com.example.muheda.module_home.contract.home.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.example.muheda.module_home.contract.home.iContract.IRecordContract;
import com.example.muheda.module_home.contract.home.model.RecordDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;

public class RecordPresenterImpl implements IRecordContract.Presenter {

    private IRecordContract.View mRecordView;
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RecordPresenterImpl(IRecordContract.View mRecordView) {
        this.mRecordView = mRecordView;
    }

    @Override
    public void getRecordData(String record_flag, int currentPage, String uuid, int pageSize) {
        mRecordView.showProgressDialog();
        //组装参数
        HttpParams httpParams = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"currentPage", currentPage},
                {"uuid", uuid},
                {"pageSize", pageSize}
        });
        disposable = HttpUtil.post(record_flag, httpParams, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                recordDataDispose(s);
            }

            @Override
            public void onError(ApiException e) {
                mRecordView.hideProgressDialog(4);
            }
        });
        // The field is overwritten on each call, so the composite is what keeps earlier requests
        // reachable for destory.
        disposables.add(disposable);
    }

    //结果dispose
    private void recordDataDispose(String data) {
        ResponseCheck.responseJSONArrayNet(data, new IResponseResult<JSONArray>() {

            @Override
            public void success(JSONArray result) {
                // The TypeToken keeps the LinkedList<RecordDto> element type that erasure would
                // drop, so Gson builds RecordDto objects rather than maps.
                Type listType = new TypeToken<LinkedList<RecordDto>>() {
                }.getType();
                LinkedList<RecordDto> mRecordList = new Gson().fromJson(result.toString(), listType);
                // An empty array, for example the reply [], closes the dialog with code 2 and
                // leaves the view's list untouched.
                if (mRecordList.size() == 0) {
                    mRecordView.hideProgressDialog(2);
                } else {
                    mRecordView.resetView(mRecordList);
                    mRecordView.hideProgressDialog(1);
                }
            }

            @Override
            public void failed(String message) {
                mRecordView.hideProgressDialog(2);
                mRecordView.toastMessage(message);
            }

            @Override
            public void exception() {
                mRecordView.hideProgressDialog(4);

            }
        });
    }

    @Override
    public void destory() {
        if (mRecordView != null) {
            mRecordView = null;
            EasyHttp.cancelSubscription(disposable);
            // A disposed CompositeDisposable also disposes anything added to it later, so requests
            // started after this call are cancelled at once.
            disposables.dispose();
        }
    }
}
