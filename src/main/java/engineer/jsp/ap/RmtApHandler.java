/*
 * Drives the recorder from the phone. Each command becomes a Request sent as an HTTP GET on one
 * worker thread; the JSON answer is parsed into a Response and fanned out to every registered
 * ControlFileListener through onOk or onError. The pause, resume, picture and record commands also
 * report a boolean result first. Downloads run on a second single thread, and a generation counter
 * lets removeDownLoadingCallBack silence downloads already queued. The live view is a WebSocket
 * client feeding the one WiFiLiveRecvListener, and a successful VERIFICATION starts the TCP push
 * receiver whose messages become the status callbacks. Requests need a recorder address, otherwise
 * they fail with ERROR_CONNECT.
 */
package engineer.jsp.ap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import engineer.jsp.live.file.ResponseServer;
import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.RecvStatusListener;
import engineer.jsp.live.listener.WiFiLiveRecvListener;
import engineer.jsp.log.LogUtils;
import engineer.jsp.multicast.MulticastManager;
import engineer.jsp.rmtonline.preference.ParamPreference;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RmtApImpl over the recorder's HTTP command and file API, its WebSocket live view and its TCP
 * result push (ResponseServer).
 * <p>
 * Settings (Java system properties): obvetix.dashcam.host (the recorder's address; default: the
 * gateway of the Wi-Fi the phone joined, i.e. the recorder's hotspot, else the first recorder that
 * answers discovery), obvetix.dashcam.httpPort (default 8080).
 */
final class RmtApHandler implements RmtApImpl {

    private static final String TAG = "RmtApHandler";

    /**
     * Codes handed to ControlFileListener.onError. ERROR_NOT_BOUND doubles as the recorder's own
     * "error" value: an answer carrying error 5 becomes onError instead of onOk.
     */
    static final int ERROR_CONNECT = 2;
    static final int ERROR_TIMEOUT = 3;
    static final int ERROR_ANSWER = 4;
    static final int ERROR_NOT_BOUND = 5;

    private final Context context;
    /**
     * Read once per instance; a missing or non-numeric property falls back to 8080, as
     * Integer.getInteger does.
     */
    private final int httpPort = Integer.getInteger("obvetix.dashcam.httpPort", 8080);
    /**
     * Each executor has a single thread, so commands run strictly in submission order, and a long
     * download on its own thread does not hold up commands.
     */
    private final ExecutorService requests = Executors.newSingleThreadExecutor();
    private final ExecutorService downloads = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write so worker threads can iterate while screens register or unregister, without
     * ConcurrentModificationException.
     */
    private final List<ControlFileListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bumped by removeDownLoadingCallBack; each download remembers the value it was queued with
     * and reports only while that value is unchanged.
     */
    private final AtomicInteger downloadGeneration = new AtomicInteger();

    /**
     * Volatile because the discovery callback and setIpAddress write it while worker threads read
     * it.
     */
    private volatile String ip;
    private volatile String debugKey;
    private volatile WiFiLiveRecvListener liveListener;
    private WebSocketClient live;
    private MulticastManager discovery;

    RmtApHandler(Context context) {
        this.context = context;
        // Address order: the system property, then the Wi-Fi gateway, then discovery.
        ip = System.getProperty("obvetix.dashcam.host");
        if (TextUtils.isEmpty(ip)) {
            ip = wifiGateway();
        }
        // Discovery answers asynchronously, so requests sent before the first recorder answers
        // still fail with ERROR_CONNECT.
        if (TextUtils.isEmpty(ip)) {
            discover();
        }
    }

