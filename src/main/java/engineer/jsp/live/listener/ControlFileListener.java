package engineer.jsp.live.listener;

import engineer.jsp.ap.Request;
import engineer.jsp.ap.Response;

/**
 * Answers of the recorder to the phone's requests and commands.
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
    void onTakePicruteResult(boolean result);

    /** The recorder's pushed result of taking the picture. */
    void onTakePictureStatus(boolean status);

    void onRecVideoResult(boolean result);

    void onRecVideoStatus(boolean status);

    void onRmtPauseResult(boolean result);

    void onRmtResumeResult(boolean result);

    /** The recorder's pushed result of an ADAS calibration. */
    void onAdasCalibrationStatus(boolean result);
}
