/*
 * Shows the vehicle photo whose URL the presenter supplies through setImageView, and replaces it
 * when the user taps the photo area. The presenter starts a pick on the TakePhoto instance, and
 * the result returns through onActivityResult to takeSuccess, which shows the compressed file and
 * hands its path to insertCarInfo. The TakePhoto instance is built lazily and shared by every
 * lifecycle callback that forwards to it. The presenter is created in init and released in
 * onDestroy.
 */
package com.example.libtask.contract.task.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.ShowToast;
import com.example.libtask.R;
import com.example.libtask.contract.task.iContract.ICardInformationContract;
import com.example.libtask.contract.task.presenter.CardInformationPresenterImpl;
import com.example.libtask.databinding.ActivityCarInFormationBinding;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * 车辆信息（任务 7）：拍照或从相册选一张车辆照片上传，并显示已上传的照片。
 */
public class CarInFormationActivity extends BaseDBActivity<ActivityCarInFormationBinding> implements ICardInformationContract.View, TakePhoto.TakeResultListener, InvokeListener {

    private ICardInformationContract.Presenter presenter;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped by TakePhotoInvocationHandler, so calls on it pass through
            // this activity's invoke for a permission check before TakePhotoImpl acts. Both
            // listener arguments are this activity.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forwarded before super.onCreate, so TakePhoto has restored its saved state before
        // anything the superclass runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_in_formation;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.vehicle_information));
        setLeftBack();
        // 点击照片区域选择照片
        mBinding.parentGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getPohto(getTakePhoto());
            }
        });
    }

    @Override
    protected void init() {
        presenter = new CardInformationPresenterImpl(this);
        presenter.getCarInformation();
    }

    @Override
    protected void replaceLoad() {
        replaceShow();
        // Reloads the same data that init requested on first start.
        presenter.getCarInformation();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first returned image is used, by its compressed file path. It is shown from the
        // local file at once and then passed to the presenter.
        String path = result.getImages().get(0).getCompressPath();
        Glide.with(this).load(new File(path)).into(mBinding.icon);
        presenter.insertCarInfo(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toastMessage(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is now pending. The parameters are kept so the blocked
        // call can be resumed when the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome, together with the call parameters saved in invoke, to the library's
        // permission handling.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results reach TakePhoto only through this forward; it then reports
        // through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setImageView(String url) {
        Glide.with(this).load(url).into(mBinding.icon);
    }

    @Override
    public void showResult(String message, int type) {
        toastMessage(message);
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
    }

    @Override
    public void toastMessage(String desc) {
        ShowToast.showShort(this, desc);
    }

    @Override
    public void resetView(String s) {

    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is released and the reference dropped, so the activity holds no
            // presenter after destruction.
            presenter.destory();
            presenter = null;
        }
        super.onDestroy();
    }
}
