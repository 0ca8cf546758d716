/*
 * Exercises the dash-cam screens against the recorder that DashcamTestSupport provides, whose
 * files sit in a storage folder the tests read and write directly. connected() sets the phone's
 * Wi-Fi name and starts the connect screen with the recorder extras. It then follows that screen
 * into the recorder screen and waits on two private flags, read by reflection, before any test
 * touches the live view. The tests take pictures and record, check the refusal for a phone bound
 * to another recorder id, confirm ADAS calibration under a comma-decimal locale, and download and
 * delete recordings through the file list.
 */
package com.example.module_old;

import static engineer.jsp.DashcamTestSupport.RECORDER_ID;
import static engineer.jsp.DashcamTestSupport.deviceStorage;
import static com.obvetix.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.module_old.R;
import com.example.module_old.contract.view.activity.ADASCorrectActivity;
import com.example.module_old.contract.view.activity.ADASfirstActivity;
import com.example.module_old.contract.view.activity.DeviceIDASActivity;
import com.example.module_old.contract.view.activity.FileManagerActivity;
import com.example.module_old.contract.view.activity.MedialibraryActivity;
import com.example.module_old.contract.view.activity.VideoRecodingActivity;

import engineer.jsp.ap.Response;
import engineer.jsp.ap.RmtApFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The dash-cam screens against the recorder stand-in, opened as the app opens them from the dashboard's
 * recorder shortcut: connect, live view, picture, recording, ADAS, files. */
@RunWith(RobolectricTestRunner.class)
public class DashcamScreensTest {

    /**
     * Root of the recorder's storage for the current test, fetched again in setup. Photo and video
     * counts are read from its DCIM folders.
     */
    private File storage;

    @Before
    public void recorder() throws Exception {
        storage = deviceStorage();
        // Clearing the factory's static instance makes each test get a new one. Otherwise a test
        // would reuse whatever a previous test left in it.
        ReflectionHelpers.setStaticField(RmtApFactory.class, "instance", null);
    }

    /**
     * Polls the latest toast text. It only shows that this text was the most recent toast at one
     * of the checks, not that an earlier toast never appeared.
     */
    private static BooleanSupplier toast(String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads a private boolean field by name on each poll. The field must exist on the object, or
     * the reflection call fails instead of returning false.
     */
    private static BooleanSupplier field(Object o, String name) {
        return () -> ReflectionHelpers.<Boolean>getField(o, name);
    }

    /** The dashboard's recorder shortcut opens the connect screen (wife_e: the recorder id's last four);
     * on the recorder's Wi-Fi, connecting opens the recorder screen, which shows the live view. */
    private static DeviceIDASActivity connected() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo network = ShadowWifiInfo.newInstance();
        // The SSID ends in the same four digits that are passed below as wife_e, so the phone
        // reports the network the connect screen is opened for.
        shadowOf(network).setSSID("AndroidAP2345");
        shadowOf(wifi).setConnectionInfo(network);
        VideoRecodingActivity connect = OldTestSupport.start(VideoRecodingActivity.class,
                new Intent().putExtra("wife_e", "2345").putExtra("drive_recorder", RECORDER_ID));
        connect.findViewById(R.id.device_start).performClick();
        DeviceIDASActivity screen = OldTestSupport.follow(connect, DeviceIDASActivity.class);
        // Both flags are awaited because the live view and the device connection become ready
        // separately. A tap on the bar before both are set would run against half-finished setup.
        waitFor(field(screen, "isPreviewSuccessed"));
        waitFor(field(screen, "isConnecteDeviceSuccessed"));
        return screen;
    }

