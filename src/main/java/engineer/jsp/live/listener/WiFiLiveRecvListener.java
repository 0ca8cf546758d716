package engineer.jsp.live.listener;

/**
 * The live view of the recorder: connection state and each received frame (one whole JPEG).
 */
public interface WiFiLiveRecvListener {

    void onConnected();

    void onDisConnected();

    void onError(Exception exception);

    void onPreviewFrame(byte[] frame);
}
