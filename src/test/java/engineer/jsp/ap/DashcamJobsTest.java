package engineer.jsp.ap;

import static engineer.jsp.DashcamTestSupport.RECORDER_ID;
import static engineer.jsp.DashcamTestSupport.deviceStorage;
import static com.obvetix.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import engineer.jsp.DashcamTestSupport.Recorder;
import engineer.jsp.rmtonline.preference.ParamPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * The dash-cam jobs through the SDK (RmtApImpl) against the recorder stand-in: connect and live
 * view, take a picture, record, ADAS calibration, the recorder's files.
 */
@RunWith(RobolectricTestRunner.class)
public class DashcamJobsTest {

    private RmtApImpl ap;
    private final Recorder recorder = new Recorder();
    private File storage;

    @Before
    public void connect() throws Exception {
        storage = deviceStorage();
        // Clears the factory's cached instance, so asInstance builds a new RmtApImpl instead of
        // returning the one the previous test released.
        ReflectionHelpers.setStaticField(RmtApFactory.class, "instance", null);
        ap = RmtApFactory.asInstance(RuntimeEnvironment.getApplication());
        ap.setDebugKey(RECORDER_ID);
        ap.setWiFiLiveRecvListener(recorder);
        ap.registerControlFileListener(recorder);
        assertTrue("the recorder's address comes from the setting", ap.isIpNotEmpty());
        ap.verificationDv();
        // Every test relies on verification having succeeded with error code 0 before its own
        // commands run.
        waitFor(recorder.hasEvent("onOk VERIFICATION 0"));
    }

    @After
    public void release() {
        ap.unregisterControlFileListener(recorder);
        ap.release();
    }

    @Test
    public void liveViewShowsTheRecordersJpegFramesAndPauses() throws Exception {
        // The verification answer carries the recorder's fixed frame size, 320 by 180.
        assertArrayEquals(new int[]{320, 180}, recorder.responses.get(Request.Status.VERIFICATION).getFixedSize());
        ap.getCarLiveUrl();
        waitFor(recorder.hasEvent("onOk CARLIVE 0"));
        String url = recorder.responses.get(Request.Status.CARLIVE).getUrl();
        assertTrue(url, url.startsWith("ws://127.0.0.1:"));

        ap.startPlay(url);
        waitFor(() -> recorder.frames.size() >= 3);
        assertTrue(recorder.has("live connected"));
        byte[] frame = recorder.frames.get(0);
        // Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 compares as 255.
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals(0xFF, frame[0] & 0xFF);
        assertEquals(0xD8, frame[1] & 0xFF);

        ap.dvFramePause();
        waitFor(recorder.hasEvent("pauseResult true"));
        // The first sleep lets frames already on the way arrive before counting; the count must
        // then stay the same for another 600 ms.
        Thread.sleep(300);
        int paused = recorder.frames.size();
        Thread.sleep(600);
        assertEquals("no frames while paused", paused, recorder.frames.size());
        ap.dvFrameResume();
        waitFor(() -> recorder.frames.size() > paused);

        ap.stopPlay();
        waitFor(recorder.hasEvent("live disconnected"));
    }

    @Test
    public void takingAPictureAndRecordingStoreFilesOnTheRecorderAndPushTheResult() throws Exception {
        File photos = new File(storage, "DCIM/Photo");
        File videos = new File(storage, "DCIM/Video");
        // Counts are taken first because the storage is shared by all tests in the JVM and may
        // already hold files.
        int photosBefore = photos.list().length;
        int videosBefore = videos.list().length;

        ap.controlDvTakePic();
        waitFor(recorder.hasEvent("takePictureResult true"));
        waitFor(recorder.hasEvent("takePictureStatus true"));
        assertEquals(photosBefore + 1, photos.list().length);

        ap.controlDvRec();
        waitFor(recorder.hasEvent("recVideoResult true"));
        waitFor(recorder.hasEvent("recVideoStatus true"));
        assertEquals(videosBefore + 1, videos.list().length);
    }

    @Test
    public void adasCalibrationIsConfirmedAndAnUnsetPointFails() throws Exception {
        // The point 160, 90 is the middle of the 320 by 180 frame size, while 0, 0 must be refused
        // with a false status.
        ap.adasCalibration(160f, 90f);
        waitFor(recorder.hasEvent("adasStatus true"));
        ap.adasCalibration(0f, 0f);
        waitFor(recorder.hasEvent("adasStatus false"));
    }

    @Test
    public void mediaLibraryListsDownloadsOpensAndDeletesRecorderFiles() throws Exception {
        ap.getDvPicFs();
        waitFor(recorder.hasEvent("onOk GET_PICTURE 0"));
        Response list = recorder.responses.get(Request.Status.GET_PICTURE);
        // Canonical paths let the listed folder match the storage folder even when one of them is
        // written through a different but equivalent path.
        assertEquals(new File(storage, "DCIM/Photo").getCanonicalPath(), new File(list.getFilePath()).getCanonicalPath());
        assertFalse(list.getFileList().isEmpty());
        Response.ProtocolFile picture = list.getFileList().get(0);
        assertEquals(new File(picture.abpath).length(), picture.length);

        ap.downloadDvFs(picture);
        waitFor(recorder.hasEvent("onOk DOWNLOAD 0"));
        File local = new File(recorder.responses.get(Request.Status.DOWNLOAD).getUrl());
        assertEquals(new File(ParamPreference.RMT_DEFAULT_DOWNLOAD_PICTURE_URL), local.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(picture.abpath).toPath()), Files.readAllBytes(local.toPath()));

        // Out of the recorder's reach, a second download fails and keeps the copy made before.
        ap.setIpAddress("127.0.0.2");
        ap.downloadDvFs(picture);
        waitFor(recorder.hasEvent("onError DOWNLOAD " + RmtApHandler.ERROR_CONNECT));
        assertTrue(local.exists());
        // The address is restored from obvetix.dashcam.host before the delete step, which needs
        // the recorder again.
        ap.setIpAddress(System.getProperty("obvetix.dashcam.host"));

        ap.openDvFs(picture.abpath);
        // Read from Robolectric's record of activities started from the application. No event is
        // awaited, because the intent is checked right after openDvFs returns.
        Intent view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        assertEquals(picture.abpath, Uri.parse(view.getDataString()).getQueryParameter("path"));

        ap.deleteDvFs(picture.abpath);
        waitFor(recorder.hasEvent("onOk DELETE 0"));
        assertEquals(picture.abpath, recorder.responses.get(Request.Status.DELETE).getUrl());
        assertFalse(new File(picture.abpath).exists());
    }
}
