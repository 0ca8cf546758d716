package engineer.jsp.live;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import engineer.jsp.live.file.FilePush;
import engineer.jsp.live.file.impl.FilePushManager;
import engineer.jsp.live.listener.ControlCameraListener;
import engineer.jsp.live.listener.LiveStatusListener;
import engineer.jsp.live.listener.PushStatusListener;
import engineer.jsp.log.LogUtils;
import engineer.jsp.multicast.MulticastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;


/**
 * The webSocketServer field doubles as the running state: while it is null, start() returns false
 * and push() drops frames, until initWebSocket() or reset() creates a new server.
 */
class MediaPushHandler implements MediaPushImpl, WebSocketServerUtil.Callback, MulticastManager.MulticastIpListener {
    private String TAG;
    private Context context;
    private static final int SERVER_PORT = 8081;
    private FilePush filePusher;
    private WebSocketServerUtil webSocketServer;
    private MulticastManager multicastManager;
    private String localIp;
    private PushStatusListener pushStatusListener;
    private LiveStatusListener liveStatusListener;
    private IpUpdateThread ipUpdateThread;
    private ControlCameraListener cameraListener;
    /**
     * The placeholders are, in order, the error code, message, IMEI, millisecond timestamp and
     * intent name; the data variant also takes a body fragment without braces that is placed
     * inside "data":{...}.
     */
    private String resultWithDataTemplate;
    private String resultTemplate;
    private NetworkWaitThread networkWaitThread;
    /**
     * The thread flags pair with the thread fields: a thread is started only when its flag is
     * false and its field is null, and the thread clears its field when it exits.
     */
    private boolean networkWaitRunning;
    private PushLogThread logThread;
    private boolean logThreadRunning;
    /**
     * Read every ten seconds by PushLogThread; it is set true on a client connection or a sent
     * frame, and false on stop, close, error, release or reset.
     */
    private boolean pushing;


    public MediaPushHandler() {
        this.TAG = "MediaPush";
        this.localIp = null;
        this.ipUpdateThread = null;
        this.cameraListener = null;
        this.resultWithDataTemplate = "{\"error\": %d,\"errormsg\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"data\":{%s}}";
        this.resultTemplate = "{\"error\": %d,\"errormsg\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}";
        this.networkWaitThread = null;
        this.networkWaitRunning = false;
        this.logThread = null;
        this.logThreadRunning = false;
        this.pushing = false;
    }

    /**
     * Uses the shared FilePushManager instance; the camera listener held at this moment is handed
     * over (null if none has been set yet), and the LiveStatusListener returned becomes
     * liveStatusListener.
     */
    private void initFilePush(final Context context) {
        LogUtils.v(this.TAG, "initFilePushImpl 初始化文件推送 >>> ");
        filePusher = FilePushManager.getInstance();
        filePusher.init(context);
        this.setLiveStatusListenerInternal(filePusher.setControlCameraListener(cameraListener));
    }

    private void setLiveStatusListenerInternal(final LiveStatusListener listener) {
        LogUtils.v(this.TAG, "setOnLiveStatusListener 设置回调给客户端的推流状态接口，判断接口对象是否获取成功 >>> " + (listener != null));
        this.liveStatusListener = listener;
    }

