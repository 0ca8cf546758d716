/*
 * Acts as the screen that hosts the avatar picker. It is both TakePhoto's result listener and its
 * permission invoke listener. The first test starts without storage permission. Choosing the album
 * starts only the permission request, and the call waits in pending. After the grant,
 * handlePermissionsResult runs the call again and the gallery opens. A 300×200 PNG sent back must
 * come out as a 200×200 crop under a temp path, together with an existing compressed file. The
 * second test starts with the permission granted; backing out of the gallery must call takeCancel
 * and give no result.
 */
package com.example.libbase.thirdparty.ImagePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.example.libbase.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The avatar picker as the profile screen wires it: choose "相册", the permission is asked first, then the
 * image the user chose comes back cropped 1:1 and compressed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerUtilsTest implements TakePhoto.TakeResultListener, InvokeListener {
    private FragmentActivity activity;
    private TakePhoto takePhoto;
    /**
     * Stores the call that invoke reported as WAIT, so it can be run again once the permission
     * answer arrives.
     */
    private InvokeParam pending;
    /**
     * takeSuccess sets this field. It stays null if the pick fails or is cancelled.
     */
    private TResult result;
    private boolean cancelled;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Calls made on the object returned here reach invoke below for their permission check.
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(activity, this));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam.getMethod());
        // WAIT means a permission request has been started, so the call must be kept until the
        // answer comes.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            pending = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        this.result = result;
    }

    /**
     * A failure is not recorded. result stays null, and the test's assertNotNull then fails.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
        cancelled = true;
    }

    /**
     * Shows the picker's choice dialog, idles the main looper so that the dialog is really shown,
     * then clicks the second entry of its list.
     */
    private void chooseAlbum() {
        ImagePickerUtils.showHeadImagePicker(activity, takePhoto);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.select_dialog_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
    }

    @Test
    public void chosenImageComesBackCroppedAfterThePermissionIsGranted() throws Exception {
        chooseAlbum();
        ShadowActivity shadow = shadowOf(activity);
        // no storage permission yet: the user is asked and the pick waits for the answer
        assertEquals(PermissionManager.REQUEST_PERMISSIONS, shadow.getNextStartedActivityForResult().requestCode);
        // Nothing was started after the permission request, so the gallery has not opened yet.
        assertNull(shadow.getNextStartedActivityForResult());
        assertNotNull(pending);

        // The permission is granted in Robolectric before the answer is delivered, so checks made
        // while handling the answer succeed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(PermissionManager.REQUEST_PERMISSIONS,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the waiting pick again now that the answer is a grant.
        PermissionManager.handlePermissionsResult(activity, type, pending, this);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        File chosen = new File(activity.getCacheDir(), "chosen.png");
        // ImageIO writes the test picture on the JVM side because the test runs without a device.
        // 300×200 is deliberately not square.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", chosen);
        // The result is sent back with the gallery intent's own request code, so TakePhoto matches
        // it to its request.
        takePhoto.onActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        assertNotNull(result);
        String original = result.getImages().get(0).getOriginalPath();
        String compressed = result.getImages().get(0).getCompressPath();
        assertTrue(original.contains("/temp/"));
        assertTrue(new File(compressed).isFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original, bounds);
        // Cropping 300×200 to 1:1 keeps a square of the shorter side, 200×200.
        assertEquals(200, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
    }

    @Test
    public void backingOutOfTheGalleryCancels() {
        // Granting first means no permission request is made, so the first activity started is the
        // gallery itself.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseAlbum();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result carries no data intent.
        takePhoto.onActivityResult(gallery.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled);
        assertNull(result);
    }
}
