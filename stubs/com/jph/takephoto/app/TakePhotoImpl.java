// Stand-in for TakePhoto (com.jph.takephoto, not served): starts the camera or the gallery, reads the image
// the user chose, crops it (to an aspect ratio or an output size), compresses it (largest side and file size)
// and hands the resulting paths to the TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs a pick entirely in code. The camera writes into a cache file through a FileProvider Uri, or
 * the gallery hands back a Uri. onActivityResult then decodes the image, crops it, writes it as
 * JPEG to outPutUri and, when compression is enabled, compresses it, before calling the listener.
 * Unlike the library, no crop screen is ever shown to the user.
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_CAPTURE = 0x3001;
    public static final int REQUEST_GALLERY = 0x3002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File raw = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        // the camera app writes into a content Uri of the app's FileProvider (a file:// Uri may not leave the app)
        captureUri = FileProvider.getUriForFile(activity, "com.obvetix.fileprovider", raw);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here, whereas the library shows a progress dialog while it
        // compresses.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // Stored but never read. With withOwnGallery set, the library opens its own gallery, while
        // this stub always uses the system picker.
        this.takePhotoOptions = options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
        captureUri = savedInstanceState.getParcelable("takephoto.captureUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outPutUri != null) outState.putParcelable("takephoto.outPutUri", outPutUri);
        if (captureUri != null) outState.putParcelable("takephoto.captureUri", captureUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            Uri source = requestCode == REQUEST_CAPTURE ? captureUri : (data == null ? null : data.getData());
            if (source == null) {
                listener.takeFail(null, "no image");
                return;
            }
            File out = new File(outPutUri.getPath());
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            Bitmap bitmap = decode(source);
            if (bitmap == null) {
                listener.takeFail(null, "image cannot be read");
                return;
            }
            // Crops automatically and ignores isWithOwnCrop, whereas the library lets the user
            // crop in a crop activity.
            Bitmap cropped = crop(bitmap, cropOptions);
            write(cropped, 100, out);
            TImage image = new TImage(out.getPath());
            if (compressConfig != null) {
                File compressed = compressConfig.isEnableReserveRaw()
                        ? new File(out.getParentFile(), "compress_" + out.getName()) : out;
                compress(cropped, compressConfig, compressed);
                image.setCompressPath(compressed.getPath());
            }
            listener.takeSuccess(TResult.of(image));
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    private Bitmap decode(Uri source) throws IOException {
        InputStream in = "file".equals(source.getScheme())
                ? new java.io.FileInputStream(source.getPath())
                : activity.getContentResolver().openInputStream(source);
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /** Centre-crops to the aspect ratio, or crops to the output's ratio and scales to the output size. */
    static Bitmap crop(Bitmap src, CropOptions options) {
        if (options == null) return src;
        int ratioX = options.getAspectX() > 0 ? options.getAspectX() : options.getOutputX();
        int ratioY = options.getAspectY() > 0 ? options.getAspectY() : options.getOutputY();
        Bitmap result = src;
        if (ratioX > 0 && ratioY > 0) {
            int w = src.getWidth();
            int h = src.getHeight();
            int cw = w;
            int ch = (int) ((long) w * ratioY / ratioX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * ratioX / ratioY);
            }
            cw = Math.max(1, cw);
            ch = Math.max(1, ch);
            result = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        if (options.getAspectX() <= 0 && options.getOutputX() > 0 && options.getOutputY() > 0) {
            result = Bitmap.createScaledBitmap(result, options.getOutputX(), options.getOutputY(), true);
        }
        return result;
    }

    /** Scales the largest side down to maxPixel, then lowers the JPEG quality until the file fits maxSize. */
    static void compress(Bitmap src, CompressConfig config, File target) throws IOException {
        Bitmap bitmap = src;
        int largest = Math.max(src.getWidth(), src.getHeight());
        if (config.getMaxPixel() > 0 && largest > config.getMaxPixel()) {
            float scale = (float) config.getMaxPixel() / largest;
            bitmap = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                    Math.max(1, Math.round(src.getHeight() * scale)), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (config.getMaxSize() > 0 && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
    }

    private static void write(Bitmap bitmap, int quality, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
