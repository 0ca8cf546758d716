/*
 * Stand-in for the Wi-Fi dash recorder (the device the engineer.jsp SDK talks to; it is a device and
 * is not rebuilt). Plain Java, no android.*: it runs in its own JVM (main) or inside the tests' JVM.
 *
 * - UDP discovery: answers a phone's "online" (101) with "reply online" (104) and its recorder id,
 *   and a verify request (105) with 106. Packets are GBK text "deviceType|type|imei|message".
 * - Command and file API over HTTP (the SDK's own engineer.jsp.live.file.HttpServer), every answer
 *   the envelope {"error","errormsg","data":{...}}; files are those of a real folder.
 * - Live view: a WebSocket server that sends whole JPEG frames (frame1-3.jpg next to this file), five
 *   a second, while not paused.
 * - Results of take picture, record and ADAS calibration are pushed to the phone over TCP
 *   (writeUTF, one connection per message) at the address the command came from.
 *
 * Settings (Java system properties): obvetix.dashcam.bind (address to listen on, default 0.0.0.0),
 * obvetix.dashcam.httpPort (8080), obvetix.dashcam.livePort (8081), obvetix.dashcam.udpPort (2425),
 * obvetix.dashcam.pushPort (the phone's result port, 8082), obvetix.dashcam.id (the recorder id a
 * phone must present, default 860000000012345), obvetix.dashcam.dir (the recorder's storage,
 * default target/dashcam; seeded with a few pictures and a recording when empty).
 */
package com.obvetix.dashcam;

import engineer.jsp.live.file.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fi.iki.elonen.NanoHTTPD;

public class DashcamDevice {

    static final int OK = 0;
    static final int NOT_BOUND = 5;
    static final int PICTURE_FAILED = 1018;
    static final int VIDEO_FAILED = 1019;
    static final int NO_SUCH_FILE = 1020;
    static final int STORAGE_UNAVAILABLE = 1021;
    static final int EMPTY_PATH = 1022;
    static final int DELETE_FAILED = 1023;
    static final int ADAS_FAILED = 1028;

    private static final Charset GBK = Charset.forName("GBK");
    private static final int WIDTH = 320;
    private static final int HEIGHT = 180;

    private final String bind;
    private final String id;
    private final File root;
    private final File pictures;
    private final File videos;
    private final int pushPort;
    private final List<byte[]> frames = new ArrayList<>();
    private final Api api;
    private final Live live;
    private final DatagramSocket udp;
    private final ExecutorService pushes = Executors.newSingleThreadExecutor();
    private volatile boolean paused;
    private volatile boolean running = true;
    private int frameIndex;
    private float adasX = -1;
    private float adasY = -1;

    /** Starts on the given ports (0: any free port). */
    public DashcamDevice(String bind, String id, File root, int httpPort, int livePort, int udpPort, int pushPort)
            throws IOException {
        this.bind = bind;
        this.id = id;
        this.root = root;
        this.pictures = new File(root, "DCIM/Photo");
        this.videos = new File(root, "DCIM/Video");
        this.pushPort = pushPort;
        for (int i = 1; i <= 3; i++) {
            frames.add(resource("frame" + i + ".jpg"));
        }
        seed();
        live = new Live(new InetSocketAddress(bind, livePort));
        live.setReuseAddr(true);
        live.start();
        api = new Api(bind, httpPort);
        api.start();
        udp = new DatagramSocket(new InetSocketAddress(bind, udpPort));
        daemon(new Runnable() {
            @Override
            public void run() {
                discovery();
            }
        }, "dashcam discovery");
        daemon(new Runnable() {
            @Override
            public void run() {
                sendFrames();
            }
        }, "dashcam frames");
        System.out.println("dash-cam stand-in " + id + ": api http://" + bind + ":" + getHttpPort()
                + ", live ws://" + bind + ":" + getLivePort() + ", discovery udp " + getUdpPort()
                + ", storage " + root.getAbsolutePath());
    }

