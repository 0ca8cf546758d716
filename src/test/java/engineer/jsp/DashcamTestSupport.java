package engineer.jsp;

import com.obvetix.dashcam.DashcamDevice;

import engineer.jsp.ap.Request;
import engineer.jsp.ap.Response;
import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.WiFiLiveRecvListener;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The dash-cam stand-in, started once per JVM on the obvetix.dashcam.* settings surefire sets, and
 * a listener that records what the SDK reports.
 */
public final class DashcamTestSupport {

    public static final String RECORDER_ID = "860000000012345";
    private static DashcamDevice device;

    private DashcamTestSupport() {
    }

    /** The stand-in's storage folder (started on first use). */
    public static synchronized File deviceStorage() throws IOException {
        if (device == null) {
            try {
                device = DashcamDevice.start();
            } catch (BindException e) {
                // already serving (started from another class loader of this JVM)
                return new File(System.getProperty("obvetix.dashcam.dir"));
            }
        }
        return device.getRoot();
    }

    /** Everything the SDK reported, as text ("onOk VERIFICATION 0", "frame", ...). */
    public static class Recorder implements ControlFileListener, WiFiLiveRecvListener {
        /**
         * Copy-on-write and concurrent collections let the test thread poll while SDK callbacks
         * add entries, possibly from other threads.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Holds only the latest response for each status, since put replaces an earlier one.
         */
        public final Map<Request.Status, Response> responses = new ConcurrentHashMap<>();
        public final List<byte[]> frames = new CopyOnWriteArrayList<>();

        public boolean has(String event) {
            return events.contains(event);
        }

        public BooleanSupplier hasEvent(final String event) {
            return () -> events.contains(event);
        }

        @Override
        public void onOk(Request.Status status, Response response) {
            responses.put(status, response);
            // Each line has the form "onOk <status> <error code>", so a waiting test matches the
            // command and its result together; for example, a DELETE answered with 1020 becomes
            // "onOk DELETE 1020".
            events.add("onOk " + status + " " + response.getErrorCode());
        }

        @Override
        public void onError(Request.Status status, int error) {
            events.add("onError " + status + " " + error);
        }

        @Override
        public void onTakePicruteResult(boolean result) {
            events.add("takePictureResult " + result);
        }

        @Override
        public void onTakePictureStatus(boolean status) {
            events.add("takePictureStatus " + status);
        }

        @Override
        public void onRecVideoResult(boolean result) {
            events.add("recVideoResult " + result);
        }

        @Override
        public void onRecVideoStatus(boolean status) {
            events.add("recVideoStatus " + status);
        }

        @Override
        public void onRmtPauseResult(boolean result) {
            events.add("pauseResult " + result);
        }

        @Override
        public void onRmtResumeResult(boolean result) {
            events.add("resumeResult " + result);
        }

        @Override
        public void onAdasCalibrationStatus(boolean result) {
            events.add("adasStatus " + result);
        }

        @Override
        public void onConnected() {
            events.add("live connected");
        }

        @Override
        public void onDisConnected() {
            events.add("live disconnected");
        }

        @Override
        public void onError(Exception exception) {
            // The "live" prefix keeps live-stream errors apart from the control lines written by
            // onError(status, error).
            events.add("live error " + exception);
        }

        @Override
        public void onPreviewFrame(byte[] frame) {
            frames.add(frame);
        }
    }
}
