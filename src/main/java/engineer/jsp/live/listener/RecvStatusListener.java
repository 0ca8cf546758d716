package engineer.jsp.live.listener;

/**
 * Receiver side of the live view and of the recorder's pushed messages (ResponseServer).
 */
public interface RecvStatusListener extends WiFiLiveRecvListener {

    void onRecvStart();

    void onRecvClose();

    void onRecvDestroy();

    /** One message the recorder pushed (JSON with "intent": take_picture, video, adascalibration). */
    void onRecvMsg(String msg);
}