    /** On the recorder's hotspot the recorder is the gateway. */
    private String wifiGateway() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A gateway of 0 means DHCP gave no gateway, e.g. Wi-Fi not joined; returning null then
        // triggers discovery.
        if (wifi == null || wifi.getDhcpInfo() == null || wifi.getDhcpInfo().gateway == 0) {
            return null;
        }
        int g = wifi.getDhcpInfo().gateway;
        return String.format(Locale.US, "%d.%d.%d.%d", g & 0xff, g >> 8 & 0xff, g >> 16 & 0xff, g >> 24 & 0xff);
    }

    private void discover() {
        discovery = new MulticastManager(context, MulticastManager.DeviceType.phone);
        discovery.setOnMulticastIpListener(new MulticastManager.MulticastIpListener() {
            @Override
            public void onIpOnline(String imei, MulticastManager.MultiCastIpItem item) {
                // Only the first answer is used, and an address set meanwhile through setIpAddress
                // is kept; discovery then stops.
                if (TextUtils.isEmpty(ip)) {
                    ip = item.ip;
                }
                stopDiscovery();
            }

            @Override
            public void onIpOffline(String imei) {
            }

            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanStop() {
            }

            @Override
            public void onRecvBroadCastMsg(String msg) {
            }

            @Override
            public void onVerificationSuccess() {
            }
        });
        discovery.init();
        discovery.autoRefreshSendSelfIp();
    }

    /**
     * Synchronized because both the discovery callback and release may call it; nulling the field
     * keeps unregisterReceiver from running twice.
     */
    private synchronized void stopDiscovery() {
        if (discovery != null) {
            discovery.unregisterReceiver();
            discovery = null;
        }
    }

    @Override
    public void setDebugKey(String key) {
        debugKey = key;
    }

    @Override
    public void setIpAddress(String ip) {
        // Null or empty input is ignored, so a known address cannot be cleared this way.
        if (!TextUtils.isEmpty(ip)) {
            this.ip = ip;
        }
    }

    @Override
    public String getIpAddress() {
        return ip;
    }

    @Override
    public boolean isIpNotEmpty() {
        return !TextUtils.isEmpty(ip);
    }

    @Override
    public void setWiFiLiveRecvListener(WiFiLiveRecvListener listener) {
        liveListener = listener;
    }

    @Override
    public void registerControlFileListener(ControlFileListener listener) {
        // A duplicate registration is ignored, so each listener receives each answer once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterControlFileListener(ControlFileListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        // Registered ControlFileListeners and both executors stay in place; only discovery, the
        // live view, the live listener and pending download callbacks are dropped.
        stopDiscovery();
        stopPlay();
        liveListener = null;
        removeDownLoadingCallBack();
    }

    // ---- requests ----------------------------------------------------------------------------

    /** Runs the request off the main thread; answers go to every registered listener. */
    private void send(final Request request, final ResultCallback result) {
        requests.execute(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    // The whole body is read, then parsed. Any failure here (no address, refused
                    // connection, timeout, an HTTP error without a body, bad JSON) reaches fail
                    // with the code chosen by errorOf.
                    response = Response.parse(new String(get(request), "UTF-8"));
                } catch (Exception e) {
                    LogUtils.e(TAG, request.status + " failed: " + e);
                    // The boolean result is delivered before the listeners' onError, matching the
                    // order on success.
                    if (result != null) {
                        result.onResult(false);
                    }
                    fail(request.status, errorOf(e));
                    return;
                }
                if (response.getErrorCode() == ERROR_NOT_BOUND) {
                    if (result != null) {
                        result.onResult(false);
                    }
                    fail(request.status, ERROR_NOT_BOUND);
                    return;
                }
                // The push receiver starts only after a successful verification, so picture,
                // record and ADAS status pushes arrive only after that.
                if (request.status == Request.Status.VERIFICATION && response.getErrorCode() == 0) {
                    ResponseServer.getInstance().startListening(pushReceiver);
                }
                // Any nonzero error code other than 5 still reaches onOk, so listeners must check
                // getErrorCode themselves.
                if (result != null) {
                    result.onResult(response.getErrorCode() == 0);
                }
                for (ControlFileListener l : listeners) {
                    l.onOk(request.status, response);
                }
            }
        });
    }

    private interface ResultCallback {
        void onResult(boolean ok);
    }

    private byte[] get(Request request) throws IOException {
        if (!isIpNotEmpty()) {
            throw new ConnectException("no recorder address");
        }
        // The URL is built from the address current when the task runs, not when it was queued.
        HttpURLConnection c = (HttpURLConnection) new URL(request.url(ip, httpPort)).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(8000);
        try {
            // For status 400 and up the error stream is read, so the recorder's JSON envelope is
            // still parsed; with no body the IOException ends up as ERROR_ANSWER.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            c.disconnect();
        }
    }

    /**
     * Refused connections map to ERROR_CONNECT and socket timeouts to ERROR_TIMEOUT; everything
     * else, including JSON errors, maps to ERROR_ANSWER.
     */
    private static int errorOf(Exception e) {
        if (e instanceof ConnectException) {
            return ERROR_CONNECT;
        }
        if (e instanceof SocketTimeoutException) {
            return ERROR_TIMEOUT;
        }
        return ERROR_ANSWER;
    }

    private void fail(Request.Status status, int error) {
        for (ControlFileListener l : listeners) {
            l.onError(status, error);
        }
    }

    @Override
    public void verificationDv() {
        // With no debug key set, param skips the null and the request carries no key parameter.
        send(new Request(Request.Status.VERIFICATION).param("key", debugKey), null);
    }

    @Override
    public void getCarLiveUrl() {
        send(new Request(Request.Status.CARLIVE), null);
    }

    @Override
    public void dvFramePause() {
        send(new Request(Request.Status.PAUSE), new ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                for (ControlFileListener l : listeners) {
                    l.onRmtPauseResult(ok);
                }
            }
        });
    }

    @Override
    public void dvFrameResume() {
        send(new Request(Request.Status.RESUME), new ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                for (ControlFileListener l : listeners) {
                    l.onRmtResumeResult(ok);
                }
            }
        });
    }

    @Override
    public void controlDvTakePic() {
        send(new Request(Request.Status.TAKE_PICTURE), new ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                for (ControlFileListener l : listeners) {
                    l.onTakePicruteResult(ok);
                }
            }
        });
    }

    @Override
    public void controlDvRec() {
        send(new Request(Request.Status.RECORD), new ResultCallback() {
            @Override
            public void onResult(boolean ok) {
                for (ControlFileListener l : listeners) {
                    l.onRecVideoResult(ok);
                }
            }
        });
    }

    @Override
    public void adasCalibration(float x, float y) {
        // Floats are written with String.valueOf, so 0.5f and 0.25f give "?x=0.5&y=0.25".
        send(new Request(Request.Status.ADAS_CALIBRATION).param("x", x).param("y", y), null);
    }

    @Override
    public void getDvRecFs() {
        send(new Request(Request.Status.GET_VIDEO).param("type", "video"), null);
    }

    @Override
    public void getDvPicFs() {
        send(new Request(Request.Status.GET_PICTURE).param("type", "picture"), null);
    }

    @Override
    public void getDvFs(String path) {
        // A null path sends ROOTFILELIST with no path parameter; an empty one sends ROOTFILELIST
        // with "path=" empty, because param skips only null.
        Request.Status status = TextUtils.isEmpty(path) ? Request.Status.ROOTFILELIST : Request.Status.FILELIST;
        send(new Request(status).param("path", path), null);
    }

    @Override
    public void deleteDvFs(String path) {
        send(new Request(Request.Status.DELETE).param("path", path), null);
    }

    /** Plays a recorder file on the phone: hands its address to the app that shows the type. */
    @Override
    public void openDvFs(String path) {
        // Without a path or an address nothing opens and no listener is told.
        if (TextUtils.isEmpty(path) || !isIpNotEmpty()) {
            return;
        }
        // The file is not copied first: the viewing app gets the recorder's download URL and
        // fetches it over the hotspot itself.
        Uri uri = Uri.parse(new Request(Request.Status.DOWNLOAD).param("path", path).url(ip, httpPort));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeOf(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no app opens " + path);
        }
    }

    private static String mimeOf(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(new File(path).getName()));
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        return mime != null ? mime : "*/*";
    }

    /**
     * Picks the picture or video folder by extension; any other name counts as video.
     */
    private static boolean isPicture(String name) {
        String n = name.toLowerCase(Locale.US);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif");
    }

    /**
     * Saves the recorder's file in the phone's download folder (pictures or videos) and answers
     * DOWNLOAD with the local path, unless removeDownLoadingCallBack came in between.
     */
    @Override
    public void downloadDvFs(final Response.ProtocolFile file) {
        // Captured on the calling thread at submission, so a cancel also covers downloads still
        // waiting in the queue.
        final int generation = downloadGeneration.get();
        downloads.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request(Request.Status.DOWNLOAD).param("path", file.abpath);
                File dir = new File(isPicture(file.name) ? ParamPreference.RMT_DEFAULT_DOWNLOAD_PICTURE_URL
                        : ParamPreference.RMT_DEFAULT_DOWNLOAD_VIDEO_URL);
                // Named after the last segment of the recorder's path; FileOutputStream truncates
                // an existing file of that name.
                File target = new File(dir, new File(file.abpath).getName());
                Response response;
                boolean writing = false;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(request.url(ip, httpPort)).openConnection();
                    c.setConnectTimeout(3000);
                    c.setReadTimeout(8000);
                    try {
                        String type = c.getContentType();
                        // A JSON content type means the recorder sent an error envelope instead of
                        // the file; it is parsed and, like a file, delivered through onOk, with no
                        // special case for ERROR_NOT_BOUND.
                        if (c.getResponseCode() >= 400 || (type != null && type.startsWith("application/json"))) {
                            InputStream err = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
                            if (err == null) {
                                throw new IOException("HTTP " + c.getResponseCode());
                            }
                            ByteArrayOutputStream body = new ByteArrayOutputStream();
                            copy(err, body);
                            response = Response.parse(body.toString("UTF-8"));
                        } else {
                            if (!dir.isDirectory() && !dir.mkdirs()) {
                                throw new IOException("cannot create " + dir);
                            }
                            // Set just before the file is created, so a failure before this point
                            // deletes nothing from the folder.
                            writing = true;
                            OutputStream out = new FileOutputStream(target);
                            try {
                                copy(c.getInputStream(), out);
                            } finally {
                                out.close();
                            }
                            response = Response.local(target.getAbsolutePath());
                        }
                    } finally {
                        c.disconnect();
                    }
                } catch (IOException | JSONException e) {
                    LogUtils.e(TAG, "download failed: " + e);
                    if (writing) {
                        target.delete();
                    }
                    // A cancelled download stays silent even on failure; the partial file is still
                    // removed.
                    if (generation == downloadGeneration.get()) {
                        fail(Request.Status.DOWNLOAD, e instanceof JSONException ? ERROR_ANSWER : errorOf((Exception) e));
                    }
                    return;
                }
                if (generation == downloadGeneration.get()) {
                    for (ControlFileListener l : listeners) {
                        l.onOk(Request.Status.DOWNLOAD, response);
                    }
                }
            }
        });
    }

    @Override
    public void removeDownLoadingCallBack() {
        // The transfer in progress keeps running and still writes its file; only its callbacks are
        // suppressed.
        downloadGeneration.incrementAndGet();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        try {
            // read returns -1 at end of stream, ending the loop; the input is always closed, while
            // the output is left to the caller.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }

    // ---- live view ---------------------------------------------------------------------------

    @Override
    public synchronized void startPlay(String url) {
        // Closing any previous socket first keeps at most one live connection; both methods lock
        // the same monitor.
        stopPlay();
        // The URL is the address a CARLIVE answer carries in getUrl().
        live = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                WiFiLiveRecvListener l = liveListener;
                if (l != null) {
                    l.onConnected();
                }
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                WiFiLiveRecvListener l = liveListener;
                if (l != null) {
                    // Copies the remaining bytes, so the listener gets an array exactly one frame
                    // long.
                    byte[] frame = new byte[bytes.remaining()];
                    bytes.get(frame);
                    l.onPreviewFrame(frame);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // The listener is read once into a local because release may null the field at any
                // moment.
                WiFiLiveRecvListener l = liveListener;
                if (l != null) {
                    l.onDisConnected();
                }
            }

            @Override
            public void onError(Exception ex) {
                WiFiLiveRecvListener l = liveListener;
                if (l != null) {
                    l.onError(ex);
                }
            }
        };
        // connect returns at once; success shows later through onOpen, on the client's own thread.
        live.connect();
    }

    @Override
    public synchronized void stopPlay() {
        if (live != null) {
            // close is asynchronous as well, so onClose may still reach the live listener after
            // this returns.
            live.close();
            live = null;
        }
    }

    // ---- results the recorder pushes over TCP ------------------------------------------------

    private final RecvStatusListener pushReceiver = new RecvStatusListener() {
        @Override
        public void onRecvMsg(String msg) {
            try {
                JSONObject json = new JSONObject(msg);
                // A missing or non-numeric error field counts as failure, through the -1 default.
                boolean ok = json.optInt("error", -1) == 0;
                String intent = json.optString("intent");
                // Intents other than the three known ones are ignored; every listener gets the
                // same parsed result.
                for (ControlFileListener l : listeners) {
                    if ("take_picture".equals(intent)) {
                        l.onTakePictureStatus(ok);
                    } else if ("video".equals(intent)) {
                        l.onRecVideoStatus(ok);
                    } else if ("adascalibration".equals(intent)) {
                        l.onAdasCalibrationStatus(ok);
                    }
                }
            } catch (JSONException e) {
                // An unreadable push is only logged; no listener is told.
                LogUtils.e(TAG, "unreadable push: " + msg);
            }
        }

        @Override
        public void onRecvStart() {
        }

        @Override
        public void onRecvClose() {
        }

        @Override
        public void onRecvDestroy() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisConnected() {
        }

        @Override
        public void onError(Exception exception) {
            LogUtils.e(TAG, "push receiver: " + exception);
        }

        @Override
        public void onPreviewFrame(byte[] frame) {
        }
    };
}
