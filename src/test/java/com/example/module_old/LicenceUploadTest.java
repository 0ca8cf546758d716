/*
 * Drives the licence screens under Robolectric, with the seeded owner logged in and an ARouterRule
 * in place. The first test follows the user's path. It goes from the dashboard's service grid into
 * the upload screen for car 1, into its detail screen and back, and through the car chooser to car
 * 3. It then passes through the camera intent and a form submit, and reads the stored record back
 * from the backend. The second test starts the upload screen directly with the extras the
 * dashboard passes, and checks that submitting without a photo is refused.
 */
package com.example.module_old;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module_old.contract.view.activity.UploadDriverImgActivity;
import com.example.module_old.contract.view.activity.UploadDriverImgBaseActivity;
import com.example.module_old.contract.view.activity.XingShiZhengActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driving licence of a car: its state, its details, and uploading a photo of it. */
@RunWith(RobolectricTestRunner.class)
public class LicenceUploadTest {
    /**
     * Sets Common.user to the seeded owner before each test and sets it back to null after it.
     */
    @Rule
    public final TestRule owner = OldTestSupport.ownerLoggedIn();
    @Rule
    public final ARouterRule arouter = new ARouterRule();
    /**
     * The upload screen under test. The first test never reassigns it after returning from the
     * detail and chooser screens, so it relies on that same activity coming back to the front.
     */
    private UploadDriverImgActivity upload;

    /**
     * Reads the current text of a TextView on the upload screen. It may be called only after
     * upload is assigned.
     */
    private String text(int id) {
        return ((TextView) upload.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseACarTakeAPhotoAndUploadTheLicence() throws Exception {
        PhoneHost phone = new PhoneHost();
        // The dashboard helper signs in, opens the driving tile and waits until the grid has four
        // children. Index 1 is then the licence tile.
        GridView services = (GridView) OldTestSupport.dashboard(phone).findViewById(R.id.market_devices);
        services.getChildAt(1).performClick();                    // 上传行驶证 of car 1 (licence passed)
        // The status is filled after the screen loads its data, so the test polls for it instead
        // of reading it at once.
        upload = phone.runUntil(UploadDriverImgActivity.class);
        AppTestSupport.waitFor(() -> "审核成功".equals(text(R.id.tv_stauts_shenhe)));
        assertEquals("车牌号：辽A12345", text(R.id.tv_car_number));
        // Tapping this view is expected to open XingShiZhengActivity for the passed licence.
        upload.findViewById(R.id.shenhetongguo).performClick();
        XingShiZhengActivity detail = phone.runUntil(XingShiZhengActivity.class);
        // The detail screen fills the plate after it starts, so the test waits for non-empty text
        // before asserting.
        AppTestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_car_chepaihao)).getText().length() > 0);
        assertEquals("辽A12345", ((TextView) detail.findViewById(R.id.tv_car_chepaihao)).getText().toString());
        assertEquals("审核成功", ((TextView) detail.findViewById(R.id.shenhezhuangtai)).getText().toString());
        // Going back must bring the same upload activity to the front, because later steps keep
        // reading it through the upload field.
        detail.onBackPressed();
        phone.runUntil(UploadDriverImgActivity.class);

        // choose car 3, whose licence is not uploaded yet: the chooser hands it back as its result
        upload.findViewById(R.id.xuanzhecheliang).performClick();
        UploadDriverImgBaseActivity chooser = phone.runUntil(UploadDriverImgBaseActivity.class);
        ListView cars = (ListView) chooser.findViewById(R.id.cars_listview);
        // Waits for at least three rows so that position 2, the third row, exists. The test relies
        // on that row being car 3.
        AppTestSupport.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() >= 3);
        // Picking the third row makes the chooser hand car 3 back, so the upload screen switches
        // to a car whose status reads as not uploaded.
        shadowOf(cars).performItemClick(2);
        phone.runUntil(UploadDriverImgActivity.class);
        AppTestSupport.waitFor(() -> "未上传".equals(text(R.id.tv_stauts_shenhe)));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.car_xianshi).getVisibility());

        // take the photo with the camera app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Marks external storage as mounted, since the photo file below is written to and read
        // from external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        upload.findViewById(R.id.udi_upload_img).performClick();
        // Keeps the photo-source dialog so that the later wait can tell the success alert apart
        // from it.
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.chooce_photo_take).performClick();
        // The take-photo choice must have started the camera for a result. The intent is kept so
        // the test can answer it.
        Intent camera = shadowOf(upload).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        // Writes a 300 by 200 RGB JPEG as photo.jpg in external storage, so an image exists at
        // that path when the result arrives.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data intent, so any image the screen uses comes from the file on
        // disk, not from extras.
        shadowOf(upload).receiveResult(camera, android.app.Activity.RESULT_OK, null);

        ((EditText) upload.findViewById(R.id.udi_car_number_et)).setText("辽A24680");
        upload.findViewById(R.id.udi_submit_drivelicence_bt).performClick();

        // Waits for a showing alert that is not the earlier choice dialog, because
        // getLatestAlertDialog could still return that one.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != choose && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("上传成功，请等待审核", shadowOf(done).getMessage().toString());
        // The negative button closes the success alert. After that, the status text changes to
        // under review.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitFor(() -> "审核中".equals(text(R.id.tv_stauts_shenhe)));
        // Reads car 3's record back from the backend. The audit flag 1 and the new plate show that
        // the upload was stored, not only displayed.
        String stored = OldTestSupport.get("/app/getCarLicenseSketchy.html?id=3");
        assertTrue(stored, stored.contains("\"drive_licence_audit\":\"1\"") && stored.contains("辽A24680"));
    }

    @Test
    public void uploadWithoutAPhotoIsRefused() {
        // the extras the driving-safety page passes for its first car (seeded car 1, licence passed)
        upload = OldTestSupport.start(UploadDriverImgActivity.class, new Intent().putExtra("id", "1").putExtra("type", 1)
                .putExtra("car_order_id", "OD20180001").putExtra("carno", "辽A12345").putExtra("carnosFrame", "LSVAB4187E2012345"));
        // Car 1's status must load before the plate is set and submit is pressed, so that only the
        // photo is missing.
        AppTestSupport.waitFor(() -> "审核成功".equals(text(R.id.tv_stauts_shenhe)));
        ((EditText) upload.findViewById(R.id.udi_car_number_et)).setText("辽A12345");
        upload.findViewById(R.id.udi_submit_drivelicence_bt).performClick();

        // The refusal appears only as a toast, and the submit button stays enabled.
        assertEquals("请先上传行驶证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.findViewById(R.id.udi_submit_drivelicence_bt).isEnabled());
    }
}
