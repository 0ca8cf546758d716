package engineer.jsp.ap;

import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.WiFiLiveRecvListener;

/**
 * The phone's handle on the recorder: live view, camera commands and the recorder's files.
 * Answers come back through ControlFileListener (registered) and WiFiLiveRecvListener (live view).
 */
public interface RmtApImpl {

    /** The recorder id the phone presents on verification (the bound recorder). */
    void setDebugKey(String key);

    void setIpAddress(String ip);

    String getIpAddress();

    boolean isIpNotEmpty();

    void setWiFiLiveRecvListener(WiFiLiveRecvListener listener);

    void registerControlFileListener(ControlFileListener listener);

    void unregisterControlFileListener(ControlFileListener listener);

    void release();

    void verificationDv();

    void getCarLiveUrl();

    void startPlay(String url);

    void stopPlay();

    void dvFramePause();

    void dvFrameResume();

    void controlDvTakePic();

    void controlDvRec();

    void adasCalibration(float x, float y);

    void getDvRecFs();

    void getDvPicFs();

    void getDvFs(String path);

    void openDvFs(String path);

    void deleteDvFs(String path);

    void downloadDvFs(Response.ProtocolFile file);

    void removeDownLoadingCallBack();
}