    @Test
    public void theRecorderScreenShowsTheLiveViewTakesPicturesAndRecords() throws Exception {
        DeviceIDASActivity screen = connected();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mSurfaceView).getVisibility());

        // Counting the photos first lets the check hold whatever the folder already contained.
        int photos = new File(storage, "DCIM/Photo").list().length;
        screen.findViewById(R.id.live_video_bar_take_picture).performClick();
        waitFor(toast("拍照成功"));
        screen.findViewById(R.id.live_video_bar_take_picture).performClick();
        // A second tap straight after the first gets the take-a-break toast. The count below
        // confirms that only one photo was written.
        waitFor(toast("休息一会吧"));
        assertEquals(photos + 1, new File(storage, "DCIM/Photo").list().length);

        screen.findViewById(R.id.live_video_bar_record).performClick();
        waitFor(toast("录像成功"));
    }

    @Test
    public void aPhoneBoundToAnotherRecorderIsToldAndCannotTakePictures() throws Exception {
        // This id differs from RECORDER_ID. The screen is built directly, with no Wi-Fi setup, and
        // must show the not-bound toast and then answer a picture tap with not-connected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceIDASActivity.class)
                .putExtra("drive_recorder", "860000000099999");
        DeviceIDASActivity screen = Robolectric.buildActivity(DeviceIDASActivity.class, intent).setup().get();
        waitFor(toast("未绑定IMEI号"));
        screen.findViewById(R.id.live_video_bar_take_picture).performClick();
        waitFor(toast("未连接设备"));
    }

    @Test
    public void adasCalibrationIsConfirmedOnceTheLiveViewRuns() throws Exception {
        DeviceIDASActivity recorder = connected();
        recorder.findViewById(R.id.jiaiyan).performClick();
        ADASfirstActivity first = OldTestSupport.follow(recorder, ADASfirstActivity.class);
        first.findViewById(R.id.iv_adas_correct).performClick();
        ADASCorrectActivity screen = OldTestSupport.follow(first, ADASCorrectActivity.class);
        waitFor(field(screen, "isPreviewSuccessed"));
        java.util.Locale phoneLocale = java.util.Locale.getDefault();
        // Under the German default locale, decimals print with a comma. Calibration must still
        // succeed, and the finally block restores the default so later tests see the phone's own
        // locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // a phone whose decimals have a comma
        try {
            screen.findViewById(R.id.start_turn_left).performClick(); // the marker moves one step
            waitFor(toast("adas校准成功"));
        } finally {
            java.util.Locale.setDefault(phoneLocale);
        }
        // Resetting the toasts means the second wait needs a new success toast, not the one left
        // over from the turn.
        ShadowToast.reset();
        screen.findViewById(R.id.rl_mwv_parent).performClick();
        waitFor(toast("adas校准成功"));
    }

    /**
     * Returns the first view under the row whose text contains the given string. If none matches,
     * found.get(0) throws an index error.
     */
    private static View menuButton(ViewGroup row, String text) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void theMediaLibraryListsDownloadsAndDeletesRecordings() throws Exception {
        for (String name : new String[]{"VID20260101_080000.mjpeg", "VID20260101_081500.mjpeg"}) {
            // Two small recording files are written so the list has at least two entries. One can
            // then be downloaded and deleted, and another is left for the refused delete.
            java.nio.file.Files.write(new File(storage, "DCIM/Video/" + name).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        }
        DeviceIDASActivity recorder = connected();
        recorder.findViewById(R.id.live_video_bar_file_directory).performClick();
        MedialibraryActivity library = OldTestSupport.follow(recorder, MedialibraryActivity.class);
        library.findViewById(R.id.my_meidas).performClick();
        final FileManagerActivity screen = OldTestSupport.follow(library, FileManagerActivity.class);
        waitFor(() -> screen.findViewById(R.id.rmt_video_files_btn) != null);
        screen.findViewById(R.id.rmt_video_files_btn).performClick();
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        final int recordings = new File(storage, "DCIM/Video").list().length;
        assertTrue("two recordings to work on", recordings >= 2);
        // Waits until the adapter count equals the files on disk and rows are laid out, because
        // getChildAt(0) is used right after.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == recordings && list.getChildCount() > 0);

        menuButton((ViewGroup) list.getChildAt(0), screen.getString(R.string.rmt_download_menu)).performClick();
        waitFor(() -> {
            String t = ShadowToast.getTextOfLatestToast();
            return t != null && t.endsWith("下载完成");
        });

        menuButton((ViewGroup) list.getChildAt(0), screen.getString(R.string.rmt_deleted_menu)).performClick();
        // A delete through the menu must shrink the list and the folder by one each.
        waitFor(() -> list.getAdapter().getCount() == recordings - 1);
        assertEquals(recordings - 1, new File(storage, "DCIM/Video").list().length);

        // a recording deleted on the recorder behind the list's back: the recorder refuses, and
        // the screen shows the SDK's text for the code with the recorder's message
        Response.ProtocolFile gone = (Response.ProtocolFile) list.getAdapter().getItem(0);
        // The file is removed from storage directly, so the list still shows it and the recorder
        // refuses the delete. The toast is matched by prefix because the recorder's message
        // follows the newline.
        assertTrue(new File(gone.abpath).delete());
        menuButton((ViewGroup) list.getChildAt(0), screen.getString(R.string.rmt_deleted_menu)).performClick();
        waitFor(() -> {
            String t = ShadowToast.getTextOfLatestToast();
            return t != null && t.startsWith("文件不存在 1020\n");
        });
    }
}
