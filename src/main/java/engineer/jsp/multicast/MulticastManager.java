/*
 * Runs UDP discovery of peers on the local network. `init` binds this side's port and starts a
 * daemon thread that loops in `run`, and `autoRefreshSendSelfIp` broadcasts an ONLINE packet.
 * `unregisterReceiver` broadcasts OFFLINE and closes the socket, which ends that loop. The
 * `socket` field is the shared state: null means stopped, and `send` and the loop each read it
 * again before use. Received packets are split into four fields and passed to the listener by
 * their type; an ONLINE from the other side is first answered with REPLY_ONLINE.
 */
package engineer.jsp.multicast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import engineer.jsp.log.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Collections;

/**
 * UDP discovery between phone and recorder. A phone announces itself (101 online) to the broadcast
 * address; a recorder answers 104 (reply online) with its IMEI, and the phone learns the recorder's
 * IP from the packet's source (onIpOnline). Packets are GBK text "deviceType|type|imei|message".
 * <p>
 * Settings (Java system properties): obvetix.dashcam.udpPort (the port recorders listen on,
 * default 2425), obvetix.dashcam.phoneUdpPort (the port this side binds, default 2425),
 * obvetix.dashcam.broadcast (default 255.255.255.255).
 */
public class MulticastManager implements Runnable {

    private static final String TAG = "MulticastManager";
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Packet type codes, carried as the second `|`-separated field; any other number is parsed but
     * ignored by the receive loop.
     */
    static final int ONLINE = 101;
    static final int OFFLINE = 102;
    static final int MESSAGE = 103;
    static final int REPLY_ONLINE = 104;
    static final int VERIFY = 105;
    static final int VERIFIED = 106;

    public enum DeviceType {
        phone, device
    }

    /**
     * The receive loop fills `ip` from the packet's source address and `imei` from the third
     * field; `isConnected` stays false here and is read by MulticastIpAdapter to draw its mark.
     */
    public static class MultiCastIpItem {
        public String ip;
        public String imei;
        public boolean isConnected;
    }

    public interface MulticastIpListener {
        void onIpOnline(String imei, MultiCastIpItem item);

        void onIpOffline(String imei);

        void onScanStart();

        void onScanStop();

        void onRecvBroadCastMsg(String msg);

        void onVerificationSuccess();
    }

    private final Context context;
    private final DeviceType deviceType;
    private final int peerPort;
    private final int ownPort;
    private MulticastIpListener listener;
    private DatagramSocket socket;
    private Thread thread;
    private Thread closer;

    public MulticastManager(Context context, DeviceType deviceType) {
        this.context = context;
        this.deviceType = deviceType;
        // Both sides read the same two properties and swap them, so a phone sends to the recorder
        // port while a recorder sends to the phone port. For example, with udpPort=3000 and no
        // phoneUdpPort, a phone binds 2425 and sends to 3000, and a recorder binds 3000 and sends
        // to 2425.
        int recorderPort = Integer.getInteger("obvetix.dashcam.udpPort", 2425);
        int phonePort = Integer.getInteger("obvetix.dashcam.phoneUdpPort", 2425);
        peerPort = deviceType == DeviceType.phone ? recorderPort : phonePort;
        ownPort = deviceType == DeviceType.phone ? phonePort : recorderPort;
    }

    public void setOnMulticastIpListener(MulticastIpListener listener) {
        this.listener = listener;
    }