    /** Starts with the obvetix.dashcam.* settings. */
    public static DashcamDevice start() throws IOException {
        return new DashcamDevice(System.getProperty("obvetix.dashcam.bind", "0.0.0.0"),
                System.getProperty("obvetix.dashcam.id", "860000000012345"),
                new File(System.getProperty("obvetix.dashcam.dir", "target/dashcam")),
                Integer.getInteger("obvetix.dashcam.httpPort", 8080),
                Integer.getInteger("obvetix.dashcam.livePort", 8081),
                Integer.getInteger("obvetix.dashcam.udpPort", 2425),
                Integer.getInteger("obvetix.dashcam.pushPort", 8082));
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    public int getHttpPort() {
        return api.getPort();
    }

    public int getLivePort() {
        return live.getPort();
    }

    public int getUdpPort() {
        return udp.getLocalPort();
    }

    public File getRoot() {
        return root;
    }

    public void stop() {
        running = false;
        api.stop();
        udp.close();
        try {
            live.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pushes.shutdown();
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = DashcamDevice.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing " + name + " next to DashcamDevice");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }

    /** An empty storage gets the three frames as pictures and one short recording. */
    private void seed() throws IOException {
        if (!pictures.isDirectory() && !pictures.mkdirs() || !videos.isDirectory() && !videos.mkdirs()) {
            throw new IOException("cannot create storage under " + root);
        }
        if (list(pictures).length == 0 && list(videos).length == 0) {
            long t = System.currentTimeMillis() - 3600_000L;
            for (int i = 0; i < frames.size(); i++) {
                File f = new File(pictures, "IMG" + stamp(t + i * 60_000L) + ".jpg");
                write(f, frames.get(i));
                f.setLastModified(t + i * 60_000L);
            }
            writeRecording(new File(videos, "VID" + stamp(t) + ".mjpeg"));
        }
    }

    private static String stamp(long time) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(time));
    }

    private static File[] list(File dir) {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    private static void write(File f, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(f);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /** A recording: the next thirty live frames, one after the other (an MJPEG stream). */
    private void writeRecording(File f) throws IOException {
        OutputStream out = new FileOutputStream(f);
        try {
            for (int i = 0; i < 30; i++) {
                out.write(frames.get(i % frames.size()));
            }
        } finally {
            out.close();
        }
    }

    // ---- live view -----------------------------------------------------------------------------

    private final class Live extends WebSocketServer {
        Live(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            System.out.println("dash-cam stand-in: message from phone: " + message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("dash-cam stand-in: live view: " + ex);
        }

        @Override
        public void onStart() {
        }
    }

    private void sendFrames() {
        while (running) {
            if (!paused && !live.getConnections().isEmpty()) {
                byte[] frame;
                synchronized (this) {
                    frame = frames.get(frameIndex++ % frames.size());
                }
                live.broadcast(frame);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ---- discovery -----------------------------------------------------------------------------

    private void discovery() {
        byte[] buffer = new byte[1024];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
            } catch (IOException e) {
                return;
            }
            String[] parts = new String(packet.getData(), 0, packet.getLength(), GBK).split("\\|", 4);
            if (parts.length < 4 || "device".equals(parts[0])) {
                continue;
            }
            String reply = "101".equals(parts[1]) ? "104" : "105".equals(parts[1]) ? "106" : null;
            if (reply != null) {
                byte[] data = ("device|" + reply + "|" + id + "|").getBytes(GBK);
                try {
                    udp.send(new DatagramPacket(data, data.length, packet.getAddress(), packet.getPort()));
                } catch (IOException e) {
                    System.out.println("dash-cam stand-in: discovery reply failed: " + e);
                }
            }
        }
    }

    // ---- results pushed to the phone -------------------------------------------------------------

    private void push(final String phone, final String intent, final int error, final String message, final String url) {
        final String json;
        String head = String.format(Locale.US, "{\"error\": %d,\"errormsg\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"",
                error, message, id, System.currentTimeMillis(), intent);
        json = error == OK ? head + String.format(Locale.US, ",\"data\":{\"cameraid\":%d,\"url\":\"%s\"}}", 0, url) : head + "}";
        pushes.execute(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(phone, pushPort), 5000);
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.writeUTF(json);
                    out.flush();
                } catch (IOException e) {
                    System.out.println("dash-cam stand-in: push to " + phone + ":" + pushPort + " failed: " + e);
                } finally {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    // ---- command and file API ------------------------------------------------------------------

    private final class Api extends HttpServer {
        Api(String bind, int port) {
            super(bind, port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            Map<String, String> p = session.getParms();
            String phone = session.getRemoteIpAddress();
            String op = session.getUri().replaceAll("^/+", "");
            try {
                return answer(op, p, phone);
            } catch (IOException e) {
                return json(STORAGE_UNAVAILABLE, e.getMessage(), null);
            }
        }
    }

    private NanoHTTPD.Response answer(String op, Map<String, String> p, String phone) throws IOException {
        switch (op) {
            case "verification":
                if (!id.equals(p.get("key"))) {
                    return json(NOT_BOUND, "this phone is not bound to recorder " + id, null);
                }
                return json(OK, "", "\"width\":" + WIDTH + ",\"height\":" + HEIGHT);
            case "live":
                return json(OK, "", "\"url\":\"" + esc("ws://" + hostFor(phone) + ":" + getLivePort()) + "\"");
            case "pause":
                paused = true;
                return json(OK, "", null);
            case "resume":
                paused = false;
                return json(OK, "", null);
            case "takepicture":
                return takePicture(phone);
            case "record":
                return record(phone);
            case "adas":
                return adas(p, phone);
            case "files":
                return files(p);
            case "delete":
                return delete(p.get("path"));
            case "download":
                return download(p.get("path"));
            default:
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no " + op);
        }
    }

    /** The address the phone reached this recorder at (the bind address unless it is 0.0.0.0). */
    private String hostFor(String phone) {
        if (!"0.0.0.0".equals(bind)) {
            return bind;
        }
        try {
            return InetAddress.getByName(phone).isLoopbackAddress() ? "127.0.0.1" : localAddressTowards(phone);
        } catch (IOException e) {
            return "127.0.0.1";
        }
    }

    private static String localAddressTowards(String phone) throws IOException {
        DatagramSocket s = new DatagramSocket();
        try {
            s.connect(InetAddress.getByName(phone), 9);
            return s.getLocalAddress().getHostAddress();
        } finally {
            s.close();
        }
    }

    private NanoHTTPD.Response takePicture(String phone) {
        File f = new File(pictures, "IMG" + stamp(System.currentTimeMillis()) + ".jpg");
        try {
            byte[] frame;
            synchronized (this) {
                frame = frames.get(frameIndex % frames.size());
            }
            write(f, frame);
            push(phone, "take_picture", OK, "", f.getAbsolutePath());
        } catch (IOException e) {
            push(phone, "take_picture", PICTURE_FAILED, "take picture failed", null);
        }
        return json(OK, "", null);
    }

    private NanoHTTPD.Response record(String phone) {
        File f = new File(videos, "VID" + stamp(System.currentTimeMillis()) + ".mjpeg");
        try {
            writeRecording(f);
            push(phone, "video", OK, "", f.getAbsolutePath());
        } catch (IOException e) {
            push(phone, "video", VIDEO_FAILED, "recording failed", null);
        }
        return json(OK, "", null);
    }

    /** x, y: the vanishing point the user marked (a share of the frame or pixels); positive and finite. */
    private NanoHTTPD.Response adas(Map<String, String> p, String phone) {
        try {
            float x = Float.parseFloat(p.get("x"));
            float y = Float.parseFloat(p.get("y"));
            if (x > 0 && y > 0 && !Float.isInfinite(x) && !Float.isInfinite(y)) {
                adasX = x;
                adasY = y;
                push(phone, "adascalibration", OK, "", "adas://" + adasX + "," + adasY);
                return json(OK, "", null);
            }
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        push(phone, "adascalibration", ADAS_FAILED, "bad calibration point", null);
        return json(OK, "", null);
    }

    private NanoHTTPD.Response files(Map<String, String> p) {
        File dir;
        if ("video".equals(p.get("type"))) {
            dir = videos;
        } else if ("picture".equals(p.get("type"))) {
            dir = pictures;
        } else if (p.get("path") == null || p.get("path").isEmpty()) {
            dir = root;
        } else {
            dir = inside(p.get("path"));
            if (dir == null || !dir.isDirectory()) {
                return json(EMPTY_PATH, "not a folder: " + p.get("path"), null);
            }
        }
        File[] files = list(dir);
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        StringBuilder sb = new StringBuilder("\"path\":\"").append(esc(dir.getAbsolutePath())).append("\",\"files\":[");
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            sb.append(i == 0 ? "" : ",").append("{\"name\":\"").append(esc(f.getName()))
                    .append("\",\"abpath\":\"").append(esc(f.getAbsolutePath()))
                    .append("\",\"isdirs\":").append(f.isDirectory())
                    .append(",\"modtime\":").append(f.lastModified())
                    .append(",\"length\":").append(f.isDirectory() ? 0 : f.length()).append('}');
        }
        return json(OK, "", sb.append(']').toString());
    }

    /** The file at path if it lies inside the storage, else null. */
    private File inside(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            File f = new File(path).getCanonicalFile();
            String base = root.getCanonicalPath();
            return f.getPath().equals(base) || f.getPath().startsWith(base + File.separator) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    private NanoHTTPD.Response delete(String path) {
        if (path == null || path.isEmpty()) {
            return json(EMPTY_PATH, "empty path", null);
        }
        File f = inside(path);
        if (f == null || !f.isFile()) {
            return json(NO_SUCH_FILE, "no such file: " + path, null);
        }
        if (!f.delete()) {
            return json(DELETE_FAILED, "cannot delete " + path, null);
        }
        return json(OK, "", "\"url\":\"" + esc(path) + "\"");
    }

    private NanoHTTPD.Response download(String path) throws IOException {
        File f = inside(path);
        if (f == null || !f.isFile()) {
            return json(NO_SUCH_FILE, "no such file: " + path, null);
        }
        String name = f.getName().toLowerCase(Locale.US);
        String type = name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mjpeg") ? "video/x-motion-jpeg"
                : "application/octet-stream";
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, type, new FileInputStream(f), f.length());
    }

    private static NanoHTTPD.Response json(int error, String message, String data) {
        String body = "{\"error\":" + error + ",\"errormsg\":\"" + esc(message) + "\""
                + (data == null ? "" : ",\"data\":{" + data + "}") + "}";
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=utf-8", body);
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
