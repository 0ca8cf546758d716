/*
 * Runs the task flow for a fresh logged-in user. It opens the task tab, taps the "车辆信息" row and
 * grants storage and camera permissions. It then picks the dialog's first entry, writes a 640×480
 * JPEG to the URI the camera intent names as its output, and returns RESULT_OK. After waiting for
 * the "上传成功" toast, it expects the row to show as finished and the user's points to have risen by
 * 10.
 */
package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.example.libtask.contract.task.view.activity.CarInFormationActivity;
import com.example.libtask.contract.task.view.fragment.TaskFragment;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** The car photo taken with the camera is uploaded; the task is finished and paid. */
@RunWith(RobolectricTestRunner.class)
public class CarInformationTaskTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void cameraPhotoIsUploadedAndFinishesTheTask() throws Exception {
        String user = TaskTab.newUser();
        // Points are read before the task so the reward can be measured as a difference.
        double before = TaskTab.points(user);
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedIn(phone, user));
        TaskTab.row(TaskTab.routineList(tab), "车辆信息").performClick();
        CarInFormationActivity screen = phone.runUntil(CarInFormationActivity.class);
        // Both permissions are granted before the pick, so the first activity started is the
        // camera, not a permission request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        screen.findViewById(R.id.parent_git).performClick();
        // Idling lets the photo-choice dialog appear before its list is read.
        TaskTab.idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        choices.performItemClick(choices.getChildAt(0), 0, 0); // 拍照
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes its photo where the app asked it to
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // try-with-resources closes the stream, so the whole JPEG is written before the result is
        // delivered.
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result is delivered for the same intent that was started, so the screen matches it
        // to its camera request.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The upload finishes asynchronously, so the test polls until the success toast appears.
        TaskTab.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TaskTab.finished(TaskTab.row(TaskTab.routineList(tab), "车辆信息")));
        // The points are doubles, so they are compared within 0.001.
        assertEquals(before + 10, TaskTab.points(user), 0.001);
    }
}
