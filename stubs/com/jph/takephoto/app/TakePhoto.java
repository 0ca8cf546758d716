// Stand-in for TakePhoto (com.jph.takephoto, not served): takes a photo or picks one from the gallery,
// crops and compresses it as asked, and hands back the path of the result.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Takes a photo with the camera, crops it into outPutUri and hands back its path. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Lets the user choose an image from the gallery, crops it into outPutUri and hands back its path. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Takes back what onSaveInstanceState kept, so a photo taken while the activity was recreated arrives. */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
