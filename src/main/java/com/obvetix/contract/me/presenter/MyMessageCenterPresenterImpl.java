/*
 * Drives the message centre screen: request methods open the progress dialog where needed, call
 * HttpUtil with uuid-based common params and route the raw reply either to a dispose method or
 * straight into showDeleteResult. Page loads go through AssetDataDispose, which parses a JSON
 * array into MyMesssageDto items. It closes the dialog with status 1 for a non-empty page, 2 for
 * an empty page or server failure, and 4 for network errors. Delete and read-all judge success by
 * a code of 200 in the reply.
 */
package com.obvetix.contract.me.presenter;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvetix.contract.me.iContract.IMessageContract;
import com.obvetix.contract.me.model.MyMesssageDto;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads, marks read and deletes messages for the message centre view. Like the login presenter, it
 * keeps the latest request's disposable, and also holds every page request until destroy.
 */
public class MyMessageCenterPresenterImpl implements IMessageContract.Presenter {
    /**
     * Holds the last request of any kind; requests other than page loads can be cancelled only
     * through this field, so an older sign, read or delete request is no longer tracked once
     * another starts.
     */
    private Disposable disposable;
    /**
     * clear() disposes every held request but leaves the container itself reusable.
     */
    private final CompositeDisposable pageDisposables = new CompositeDisposable();
    private IMessageContract.View mMyAssetView;

    public MyMessageCenterPresenterImpl(IMessageContract.View mAssetView) {
        this.mMyAssetView = mAssetView;

    }

    @Override
    public void getMyMessageData(String url, String uuid, String pageNo) {
        // The dialog opened here is closed by one of the hideProgressDialog calls in onError or
        // AssetDataDispose; a JSONException in onSuccess only prints its trace.
        mMyAssetView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
                {"pageNo", pageNo}
        });

        disposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String t) {
                try {
                    Logger.d(t);
                    AssetDataDispose(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Added after the assignment so that the new page request, not an older one, joins the
        // composite.
        pageDisposables.add(disposable);
    }

    @Override
    public void getIsSignMyMessageData(String url, String uuid) {
        mMyAssetView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
        });

        // The sign request is not added to pageDisposables, so destory can cancel it only while it
        // is still the latest.
        disposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String t) {
                try {
                    Logger.d(t);
                    AssetJsDataDispose(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getReadNotice(String url, String uuid, String rowkey) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
                {"rowkey", rowkey},
        });

        // Marking one message read neither shows the dialog nor updates the view; both outcomes
        // are only logged.
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
            }

            @Override
            public void onSuccess(String t) {
                Logger.d(t);
            }
        });
    }

    @Override
    public void getDelReadNotice(String url, String uuid, String rowkey) {
        mMyAssetView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
                {"rowkey", rowkey},
        });

        // Sent as an HTTP DELETE; the view learns the result through showDeleteResult, with the
        // exception's message on network failure.
        disposable = HttpUtil.delete(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.showDeleteResult(false, e.getMessage());
            }

            @Override
            public void onSuccess(String t) {
                try {
                    Logger.d(t);
                    JSONObject jsonObject = new JSONObject(t);
                    // getInt and getString throw JSONException if code or message is missing, so
                    // such a reply reaches no view callback. Example: {"code":200,"message":"ok"}
                    // gives showDeleteResult(true, "ok"), while code 500 gives false.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    mMyAssetView.showDeleteResult(code == 200, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getReadAll(String url, String uuid) {
        mMyAssetView.showProgressDialog();

        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid},
        });

        // Read-all reuses the delete result callback and the same code 200 rule.
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.showDeleteResult(false, e.getMessage());
            }

            @Override
            public void onSuccess(String t) {
                try {
                    Logger.d(t);
                    JSONObject jsonObject = new JSONObject(t);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    mMyAssetView.showDeleteResult(code == 200, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects the checked payload as a JSON array; the TypeToken keeps the generic
     * LinkedList<MyMesssageDto> type so Gson builds typed items instead of maps.
     */
    public void AssetDataDispose(String result) throws JSONException {
        ResponseCheck.responseJSONArrayNet(result, new IResponseResult<JSONArray>() {


            @Override
            public void success(JSONArray responseParams) {

                Type listType = new TypeToken<LinkedList<MyMesssageDto>>() {
                }.getType();
                LinkedList<MyMesssageDto> myAssetDtoList = new Gson().fromJson(responseParams.toString(), listType);
                Logger.d(myAssetDtoList.size());
                // The view is reset even with an empty list, and this happens before the dialog
                // closes; for example, "[]" yields size 0, resetView with no items, then
                // hideProgressDialog(2).
                mMyAssetView.resetView(myAssetDtoList);
                if (myAssetDtoList.size() == 0)
                    mMyAssetView.hideProgressDialog(2);
                else
                    mMyAssetView.hideProgressDialog(1);
            }

            @Override
            public void failed(String message) {
                // A server-side failure closes the dialog with the same status as an empty page
                // and then shows the message.
                Logger.d(message);
                mMyAssetView.hideProgressDialog(2);
                mMyAssetView.toastMessage(message);
            }

            @Override
            public void exception() {
                mMyAssetView.hideProgressDialog(4);
            }
        });
    }

    /**
     * Handles the sign reply for this view: success closes the dialog with status 1 before
     * parsing, and failed and exception do not call the view.
     */
    public void AssetJsDataDispose(String result) throws JSONException {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {


            @Override
            public void success(JSONObject responseParams) {
                mMyAssetView.hideProgressDialog(1);
                MyMesssageDto mHomePageDto = new Gson().fromJson(responseParams.toString(), MyMesssageDto.class);
            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void exception() {
            }
        });
    }

    /**
     * Unlike the login presenter, both cancels run even when the view was already null, and
     * clearing pageDisposables disposes every page load still in flight.
     */
    @Override
    public void destory() {
        if (mMyAssetView != null) {
            mMyAssetView = null;
        }
        EasyHttp.cancelSubscription(disposable);
        pageDisposables.clear();
    }

}