    /** Binds the UDP port and starts receiving. */
    public synchronized void init() {
        // A second `init` while running does nothing, so the port is not bound twice.
        if (socket != null) {
            return;
        }
        // Waits for the previous `unregisterReceiver` to close its socket, which may still hold
        // the same port, before binding again. An interrupt only restores the flag and binding
        // goes on.
        if (closer != null) {
            try {
                closer.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            closer = null;
        }
        try {
            socket = new DatagramSocket(ownPort);
            socket.setBroadcast(true);
        } catch (SocketException e) {
            LogUtils.e(TAG, "cannot bind UDP " + ownPort + ": " + e);
            return;
        }
        thread = new Thread(this, TAG);
        thread.setDaemon(true);
        thread.start();
        if (listener != null) {
            listener.onScanStart();
        }
    }

    /** Announces this side as online to the broadcast address. */
    public void autoRefreshSendSelfIp() {
        send(ONLINE, "", System.getProperty("obvetix.dashcam.broadcast", "255.255.255.255"), peerPort);
    }

    /** Announces this side as offline, then stops receiving and frees the UDP port. */
    public synchronized void unregisterReceiver() {
        // `socket` is cleared at once, so the receive loop and later sends see the stop. The
        // captured socket is still used for the OFFLINE packet, then closed. Closing it makes the
        // blocked `receive` throw, which ends `run`.
        final DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        socket = null;
        closer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    send(s, OFFLINE, "", System.getProperty("obvetix.dashcam.broadcast", "255.255.255.255"), peerPort);
                } finally {
                    s.close();
                }
            }
        });
        closer.start();
        if (listener != null) {
            listener.onScanStop();
        }
    }

    /**
     * Takes the socket as it is at call time and sends on a new thread. Before `init` or after
     * `unregisterReceiver` the packet is silently dropped.
     */
    private void send(final int type, final String message, final String host, final int port) {
        final DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(s, type, message, host, port);
            }
        }).start();
    }

    private void send(DatagramSocket s, int type, String message, String host, int port) {
        try {
            // With an empty message a phone's announcement reads "phone|101|<imei>|", keeping the
            // trailing separator so the receiver still gets four fields.
            byte[] data = (deviceType + "|" + type + "|" + localImei() + "|" + message).getBytes(GBK);
            s.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
        } catch (IOException e) {
            LogUtils.e(TAG, "UDP send failed: " + e);
        }
    }

    @Override
    public void run() {
        // One 1024-byte buffer is reused for every packet; each packet is turned into a String
        // before the next `receive` overwrites it.
        byte[] buffer = new byte[1024];
        DatagramSocket s;
        while ((s = socket) != null) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                // The SocketException from `unregisterReceiver` closing the socket lands here and
                // ends the loop.
                break;
            }
            // A limit of 4 keeps any `|` inside the message, so "device|103|X|a|b" gives "a|b" as
            // the message. Packets with fewer than four fields, or arriving while no listener is
            // set, are dropped.
            String[] parts = new String(packet.getData(), 0, packet.getLength(), GBK).split("\\|", 4);
            if (parts.length < 4 || listener == null) {
                continue;
            }
            int type;
            try {
                type = Integer.parseInt(parts[1]);
            } catch (NumberFormatException e) {
                continue;
            }
            String ip = packet.getAddress().getHostAddress();
            // A packet counts as from the other side only when both its device type and its IMEI
            // differ from this side's. A phone thus ignores its own broadcast and other phones.
            // MESSAGE, VERIFY and VERIFIED skip this check.
            boolean fromOther = !deviceType.toString().equals(parts[0]) && !parts[2].equals(localImei());
            if ((type == ONLINE || type == REPLY_ONLINE) && fromOther) {
                if (type == ONLINE) {
                    // The reply goes to the sender's address and source port, not to `peerPort`.
                    send(REPLY_ONLINE, "", ip, packet.getPort());
                }
                MultiCastIpItem item = new MultiCastIpItem();
                item.ip = ip;
                item.imei = parts[2];
                listener.onIpOnline(parts[2], item);
            } else if (type == OFFLINE && fromOther) {
                listener.onIpOffline(parts[2]);
            } else if (type == MESSAGE) {
                listener.onRecvBroadCastMsg(parts[3]);
            } else if (type == VERIFY) {
                // VERIFY is answered with VERIFIED straight to the sender, and the listener is not
                // told.
                send(VERIFIED, "", ip, packet.getPort());
            } else if (type == VERIFIED) {
                listener.onVerificationSuccess();
            }
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String localImei() {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException ignored) {
        }
        return TextUtils.isEmpty(imei) ? deviceType.toString() : imei;
    }

    /** The first IPv4 address of this host that is not the loopback, or "" if there is none. */
    public static String getLocalIpAddress() {
        try {
            // The first match in the order the system lists interfaces and addresses wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.e(TAG, "getLocalIpAddress: " + e);
        }
        return "";
    }
}
