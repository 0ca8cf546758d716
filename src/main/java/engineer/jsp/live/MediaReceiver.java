/*
 * Receives video frames over a WebSocket and passes connection events and frames to a single
 * RecvStatusListener. start opens a WebSocketClient with this object as its callback. The
 * onConnected3, onFrameReceived, onClose3 and onError3 callbacks forward to the listener, and a
 * connection also starts a background thread that logs every ten seconds whether frames are still
 * arriving. init must run before VerificationSuccessed can hand the listener to the shared
 * ResponseServer. release closes the socket, stops the logger and drops the listener.
 */
package engineer.jsp.live;

import android.content.Context;
import android.text.TextUtils;

import engineer.jsp.live.file.ResponseServer;
import engineer.jsp.live.listener.RecvStatusListener;
import engineer.jsp.log.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 客户端接收管理类：<br />
 * 通过初始化websocket，接收服务端发送过来的视频帧。<br />
 */
public class MediaReceiver implements MediaRecvImpl, WebSocketClient.WebSocketListener {

    /**
     * Shared ResponseServer set in init; it stays null until then, so VerificationSuccessed does
     * nothing before init.
     */
    private ResponseServer fileStore;

    private String tag = "MediaRecv";

    private StatusLogThread logThread = null;
    /**
     * Loop flag for StatusLogThread; release clears it, and an interrupt of the thread clears it
     * too, which ends the logging loop.
     */
    private boolean running = false;
    /**
     * Set by onFrameReceived when a frame reaches the listener and cleared on close or error; only
     * the logging thread reads it.
     */
    private boolean receiving = false;
    private WebSocketClient webSocket;
    private RecvStatusListener listener;

    /**
     * 初始化WebSocket
     * @param url
     */
    private void initWebSocket2(String url) {
        try {
            LogUtils.v(tag, "initWebSocket() mWebSocketUtils == null >>> "+(webSocket == null));
            // 初始化websocket
            if (webSocket == null) {
                webSocket = new WebSocketClient(new URI(url), this);
                webSocket.connect();
            } else {
                close();
                reset(url);
            }
        } catch (URISyntaxException e) {
            LogUtils.v(tag, "initWebSocket() URISyntaxException >>> " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 开启线程，监测接收帧情况
     */
    private void startLogThread() {
        // Returns early when a logging thread already exists, so repeated connections do not stack
        // extra threads.
        if (running || logThread != null) return;
        synchronized (MediaReceiver.class) {
            running = true;
            logThread = new StatusLogThread();
            logThread.start();
        }
    }

    @Override
    public void VerificationSuccessed() {
        LogUtils.v(tag, "VerificationSuccessed() >>> ");
        if (fileStore != null) {
            fileStore.startListening(listener);
        }
    }

    final class StatusLogThread extends Thread {
        @Override
        public final void run() {
            while (running) {
                try {
                    LogUtils.e(tag, "LogUtilThread run() >>> 检测收帧是否在继续进行："+(receiving ? "客户端正在进行收帧" :"客户端已经停止收帧了"));
                    // 10 * 1000 ms, so a status line appears about every ten seconds.
                    sleep( 10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt, such as the one release sends, ends the loop even if running
                    // was still set.
                    running = false;
                }
            }
            running = false;
            // Clearing the reference lets startLogThread create a fresh thread on a later
            // connection.
            logThread = null;
        }
    }

    /********************************************************websocket监听**************************************************************/
    @Override
    public final void onConnected3() {
        // 开启线程，监测接收帧情况
        startLogThread();

        LogUtils.v(tag, "onConnected() 服务端连接成功 >>> mRevrStatusListener != null:"+(listener != null));
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public final void onFrameReceived(byte[] data) {
        if (listener != null) {
            // The flag reports true only while a listener exists to take the frame; with no
            // listener the frame is dropped and the flag goes false.
            receiving = true;
            listener.onPreviewFrame(data);
        } else {
            receiving = false;
        }
    }

    @Override
    public final void onOpen() {

    }

    @Override
    public final void onClose3() {
        LogUtils.v(tag, "onClose() 收帧中断 >>> mRevrStatusListener != null:"+(listener != null));
        if (listener != null) {
            listener.onDisConnected();
        }
        receiving = false;
    }

    @Override
    public final void onError3(Exception e) {
        LogUtils.v(tag, "onError() 收帧异常 >>> "+e.toString()+" >>> mRevrStatusListener != null:"+(listener != null));

        // Dropping the client after an error makes the next start build a new WebSocketClient
        // instead of closing the failed one first.
        webSocket = null;
        if (listener != null) {
            listener.onError(e);
        }
        receiving = false;
    }

    /*************************************************************接口实现************************************************/
    @Override
    public void close() {
        LogUtils.v(tag, "close() 客户端 close websocket >>>  ");
        if (webSocket != null) {
            webSocket.close();
        }
        // Nulled in every case so that the next start always takes the branch that creates a new
        // client.
        webSocket = null;

        if (listener != null) {
            listener.onRecvClose();
        }
    }

    @Override
    public void init(Context context) {
        fileStore = ResponseServer.getInstance();
    }

    @Override
    public void release() {
        LogUtils.v(tag, "release() 客户端 release ws >>>  ");

        close();

        // Clearing running ends the logging loop at its next check, and the interrupt cuts the
        // ten-second sleep short.
        running = false;
        StatusLogThread thread = logThread;
        if (thread != null) {
            thread.interrupt();
        }

        if (listener != null) {
            listener.onRecvDestroy();
        }
        // By this point the listener has heard onRecvClose from close and then onRecvDestroy;
        // after this, WebSocket callbacks reach no listener.
        listener = null;
    }

    @Override
    public void reset(String url) {
        LogUtils.v(tag, "reset() 重置客户端 ws >>>  ");

        // A null or empty URL leaves the receiver closed, with no reconnect.
        if (!TextUtils.isEmpty(url)) {
            start(url);
        }
    }

    @Override
    public void setOnRevrStatusListener(RecvStatusListener listener) {
        // The listener must be non-null, because its toString is logged before it is stored.
        LogUtils.v(tag, "setOnRevrStatusListener() 设置客户端ws回调 >>>  "+listener.toString());
        this.listener = listener;
    }

    @Override
    public void start(String url) {
        try {

            LogUtils.v(tag, "initWebSocket() mWebSocketUtils == null >>> "+(webSocket == null));
            // 初始化websocket
            if (webSocket == null) {
                webSocket = new WebSocketClient(new URI(url), this);
                webSocket.connect();
            } else {
                // With a client already present, start closes it and calls itself again through
                // reset. close leaves webSocket null, so the second call connects and fires
                // onRecvStart once. Example: calling start(u) twice opens one client, then closes
                // it and opens a new one.
                close();
                reset(url);
                return;
            }
        } catch (URISyntaxException e) {
            LogUtils.v(tag, "initWebSocket() URISyntaxException >>> " + e.toString());
            e.printStackTrace();
            // A malformed URL returns before onRecvStart, so the listener hears nothing of the
            // failure.
            return;
        }

        if (listener != null) {
            listener.onRecvStart();
        }
    }
}
