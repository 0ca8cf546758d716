/*
 * Opens a take-photo-or-gallery dialog wired to the TakePhoto component, with crop and compression
 * settings taken from one of two shared static configurations. showImagePicker picks the default
 * or the custom configuration and applies its compression and options to takePhoto. It then shows
 * a two-item dialog whose choice starts a capture or a gallery pick, each cropped into a new
 * timestamped file under temp on external storage. The custom configuration exists only after
 * getDefaultImagePickerConfiguration has run, and it stays in place for later calls.
 */
package com.obvetix.muhedakit.util.ImagePicker;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;
import com.obvetix.R;

import engineer.jsp.log.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 兼容TakePhoto组件的Util；
 */
public class ImagePickerUtils {

    /**
     * Used by showCommonImagePicker; it is created once, when the class loads.
     */
    private static ImagePickerConfiguration imagePickerConfiguration;
    /**
     * Null until getDefaultImagePickerConfiguration is called; showImagePicker reads it when
     * isUserDefaultConfiguration is false.
     */
    private static ImagePickerConfiguration customPickerConfiguration;

    static {
        imagePickerConfiguration = new ImagePickerConfiguration();
    }

    /**
     * 头像和普通图标的默认配置需要分开走
     */
    public static ImagePickerConfiguration getDefaultImagePickerConfiguration() {
        // Each call replaces the custom configuration with a clone of the default, so callers
        // adjust the returned object before calling showImagePicker with false.
        customPickerConfiguration = imagePickerConfiguration.clone();
        return customPickerConfiguration;
    }

    /**
     * 头像选择器
     */
    public static void showHeadImagePicker(Activity context, TakePhoto takePhoto) {
        // Setting proportion makes the crop treat width and height as an aspect ratio instead of a
        // fixed output size.
        getDefaultImagePickerConfiguration().setProportion(true);
        showImagePicker(context, takePhoto, false);
    }

    /**
     * 普通的配置，仅仅组件的默认 大小
     */
    public static void showCommonImagePicker(Activity context, TakePhoto takePhoto){
        showImagePicker(context,takePhoto,true);
    }

    public static void showImagePicker(final Activity context, final TakePhoto takePhoto, final boolean isUserDefaultConfiguration) {
        //裁剪后保存到文件中
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory if it is missing, so the cropped image has somewhere to be
        // written.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);

        final ImagePickerConfiguration configuration;
        //如果使用默认配置，则采用默认的配置；否则使用自定义配置
        if (isUserDefaultConfiguration){
            configuration = imagePickerConfiguration;
        } else {
            // Without an earlier getDefaultImagePickerConfiguration call there is nothing to use,
            // so a toast asks for setup and no dialog opens.
            if (customPickerConfiguration == null) {
                ToastUtil.show(context, "请配置选择器参数");
                return;
            }
            configuration =customPickerConfiguration;
        }
        configCompress(takePhoto,configuration);
        configTakePhotoOption(takePhoto,configuration);

        List<String> actionList = new ArrayList<String>();
        actionList.add("拍照");
        actionList.add("相册");
        showDialog(context, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 follow the order of actionList; any other position does
                // nothing.
                switch (position) {
                    case 0://拍照
                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(configuration));//拍照后裁剪
                        break;
                    case 1://从相册中选择
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(configuration));//从相册中选择后裁剪
                        break;
                }
            }
        }, actionList);

    }



    private static SelectDialog showDialog(Activity context, SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(context, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is not shown while the activity is finishing, but it is still returned.
        if (!context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 配置TakePhoto的参数
     */
    private static void configTakePhotoOption(TakePhoto takePhoto, ImagePickerConfiguration configuration) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(configuration.isWithOwnGallery());
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 压缩配置
     */
    private static void configCompress(TakePhoto takePhoto, ImagePickerConfiguration configuration) {
        int maxSize = configuration.getMaxSize();
        int width = configuration.getWidth();
        int height = configuration.getHeight();
        boolean showProgressBar = true;
        boolean enableRawFile = configuration.isEnableReserveRaw();
        // The max pixel value is the larger of width and height; for example 800 by 600 gives 800.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private static CropOptions getCropOptions(ImagePickerConfiguration configuration) {
        int height = configuration.getHeight();
        int width = configuration.getWidth();
        CropOptions.Builder builder = new CropOptions.Builder();
        // With proportion set, width and height only fix the aspect ratio; otherwise they set the
        // exact output size.
        if (configuration.isProportion()) {
            builder.setAspectX(width).setAspectY(height);
        } else {
            builder.setOutputX(width).setOutputY(height);
        }
        builder.setWithOwnCrop(configuration.isWithOwnCrop());
        return builder.create();
    }


}
