/*
 * Loads one page of asset messages for an IMyAssetContract.View. getMyAssetData shows the dialog,
 * checks connectivity and sends a GET with uuid, messageType and pageNo; AssetDataDispose then
 * lets ResponseResult.responseJsonArrayNet split success from failure and maps the array into a
 * LinkedList of MyAssetDto. A non-empty page ends with status 1; an empty page, a server failure,
 * a JSON error or a transport error ends with 2; no connection ends with 4. destory clears the
 * view, and both network callbacks then skip all view work.
 */
package droid.com.moduleme.contract.me.presenter;

import android.util.Log;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.ResponseResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import droid.com.moduleme.contract.me.iContract.IMyAssetContract;
import droid.com.moduleme.contract.me.model.MyAssetDto;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class MyAssetPresenterImpl implements IMyAssetContract.Presenter {
    /**
     * Null after destory; the callbacks in getMyAssetData check it before touching the view.
     */
    private IMyAssetContract.View mMyAssetView;

    public MyAssetPresenterImpl(IMyAssetContract.View editBankCardDetailContractView) {
        this.mMyAssetView = editBankCardDetailContractView;
    }

    @Override
    public void destory() {
        mMyAssetView = null;
    }

    @Override
    public void getMyAssetData(String url, String uuid, String messageType,String pageNo) {
        mMyAssetView.showProgressDialog();

        // Parameters are built only when online; offline goes straight to status 4.
        if (NetWorkUtils.isNetworkConnected(BaseApplication.getContext())) {
            RequestParams params = RequestParamsUtil.getCommonRequestParams(url, new Object[][]{
                    {"uuid", uuid}, {"messageType", messageType} ,{"pageNo",pageNo}
            });

            Log.d("--Asset-pa-",params.toString());
            HttpUtil.sendGet(BaseApplication.getContext(), params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The null check wraps the whole parse, so a response arriving after destory
                    // is dropped, including its log line.
                    if (mMyAssetView != null) {
                        Log.d("--Asset--",result);
                        try {
                            AssetDataDispose(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mMyAssetView.hideProgressDialog(2);
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mMyAssetView != null) {
                        mMyAssetView.hideProgressDialog(2);
                        Log.d("--Asset-err-",ex.toString());
                    }

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            mMyAssetView.hideProgressDialog(4);
        }


    }

    /**
     * Public, so it can be called with a stored body, but it calls mMyAssetView unchecked and
     * needs the view to be set.
     */
    public void AssetDataDispose(String result) throws JSONException {
        ResponseResult.responseJsonArrayNet(result, new ResponseResult.IResponseJsonArrayResult() {
            @Override
            public void successedJsonArray(JSONArray jsonObject) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // LinkedList of MyAssetDto rather than a list of maps.
                Type listType = new TypeToken<LinkedList<MyAssetDto>>() {
                }.getType();
                List<MyAssetDto> myAssetDtoList = new Gson().fromJson(jsonObject.toString(), listType);
                // resetView runs before the size check, so an empty page still reaches the view:
                // for a body whose array is [], resetView gets an empty list and then the dialog
                // is hidden with 2.
                mMyAssetView.resetView(myAssetDtoList);

                if (myAssetDtoList.size()==0) {
                    mMyAssetView.hideProgressDialog(2);
                } else {
                    mMyAssetView.hideProgressDialog(1);
                }
            }
            @Override
            public void failed(String message) {
                mMyAssetView.hideProgressDialog(2);
                mMyAssetView.toastMessage(message);
            }
        });
    }
}
