/*
 * Presenter for a vehicle-information screen. It uploads a picked image file to the car-info
 * insert endpoint, queries the stored record to show the driver image, and opens a common image
 * picker. Both requests send the shared Common.uuid. Their responses pass through ResponseCheck
 * into success, failed and exception branches, which map to hideProgressDialog codes 1, 2 and 4. A
 * successful upload posts a TaskBackInfo of type 7 on the default EventBus, which
 * TaskPresenterImpl uses to mark that task finished. destory() drops the view and cancels both
 * stored requests.
 */
package com.example.libtask.contract.task.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.thirdparty.ImagePicker.ImagePickerUtils;
import com.example.libbase.util.HttpParamsUtils;
import com.example.libbase.util.ShowToast;
import com.example.libtask.R;
import com.example.libtask.contract.task.iContract.ICardInformationContract;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Response.IResponseResult;
import com.example.muheda.module_basekit.util.Response.ResponseCheck;
import com.example.muheda.module_basekit.util.net.HttpUtil;
import com.jph.takephoto.app.TakePhoto;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CardInformationPresenterImpl implements ICardInformationContract.Presenter {

    private ICardInformationContract.View mCarInformationView;
    private Disposable disposable;//可取消的网络请求
    private Disposable disposableCarInfo;//可取消的网络请求

    public CardInformationPresenterImpl(ICardInformationContract.View mCarInformationView) {
        this.mCarInformationView = mCarInformationView;
    }

    @Override
    public void insertCarInfo(String verificationCode) {
        // The argument is used as a local file path, not a code. An empty or null value only shows
        // the upload-error toast, and no request is sent.
        if (TextUtils.isEmpty(verificationCode)) {
            ShowToast.showShort(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.image_upload_error));
        } else {


            mCarInformationView.showProgressDialog();
            File file = new File(verificationCode);
            HttpParams params = HttpParamsUtils.getCommonRequestParams(
                    new Object[][]{
                            {"uuid", Common.uuid}

                    });
            // The image goes under the form field "file", with the file's own name as the upload
            // name, next to the common params.
            params.put("file", file, file.getName(), null);

            // The returned Disposable is kept so destory() can cancel the upload. A second call
            // overwrites it, so only the latest upload stays cancellable.
            disposable = HttpUtil.uploadImage("/api/debei/carInfo/insert.html", params, new ProgressDialogCallBack<String>(null, true, true) {
                @Override
                public void onSuccess(String response) {
                    concernDataDispose(response);
                }

                @Override
                public void onError(ApiException e) {
                    // The callback's own error handling runs first, then the view gets the
                    // exception code 4.
                    super.onError(e);
                    mCarInformationView.hideProgressDialog(4);
                }
            });

        }
    }

    /**
     * 获取车辆信息
     */
    @Override
    public void getCarInformation() {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid}

                });

        // No progress dialog is shown here, yet every branch still calls hideProgressDialog, the
        // same as the upload path.
        disposableCarInfo = HttpUtil.get("/api/debei/carInfo/query.html", params, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                carInfoDataDispose(response);
            }

            @Override
            public void onError(ApiException e) {
                mCarInformationView.hideProgressDialog(4);
            }
        });
    }

    private void carInfoDataDispose(String response) {
        ResponseCheck.responseJSONObjectNet(response, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mCarInformationView.hideProgressDialog(1);
                // optString yields an empty string when "driverImg" is absent. The view's image is
                // therefore only replaced when the record carries a non-empty URL.
                String imgUrl = data.optString("driverImg");

                if (!TextUtils.isEmpty(imgUrl)){
                    mCarInformationView.setImageView(imgUrl);
                }

            }

            @Override
            public void failed(String msg) {
                mCarInformationView.hideProgressDialog(2);
            }

            @Override
            public void exception() {
                mCarInformationView.hideProgressDialog(4);

            }
        });
    }

    @Override
    public void getPohto(TakePhoto takePhoto) {
        // The view must be implemented by an Activity. Any other implementation fails this cast
        // with a ClassCastException.
        ImagePickerUtils.showCommonImagePicker(((Activity) mCarInformationView), takePhoto);
    }

    private void concernDataDispose(String response) {
        ResponseCheck.responseJSONObjectNet(response, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                mCarInformationView.hideProgressDialog(1);

                mCarInformationView.showResult(BaseApplication.getContext().getString(R.string.successfully_upload), 1);

                //通知成功
                TaskBackInfo taskBackInfo = new TaskBackInfo(7, true, null);
                // Type 7 reaches TaskPresenterImpl.onMessageEvent on the main thread, which marks
                // the matching task as finished if the task list has been loaded.
                EventBus.getDefault().post(taskBackInfo);


            }


            @Override
            public void failed(String msg) {
                mCarInformationView.hideProgressDialog(2);
                // Failure shows the server's message with flag 0, while success uses a fixed
                // string with flag 1.
                mCarInformationView.showResult(msg, 0);


            }

            @Override
            public void exception() {
                mCarInformationView.hideProgressDialog(4);

            }
        });
    }


    @Override
    public void destory() {
        // The guard makes repeated calls harmless: only the first clears the view and cancels the
        // requests.
        if (mCarInformationView != null) {
            mCarInformationView = null;
            EasyHttp.cancelSubscription(disposable);
            EasyHttp.cancelSubscription(disposableCarInfo);
        }
    }
}
