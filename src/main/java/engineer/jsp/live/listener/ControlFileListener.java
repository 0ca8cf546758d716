package engineer.jsp.live.listener;

import engineer.jsp.ap.Request;
import engineer.jsp.ap.Response;

/**
 * Answers of the recorder to the phone's requests and commands. A file list takes only onOk and
 * onError, so the picture, recording, pause/resume and ADAS answers default to nothing.
 */
public interface ControlFileListener {

    /** The recorder answered (its error code is in the response). */
    void onOk(Request.Status status, Response response);

    /**
     * The request failed: 2 the recorder could not be reached, 3 it did not answer in time,
     * 4 the answer could not be read, 5 the recorder does not know this phone's key.
     */
    void onError(Request.Status status, int error);

    /** The take-picture command was accepted (true) or not. */
    default void onTakePicruteResult(boolean result) {
    }

    /** The recorder's pushed result of taking the picture. */
    default void onTakePictureStatus(boolean status) {
    }

    default void onRecVideoResult(boolean result) {
    }

    default void onRecVideoStatus(boolean status) {
    }

    default void onRmtPauseResult(boolean result) {
    }

    default void onRmtResumeResult(boolean result) {
    }

    /** The recorder's pushed result of an ADAS calibration (only the screens that calibrate take it up). */
    default void onAdasCalibrationStatus(boolean result) {
    }
}
