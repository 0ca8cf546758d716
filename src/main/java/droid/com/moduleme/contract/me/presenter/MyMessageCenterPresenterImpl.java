/*
 * Drives the message list screen through the EasyHttp-based HttpUtil, whose get, post and delete
 * return a Disposable. It sends five kinds of request: a paged list (GET uuid, pageNo), a sign
 * status query (GET uuid), mark one read (POST uuid, rowkey), delete one (DELETE uuid, rowkey) and
 * mark all read (POST uuid). Each stores its Disposable in disposable and adds it to disposables,
 * and destory clears both. The list response passes through ResponseCheck.responseJSONArrayNet
 * into a LinkedList of MyMesssageDto for resetView, while delete and read-all parse code and
 * message themselves and report through showDeleteResult. The callbacks call the view without null
 * checks, so destory's cancelling is what keeps them from reaching a cleared view.
 */
package droid.com.moduleme.contract.me.presenter;

import com.example.libbase.util.HttpParamsUtils;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import droid.com.moduleme.contract.me.iContract.IMessageContract;
import droid.com.moduleme.contract.me.model.MyMesssageDto;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageCenterPresenterImpl implements IMessageContract.Presenter {
    /**
     * Despite the name, this is the message view; it is set in the constructor and set to null by
     * destory.
     */
    private IMessageContract.View mMyAssetView;
    /**
     * Holds only the latest request. Each new call overwrites it; all requests are also kept in
     * disposables so destory() cancels every one.
     */
    private Disposable disposable;
    /**
     * clear() rather than dispose() is used in destory, which keeps this container usable, so
     * requests made after destory are still tracked.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MyMessageCenterPresenterImpl(IMessageContract.View editBankCardDetailContractView) {
        this.mMyAssetView = editBankCardDetailContractView;

    }


    @Override
    public void getMyMessageData(String url, String uuid, String pageNo) {

        // Closed later by AssetDataDispose's callbacks or by onError with 4.
        mMyAssetView.showProgressDialog();
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid}, {"pageNo", pageNo}
        });
        // onError closes the dialog with 4.
        disposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);

            }

            @Override
            public void onSuccess(String result) {
                try {
                    Logger.d(result);
                    // A JSONException from this call is only printed; this path makes no hide call
                    // itself.
                    AssetDataDispose(result);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getIsSignMyMessageData(String url, String uuid) {
        // The dialog shown here is hidden with 1 by AssetJsDataDispose when the response counts as
        // a success.
        mMyAssetView.showProgressDialog();
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid}
        });
        // The dialog shown above is closed by a successful parse or by onError.
        disposable = HttpUtil.get(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Logger.d(result);
                    AssetJsDataDispose(result);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
        disposables.add(disposable);

    }

    /**
     * Shows no dialog and does not touch the view on success or error; the outcome is only logged.
     */
    @Override
    public void getReadNotice(String url, String uuid, String rowkey) {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid}, {"rowkey", rowkey}
        });
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
            }

            @Override
            public void onSuccess(String result) {
                Logger.d(result);

            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getDelReadNotice(String url, String uuid, String rowkey) {
        mMyAssetView.showProgressDialog();
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid}, {"rowkey", rowkey}
        });
        // Sent as HTTP DELETE; a transport or API error hides with 4 and reports failure with the
        // exception's message.
        disposable = HttpUtil.delete(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);
                mMyAssetView.showDeleteResult(false, e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Logger.d(result);
                    // For example, {"code":200,"message":"ok"} gives showDeleteResult(true, "ok"),
                    // while {"code":500,"message":"x"} gives false. A missing code or message
                    // makes getInt or getString throw, which is printed, and no result is
                    // reported. This success path makes no hide call.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    mMyAssetView.showDeleteResult(code == 200, message);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
        disposables.add(disposable);
    }

    @Override
    public void getReadAll(String url, String uuid) {
        // Same flow as getDelReadNotice but sent as POST with only uuid, and it reports through
        // showDeleteResult as well.
        mMyAssetView.showProgressDialog();
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"uuid", uuid}
        });
        disposable = HttpUtil.post(url, params, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.d(e);
                mMyAssetView.hideProgressDialog(4);
                mMyAssetView.showDeleteResult(false, e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Logger.d(result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    mMyAssetView.showDeleteResult(code == 200, message);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
        disposables.add(disposable);

    }

    /**
     * Public and unguarded against a null view.
     */
    public void AssetDataDispose(String result) throws JSONException {
        ResponseCheck.responseJSONArrayNet(result, new IResponseResult<JSONArray>() {
            @Override
            public void success(JSONArray jsonArray) {
                // Hides with 1 before mapping, then again after the size check: a three-item page
                // gets hide(1) twice, and an empty page gets hide(1) and then hide(2).
                mMyAssetView.hideProgressDialog(1);
                // The TypeToken keeps the LinkedList element type for Gson.
                Type listType = new TypeToken<LinkedList<MyMesssageDto>>() {
                }.getType();
                LinkedList<MyMesssageDto> myAssetDtoList = new Gson().fromJson(jsonArray.toString(), listType);
                Logger.d(myAssetDtoList.size());
                mMyAssetView.resetView(myAssetDtoList);

                if (myAssetDtoList.size() == 0) {
                    mMyAssetView.hideProgressDialog(2);
                } else {
                    mMyAssetView.hideProgressDialog(1);
                }
            }

            @Override
            public void failed(String message) {
                Logger.d(message);
                // A server-side failure hides with 2 and toasts its message; exception() below
                // maps to 4 instead.
                mMyAssetView.hideProgressDialog(2);
                mMyAssetView.toastMessage(message);
            }

            @Override
            public void exception() {
                mMyAssetView.hideProgressDialog(4);
            }
        });
    }

    public void AssetJsDataDispose(String result) throws JSONException {
        ResponseCheck.responseJSONObjectNet(result, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // Hides with 1 before the object is mapped.
                mMyAssetView.hideProgressDialog(1);
                MyMesssageDto mMyMesssageDto = new Gson().fromJson(jsonObject.toString(), MyMesssageDto.class);
            }

            @Override
            public void failed(String message) {

            }

            @Override
            public void exception() {

            }
        });
    }

    @Override
    public void destory() {
        if (mMyAssetView != null) {
            mMyAssetView = null;
        }
        // Cancels all stored subscriptions after the view reference is dropped.
        EasyHttp.cancelSubscription(disposable);
        // Disposes every request added above.
        disposables.clear();
    }
}
