package com.example.libtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import java.io.File;

import javax.imageio.ImageIO;

/** T5: the car photo picked from the album is uploaded; the task is finished and paid. */
@RunWith(RobolectricTestRunner.class)
public class CarInformationTaskTest {
    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void pickedPhotoIsUploadedAndFinishesTheTask() throws Exception {
        String user = TaskTab.newUser();
        double before = TaskTab.points(user);
        TaskFragment tab = TaskTab.openTaskTab(TaskTab.startLoggedIn(phone, user));
        TaskTab.row(TaskTab.routineList(tab), "车辆信息").performClick();
        CarInFormationActivity screen = phone.runUntil(CarInFormationActivity.class);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        screen.findViewById(R.id.parent_git).performClick();
        TaskTab.idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        choices.performItemClick(choices.getChildAt(1), 1, 1); // 相册
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = new File(screen.getCacheDir(), "car.png");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        TaskTab.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TaskTab.finished(TaskTab.row(TaskTab.routineList(tab), "车辆信息")));
        assertEquals(before + 10, TaskTab.points(user), 0.001);
    }
}