    private void sendYuvAsJpeg(final byte[] array, final int n, final int n2) {
        try {
            final YuvImage yuvImage = new YuvImage(array, 17, n,
                    n2, null);
            final ByteArrayOutputStream os = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, n, n2), 30, os);
            os.close();
            final byte[] yuv = os.toByteArray();
            this.webSocketServer.sendFrame(yuv);
        } catch (Exception e) {
            LogUtils.e(this.TAG, "Error:" + e.getMessage());
        }
    }

    // Copies the Y plane, then interleaves the separate U and V planes into one UV plane.
    private static void convertNv21ToI420(final byte[] array, final byte[] array2, final int n, final int n2) {
        final int n3 = n * n2;
        System.arraycopy(array, 0, array2, 0, n3);
        final int n4 = n3 / 4;
        for (int n5 = n * n2 * 5 / 4, i = 0; i < n4; ++i) {
            array2[n3 + (i << 1)] = array[n3 + i];
            array2[n3 + (i << 1) + 1] =array[n5 + i];
        }
    }

    private void initMulticast(final Context context) {
        LogUtils.v(this.TAG, "initMulticastManager 局域网组播服务初始化 >>> ");
        (this.multicastManager = new MulticastManager(context, MulticastManager.DeviceType.device)).setOnMulticastIpListener(this);
    }


    private void sendText(final String text) {
        if (this.webSocketServer != null) {
            this.webSocketServer.sendText(text);
        }
    }

    private void sendYuvAsJpegSafe(final byte[] src, final int n, final int n2) {
        final byte[] dest = new byte[1382400];
        final int n7 = n * n2;
        System.arraycopy(src, 0, dest, 0, n7);
        final int n3 = n7 / 4;
        for (int n8 = n * n2 * 5 / 4, i = 0; i < n3; ++i) {
            dest[n7 + (i << 1)] = src[n7 + i];
            dest[n7 + (i << 1) + 1] =src[n8 + i];
        }
        ByteArrayOutputStream os = null;
        try {
            final YuvImage yuvImage = new YuvImage(dest, 17, n,
                    n2, null);
            os = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, n, n2), 30, os);
            final byte[] yuv = os.toByteArray();
            this.webSocketServer.sendFrame(yuv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void SimStatusChange() {
        this.startIpUpdate();
    }

    @Override
    public final void onConnected() {
        this.pushing = true;
        if (!this.logThreadRunning && this.logThread == null) {
            synchronized (MediaPushHandler.class) {
                this.logThreadRunning = true;
                (this.logThread = new PushLogThread()).start();
            }
        }
        LogUtils.v(this.TAG, "onConnected() 来自客户端的连接-成功 >>> mPushStatusListener != null:" + (this.pushStatusListener != null));
        if (this.pushStatusListener != null) {
            this.pushStatusListener.onConnected();
        }
    }

    @Override
    public final void onError(final Exception ex) {
        LogUtils.v(this.TAG, "onError() 推流发生了异常 >>> " + ex.toString());
        this.webSocketServer = null;
        if (this.pushStatusListener != null) {
            this.pushStatusListener.onError(ex);
        }
        LogUtils.v(this.TAG, "onError() 推流发生了异常,此时的推流状态接口是否为空 >>> " + (this.liveStatusListener == null));
        if (this.liveStatusListener != null) {
            this.liveStatusListener.onLiveStop();
        }
        // Cleared last, after both listeners have been told the stream ended.
        this.pushing = false;
    }

    @Override
    public final void onMessage(final String str) {
        LogUtils.v(this.TAG, "onMessage() 来自客户端的消息 >>> " + str);
        if (this.pushStatusListener != null) {
            this.pushStatusListener.onUserMsg(str);
        }
    }

    @Override
    public void adasCalibrationStatus(final boolean b) {
        if (this.filePusher != null) {
            final String val = String.valueOf(new Date().getTime());
            final String imei = this.getImei();
            String format;
            if (b) {
                format = String.format(this.resultTemplate, 0, "OK", imei, val, "adascalibration");
            } else {
                format = String.format(this.resultTemplate, 1028, "Adas Calibration failure", imei, val, "adascalibration");
            }
            if (!TextUtils.isEmpty(format)) {
                LogUtils.v(this.TAG, "pushVeoUrl() 客户端发指令让服务端adas校准，并且成功，返回adas校准结果 >>>" + b);
                this.filePusher.pushAdasResult(format);
            }
        }
    }

    @Override
    public final void onClose() {
        LogUtils.v(this.TAG, "onClose() 推流  close >>> mPushStatusListener != null:" + (this.pushStatusListener != null));
        if (this.pushStatusListener != null) {
            this.pushStatusListener.onDisConnected();
        }

        this.pushing = false;
    }



    @Override
    public void init(final Context context) {
        LogUtils.v(this.TAG, "init(Context paramContext) >>> MediaPush 推送服务 init");
        this.context = context;
        this.initMulticast(context);
        this.initFilePush(context);
        this.initWebSocket();
    }


    @Override
    public void onWiFiState(final int n) {
        switch (n) {
            case WifiManager.WIFI_STATE_DISABLED: {
                // File push is stopped only when the hotspot is also off, so clients on the
                // hotspot keep working.
                LogUtils.v(this.TAG, "onWiFiState() wifi被关闭了，判断热点是否被关闭了 >>> " + !this.isWifiApEnabled());
                if (!this.isWifiApEnabled()) {
                    LogUtils.v(this.TAG, "onWiFiState() wifi被关闭了，热点处于关闭状态 ，结束文件推送 >>> ");
                    this.filePusher.stop();
                    break;
                }
                break;
            }
            case WifiManager.WIFI_STATE_ENABLED: {
                LogUtils.v(this.TAG, "onWiFiState() wifi打开，启动文件推送 >>> " + !this.isWifiApEnabled());
                this.filePusher.start();
                // A wifi connection can bring a new address, so the stream URL is refreshed.
                this.startIpUpdate();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onWiFiApState(final int n) {
        switch (n) {
            // hotspot enabled
            case 13: {
                LogUtils.v(this.TAG, "onWiFiApState() 热点打开，启动文件推送 >>> ");
                this.filePusher.start();
                this.startIpUpdate();
                break;
            }
            // hotspot disabled
            case 11: {
                LogUtils.v(this.TAG, "onWiFiApState() 热点被关闭了，判断wifi是否被关闭了 >>> " + !this.isWifiConnected());
                if (!this.isWifiConnected()) {
                    LogUtils.v(this.TAG, "onWiFiApState() 热点被关闭了，wifi处于关闭状态，结束文件推送 >>> ");
                    this.filePusher.stop();
                    break;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onNetWorkState(final NetworkInfo.State state) {
        switch (state) {
            case CONNECTED:
            case CONNECTING:
            case DISCONNECTED:
            case DISCONNECTING:
            case SUSPENDED:
            case UNKNOWN:
            default:
                break;
        }
    }

    @Override
    public void onIpOnline(final String s, final MulticastManager.MultiCastIpItem multiCastIpItem) {
    }

    @Override
    public void onIpOffline(final String s) {
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanStop() {
    }

    @Override
    public void onRecvBroadCastMsg(final String s) {
    }

    @Override
    public void onVerificationSuccess() {
    }


    @Override
    public void push(final byte[] array, final int n, final int n2, final int n3) {
        if (this.webSocketServer == null) {
            this.pushing = false;
            return;
        }
        this.pushing = true;
        this.webSocketServer.sendFrame(array);
    }



    @Override
    public void pushPicUrl(final String s, final int n) {
        if (this.filePusher != null) {
            final String val = String.valueOf(new Date().getTime());
            final String imei = getImei();
            String format = null;
            if (TextUtils.isEmpty(s)) {
                format = String.format(this.resultTemplate, 1018, "Take picture failure", imei, val, "take_picture");
            } else {
                final File file = new File(s);
                // The file is checked on disk at call time, so a path written after this call
                // still reports 1022.
                if (file.isDirectory() || !file.exists()) {
                    format = String.format(this.resultTemplate, 1022, "The address returned by a photo or video cannot be empty for a directory or address", imei, val, "take_picture");
                } else {
                    final String format2 = String.format("\"cameraid\":%d,\"url\":\"%s\"", n, s);
                    format = String.format(this.resultWithDataTemplate, 0, "OK", imei, val, "take_picture", format2);
                }
            }
            // Every branch above assigns a non-empty string, so a result is always sent while
            // filePusher exists.
            if (!TextUtils.isEmpty(format)) {
                LogUtils.v(this.TAG, "pushPicUrl() 客户端发指令让服务端拍照，并且成功，返回服务器拍照成功的照片绝对路径 >>>" + s);
                this.filePusher.pushPicResult(format);
            }
        }
    }

    @Override
    public void pushVeoUrl(final String s, final int n) {
        if (this.filePusher != null) {
            final String val = String.valueOf(new Date().getTime());
            final String imei = getImei();
            String format = null;
            if (TextUtils.isEmpty(s)) {
                format = String.format(this.resultTemplate, 1019, "Video failure", imei, val, "video");
            } else {
                final File file = new File(s);
                if (file.isDirectory() || !file.exists()) {
                    format = String.format(this.resultTemplate, 1022, "The address returned by a photo or video cannot be empty for a directory or address", imei, val, "video");
                } else {
                    final String format2 = String.format("\"cameraid\":%d,\"url\":\"%s\"", n, s);
                    format = String.format(this.resultWithDataTemplate, 0, "OK", imei, val, "video", format2);
                }
            }
            if (!TextUtils.isEmpty(format)) {
                LogUtils.v(this.TAG, "pushVeoUrl() 客户端发指令让服务端录像，并且成功，返回服务器录像成功的视频绝对路径 >>>" + s);
                this.filePusher.pushVideoResult(format);
            }
        }
    }

    @Override
    public void release() {
        if (this.multicastManager != null) {
            this.multicastManager.unregisterReceiver();
        }
        this.stop();
        if (this.pushStatusListener != null) {
            this.pushStatusListener.onPushDestroy();
        }
        this.pushStatusListener = null;
        this.liveStatusListener = null;
        this.cameraListener = null;
        this.pushing = false;
        LogUtils.v(this.TAG, "release() 推流释放，推流状态回调接口对象被置为null >>> ");
    }

    @Override
    public void reset() {
        LogUtils.v(this.TAG, "reset() 服务端 reset >>> ");
        if (this.webSocketServer == null) {
            initWebSocket();
            start();
        }
        this.pushing = false;
    }

    @Override
    public void setOnControlCameraListener(final ControlCameraListener cameraListener) {
        LogUtils.v(this.TAG, "setOnControlCameraListener() 设置camera被调用接口，对象是否为空 >>> " + (cameraListener == null));
        this.cameraListener = cameraListener;
        this.setLiveStatusListenerInternal(this.filePusher.setControlCameraListener(this.cameraListener));
    }

    @Override
    public void setOnPushStatusListener(final PushStatusListener pushStatusListener) {
        LogUtils.v(this.TAG, "setOnPushStatusListener() 设置推送状态回调接口，对象是否为空 >>> " + (pushStatusListener == null));
        this.pushStatusListener = pushStatusListener;
    }





    @Override
    public boolean start() {
        LogUtils.v(this.TAG, "start() 推流启动，mWebSocketServerUtil 协议对象是否为空 >>> " + (this.webSocketServer == null));
        if (this.webSocketServer != null) {
            if (!this.isWifiApEnabled() && !this.isWifiConnected()) {
                Toast.makeText(this.context, "没有打开热点或wifi", Toast.LENGTH_SHORT).show();
            } else {
                this.webSocketServer.startServer();
                if (this.pushStatusListener != null) {
                    this.pushStatusListener.onPushStart();
                }
                LogUtils.v(this.TAG, "start() 推流启动，回调给客户端的推流状态接口是否为空 >>> " + (this.liveStatusListener == null));
                if (this.liveStatusListener != null) {
                    this.liveStatusListener.onLiveStart();
                    // getSupportUrl() returns null when the multicast manager has no local IP yet,
                    // in which case the listener receives null here.
                    this.liveStatusListener.onLiveUrl(this.getSupportUrl());
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void stop() {
        LogUtils.v(this.TAG, "stop() 推流结束，回调给客户端的推流状态接口是否为空 >>> " + (this.liveStatusListener == null));
        if (this.webSocketServer != null) {
            try {
                this.webSocketServer.stopServer();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        // Cleared even when stopServer threw, so after stop() the old server is never reused and
        // start() needs reset() first.
        this.webSocketServer = null;
        if (this.pushStatusListener != null) {
            this.pushStatusListener.onPushStop();
        }
        if (this.liveStatusListener != null) {
            this.liveStatusListener.onLiveStop();
        }
        this.pushing = false;
        // Clearing the flag ends the log loop, and the interrupt wakes it from its ten-second
        // sleep so it exits at once.
        this.logThreadRunning = false;
        final PushLogThread runningLogThread = this.logThread;
        if (runningLogThread != null) {
            runningLogThread.interrupt();
        }
    }

    private void initWebSocket() {
        LogUtils.v(this.TAG, "initWebSocket 初始化ws协议,判断 mWebSocketServerUtil == null,协议对象是否为空 >>> " + (this.webSocketServer == null));
        // Does nothing while a server exists, so repeated init() or reset() calls do not bind a
        // second server to the port.
        if (this.webSocketServer == null) {
            this.webSocketServer = new WebSocketServerUtil(SERVER_PORT, this);
        }
    }

    private String getSupportUrl() {
        final String localIpAddress = this.multicastManager.getLocalIpAddress();
        LogUtils.v(this.TAG, "getSupportUrl() 服务端获取ip地址 >>> " + localIpAddress);
        String format = null;
        if (!TextUtils.isEmpty(localIpAddress)) {
            this.localIp = localIpAddress;
            format = String.format("ws://%s:%s", localIpAddress, SERVER_PORT);
        }
        return format;
    }

    /**
     * True only when the active network is wifi and reports connected; when another network type
     * is active, or there is no active network, it returns false.
     */
    private boolean isWifiConnected() {
        final ConnectivityManager manager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            final NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED &&
                    activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    // isWifiApEnabled is not public API, so it is called by reflection.
    private boolean isWifiApEnabled() {
        final WifiManager wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
        boolean booleanValue2;
        // Every reflection failure is logged and treated as hotspot off, so start() then depends
        // on the wifi check alone.
        try {
            final Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            booleanValue2 = (Boolean) method.invoke(wifiManager);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            booleanValue2 = false;
        } catch (IllegalAccessException ex2) {
            ex2.printStackTrace();
            booleanValue2 = false;
        } catch (InvocationTargetException ex3) {
            ex3.printStackTrace();
            booleanValue2 = false;
        } catch (NoSuchMethodException ex4) {
            ex4.printStackTrace();
            booleanValue2 = false;
        }
        return booleanValue2;
    }

    private String getLocalIp() {
        return this.multicastManager.getLocalIpAddress();
    }

    /**
     * Only one update thread runs at a time; the thread clears the field when it finishes, which
     * lets a later network event start another.
     */
    private void startIpUpdate() {
        LogUtils.v(this.TAG, "updateIp() 更新ip的操作，当前线程对象是否为空 >>> " + (this.ipUpdateThread == null));
        if (this.ipUpdateThread == null) {
            synchronized (MediaPushHandler.class) {
                (this.ipUpdateThread = new IpUpdateThread()).start();
            }
        }
    }

    private String getImei() {
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission; the value fills the
        // imei field of every result message.
        return ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    private void startNetworkWait() {
        if (!this.networkWaitRunning && this.networkWaitThread == null) {
            synchronized (MediaPushHandler.class) {
                this.networkWaitRunning = true;
                (this.networkWaitThread = new NetworkWaitThread()).start();
            }
        }
    }

    private void startLogThread() {
        if (!this.logThreadRunning && this.logThread == null) {
            synchronized (MediaPushHandler.class) {
                this.logThreadRunning = true;
                (this.logThread = new PushLogThread()).start();
            }
        }
    }


    // Waits for a local IP address and then reports the new stream URL.
    final class IpUpdateThread extends Thread {
        @Override
        public final void run() {
            // Polls every two seconds until the multicast manager reports a non-empty address; an
            // interrupt is only logged, so the loop keeps waiting.
            while (TextUtils.isEmpty(MediaPushHandler.this.multicastManager.getLocalIpAddress())) {
                try {
                    LogUtils.v(MediaPushHandler.this.TAG, "run() while --- getLocalIpAddress() >>> " + MediaPushHandler.this.multicastManager.getLocalIpAddress());
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Updates the cached address when none is cached or when it has changed since the last
            // URL was built.
            if (TextUtils.isEmpty(MediaPushHandler.this.localIp) || !MediaPushHandler.this.multicastManager.getLocalIpAddress().equals(MediaPushHandler.this.localIp)) {
                MediaPushHandler.this.localIp = MediaPushHandler.this.multicastManager.getLocalIpAddress();
            }
            LogUtils.v(MediaPushHandler.this.TAG, "run() 线程主动更新ip地址，当前ip >>> " + MediaPushHandler.this.localIp);
            LogUtils.v(MediaPushHandler.this.TAG, "run() 线程主动更新ip地址，当前推流状态回调接口是否为空 >>> " + (MediaPushHandler.this.liveStatusListener == null));
            if (MediaPushHandler.this.liveStatusListener != null) {
                final String format = String.format("ws://%s:%s", MediaPushHandler.this.localIp, SERVER_PORT);
                LogUtils.v(MediaPushHandler.this.TAG, "run() 线程主动更新ip地址，当前推流状态回调接口不为空，推流地址为 >>> " + format);
                MediaPushHandler.this.liveStatusListener.onLiveUrl(format);
            }
            // Clearing the field is what allows startIpUpdate() to launch a new thread for the
            // next event.
            MediaPushHandler.this.ipUpdateThread = null;
            LogUtils.v(MediaPushHandler.this.TAG, "updateIpThread = null >>> " + (MediaPushHandler.this.ipUpdateThread == null));
        }
    }


    // Waits until wifi is connected, then starts the multicast service.
    final class NetworkWaitThread extends Thread {
        @Override
        public final void run() {
            while (!MediaPushHandler.this.isWifiConnected()) {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (MediaPushHandler.this.multicastManager != null) {
                MediaPushHandler.this.multicastManager.init();
                MediaPushHandler.this.multicastManager.autoRefreshSendSelfIp();
            }
            MediaPushHandler.this.networkWaitRunning = false;
            MediaPushHandler.this.networkWaitThread = null;
        }
    }

    // Logs every ten seconds whether frames are still being pushed.
    final class PushLogThread extends Thread {
        @Override
        public final void run() {
            // Runs until stop() clears the flag or the thread is interrupted; each pass logs
            // whether frames are still being sent, then sleeps ten seconds.
            while (MediaPushHandler.this.logThreadRunning) {
                try {
                    LogUtils.e(MediaPushHandler.this.TAG, "LogUtilThread run() >>> 检测推帧是否在继续进行：" + (MediaPushHandler.this.pushing ? "设备服务端正在进行推帧" : "设备服务端已经停止推帧了"));
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt during the sleep ends the loop right away, without waiting for
                    // the flag to be checked again.
                    MediaPushHandler.this.logThreadRunning = false;
                }
            }
            MediaPushHandler.this.logThreadRunning = false;
            // Resetting both fields lets the next onConnected() start a fresh log thread.
            MediaPushHandler.this.logThread = null;
        }
    }
}
