/*
 * Sets up a TakePhoto instance and shows a two-item dialog, camera or album, whose choice starts a
 * pick that writes a cropped image to a new temp file. Two static configurations are shared by
 * every caller: the default one, and a custom one that getDefaultImagePickerConfiguration creates
 * by cloning the default. showImagePicker with false needs that custom copy to exist first;
 * otherwise it shows a toast and returns without a dialog. Before the dialog appears, compression
 * and gallery options from the chosen configuration are pushed into takePhoto, and crop options
 * are built from the same configuration when an item is clicked.
 */
package com.example.libbase.thirdparty.ImagePicker;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.example.libbase.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import engineer.jsp.log.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerUtils {
    /**
     * imagePickerConfiguration是图片选择器默认的参数
     */
    private static ImagePickerConfiguration imagePickerConfiguration = new ImagePickerConfiguration();

    /**
     * Stays null until getDefaultImagePickerConfiguration runs. Being static, it is shared by all
     * activities and replaced on every call.
     */
    private static ImagePickerConfiguration customPickerConfiguration;

    /**
     * 得到默认图片选择器参数的一份clone，并保存为自定义参数
     *
     * @return the default image picker configuration
     */
    public static ImagePickerConfiguration getDefaultImagePickerConfiguration() {
        // Each call discards any earlier customisation and starts again from a fresh copy of the
        // defaults.
        customPickerConfiguration = imagePickerConfiguration.clone();
        return customPickerConfiguration;
    }

    /**
     * 弹出一个头像类型的图片选择器
     *
     * @param takePhoto the take photo
     */
    public static void showHeadImagePicker(Activity activity, TakePhoto takePhoto) {
        // 把imagePickerConfiguration复制一份 然后进行自定义
        ImagePickerConfiguration imagePickerConfiguration = getDefaultImagePickerConfiguration();

        // These settings go onto the object that is now also the static custom configuration,
        // which is why showImagePicker with false then uses them. With proportion true and 120 by
        // 120, crop uses a 1:1 aspect ratio and compression caps the longer side at 120 pixels.
        imagePickerConfiguration.setProportion(true);// 是否按比例裁剪
        imagePickerConfiguration.setWidth(120);
        imagePickerConfiguration.setHeight(120);
        showImagePicker(activity, takePhoto, false);
    }

    /**
     * 弹出一个普通类型的图片选择器 使用默认的imagePickerConfiguration进行配置
     *
     * @param takePhoto the take photo
     */
    public static void showCommonImagePicker(Activity activity, TakePhoto takePhoto) {
        showImagePicker(activity, takePhoto, true);
    }

    /**
     * 弹出图片选择器
     *
     * @param isUserDefaultConfiguration true使用默认的 false使用自定义后的
     */
    public static void showImagePicker(Activity activity, TakePhoto takePhoto, boolean isUserDefaultConfiguration) {
        //创建拍照后的图片文件
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The file sits under a temp folder at the external storage root, named by the current
        // time in milliseconds, so each call gets a new path. The folder is created on first use.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The same URI serves as the output target whether the user chooses the camera or the
        // album.
        final Uri imageUri = Uri.fromFile(file);
        //设置参数
        final ImagePickerConfiguration dialogConfiguration;
        if (isUserDefaultConfiguration) {
            dialogConfiguration = imagePickerConfiguration;
        } else {
            // Reached when showImagePicker is called with false before any
            // getDefaultImagePickerConfiguration call.
            if (customPickerConfiguration == null) {
                ToastUtil.show(activity, "请配置选择器参数");
                return;
            }
            dialogConfiguration = customPickerConfiguration;
        }
        // Applied before the dialog shows, so takePhoto keeps these settings even if the user
        // dismisses the dialog without choosing.
        configCompress(takePhoto, dialogConfiguration);
        configTakePhotoOption(takePhoto, dialogConfiguration);
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        showDialog(activity, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of items: 0 is the camera and 1 is the album. Any
                // other position does nothing.
                switch (position) {
                    case 0:
                        // Crop options are computed at click time from the captured configuration
                        // object, so changes made to that object after the dialog appears still
                        // take effect.
                        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(dialogConfiguration));
                        break;
                    case 1:
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(dialogConfiguration));
                        break;
                }
            }
        }, items);
    }

    /**
     * 配置拍照框属性
     */
    private static void configTakePhotoOption(TakePhoto takePhoto, ImagePickerConfiguration imagePickerConfiguration) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(imagePickerConfiguration.isWithOwnGallery());
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 提供takePhoto针对压缩的相关配置
     */

    private static void configCompress(TakePhoto takePhoto, ImagePickerConfiguration imagePickerConfiguration) {
        int maxSize = imagePickerConfiguration.getMaxSize();
        int width = imagePickerConfiguration.getWidth();//最大像素宽
        int height = imagePickerConfiguration.getHeight();//最大像素高
        // The compression progress bar is always requested; no configuration value turns it off.
        boolean showProgressBar = true;//是否显示进度条
        boolean enableReserveRaw = imagePickerConfiguration.isEnableReserveRaw();//是否保留原始图片
        // The maximum pixel size is the larger of width and height, for example 800 by 600 gives
        // 800.
        CompressConfig compressConfig = new CompressConfig.Builder().
                setMaxSize(maxSize).
                setMaxPixel(width >= height ? width : height).
                enableReserveRaw(enableReserveRaw).
                create();

        takePhoto.onEnableCompress(compressConfig, showProgressBar);
    }


    private static SelectDialog showDialog(Activity activity, SelectDialog.SelectDialogListener selectDialogListener, List<String> items) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                selectDialogListener, items);
        // The dialog is not shown on a finishing activity, but it is still built and returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 得到图片剪裁配置 按比例时按宽高比来剪裁 否则按照输出宽高剪裁
     *
     * @return the crop options
     */
    private static CropOptions getCropOptions(ImagePickerConfiguration imagePickerConfiguration) {
        int height = imagePickerConfiguration.getHeight();
        int width = imagePickerConfiguration.getWidth();
        CropOptions.Builder builder = new CropOptions.Builder();
        // With proportion on, only the aspect ratio width:height is fixed and the output size is
        // left to the crop tool. For example, 120 by 120 gives a square crop. Otherwise the output
        // is forced to exactly width by height pixels.
        if (imagePickerConfiguration.isProportion()) {
            builder.setAspectX(width).setAspectY(height);
        } else {
            builder.setOutputX(width).setOutputY(height);
        }
        builder.setWithOwnCrop(imagePickerConfiguration.isWithOwnCrop());
        return builder.create();
    }
}
