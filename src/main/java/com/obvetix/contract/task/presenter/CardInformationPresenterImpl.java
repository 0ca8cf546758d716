/*
 * Uploads a driver photo and loads the saved one for the card-information screen, reporting each
 * outcome to the view. insertCarInfo sends the image as a multipart upload and hands the reply to
 * concernDataDispose. getCarInformation queries the stored record and hands the reply to
 * carInfoDataDispose. ResponseCheck routes each reply to success, failed or exception, and each of
 * these hides the progress dialog with its own code. A successful upload also posts a TaskBackInfo
 * on the default EventBus, and destory drops the view and cancels both requests.
 */
package com.obvetix.contract.task.presenter;

import android.app.Activity;

import com.example.muheda.basekit.util.net.HttpUtil;
import com.jph.takephoto.app.TakePhoto;
import com.obvetix.MuhedaApplication;
import com.obvetix.contract.task.iContract.ICardInformationContract;
import com.obvetix.contract.task.model.TaskBackInfo;
import com.obvetix.muhedakit.util.HttpParamsUtils;
import com.obvetix.muhedakit.util.ImagePicker.ImagePickerUtils;
import com.obvetix.muhedakit.util.Response.IResponseResult;
import com.obvetix.muhedakit.util.Response.ResponseCheck;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import cz.msebera.android.httpclient.util.TextUtils;

import engineer.jsp.log.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 司机信息认证
 */

public class CardInformationPresenterImpl implements ICardInformationContract.Presenter {
    /**
     * View that receives every result. It is set in the constructor and nulled by destory, and the
     * methods here use it without a null check.
     */
    private ICardInformationContract.View mCarInformationView;
    /**
     * Handles of the upload and the query, kept so destory can cancel each one.
     */
    private Disposable disposable;
    private Disposable disposableCarInfo;

    public CardInformationPresenterImpl(ICardInformationContract.View view) {
        this.mCarInformationView = view;
    }

    @Override
    public void insertCarInfo(String imgPath) {
        // An empty or null path stops here with a toast, so no dialog is shown and no request is
        // sent.
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.show(MuhedaApplication.getContext(), "图片上传出错！");
            return;
        }
        mCarInformationView.showProgressDialog();
        File file = new File(imgPath);
        HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid},
                });
        //上传的文件不要和request的key方一块，公共key放一块
        params.put("file", file, file.getName(), null);

        // The raw reply string goes to concernDataDispose on success. A transport error only hides
        // the dialog with code 4 and shows no message through showResult.
        disposable = HttpUtil.uploadImage("/api/debei/carInfo/insert.html", params, new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onSuccess(String o) {
                //请求成功
                concernDataDispose(o);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                //请求失败
                mCarInformationView.hideProgressDialog(4);
            }
        });

    }

    @Override
    public void getCarInformation() {
        HttpParams params = HttpParamsUtils.getCommonRequestParams(
                new Object[][]{
                        {"uuid", Common.uuid},
                });
        // This query does not show the progress dialog first. Its outcome still hides the dialog
        // with code 1, 2 or 4.
        disposableCarInfo = HttpUtil.get("/api/debei/carInfo/query.html", params, new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        //请求成功
                        carInfoDataDispose(s);
                    }

                    @Override
                    public void onError(ApiException e) {
                        //请求失败
                        mCarInformationView.hideProgressDialog(4);
                    }
                }
        );
    }

    private void carInfoDataDispose(String s) {

        ResponseCheck.responseJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                //请求成功
                mCarInformationView.hideProgressDialog(1);
                // optString returns an empty string when driverImg is missing, so an absent photo
                // leaves the image view unchanged.
                String drivePhoto = jsonObject.optString("driverImg");
                if (!TextUtils.isEmpty(drivePhoto)) {
                    mCarInformationView.setImageView(drivePhoto);
                }
            }

            @Override
            public void failed(String msg) {
                //查询失败
                mCarInformationView.hideProgressDialog(2);
            }

            @Override
            public void exception() {
                //查询失败
                mCarInformationView.hideProgressDialog(4);
            }
        });
    }

    @Override
    public void getPohto(TakePhoto takePhoto) {
        // The view passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        ImagePickerUtils.showCommonImagePicker((Activity) mCarInformationView, takePhoto);
    }

    private void concernDataDispose(String s) {

        ResponseCheck.responseJSONObjectNet(s, new IResponseResult<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                //请求成功
                mCarInformationView.hideProgressDialog(1);
                // The second argument is 1 here and 0 in failed. This separates the fixed success
                // text from the server's failure text.
                mCarInformationView.showResult("上传成功！", 1);
                TaskBackInfo info = new TaskBackInfo(7, true, null);
                // TaskPresenterImpl subscribes to TaskBackInfo and receives this event on the
                // default bus.
                EventBus.getDefault().post(info);

            }

            @Override
            public void failed(String msg) {
                //查询失败
                mCarInformationView.hideProgressDialog(2);
                mCarInformationView.showResult(msg, 0);
            }

            @Override
            public void exception() {
                //查询失败
                mCarInformationView.hideProgressDialog(4);
            }
        });
    }

    @Override
    public void destory() {
        // The null check makes a second call do nothing, so the requests are cancelled only once.
        if (mCarInformationView != null) {
            mCarInformationView = null;
            EasyHttp.cancelSubscription(disposable);
            EasyHttp.cancelSubscription(disposableCarInfo);
        }
    }
}
