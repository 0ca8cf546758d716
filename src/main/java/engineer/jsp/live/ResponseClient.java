/*
 * Sends short text payloads to a server, opening a fresh TCP socket for each message, and can keep
 * a heartbeat going. connect stores the address and payload and starts a send thread running run,
 * which opens the socket, writes the payload with writeUTF and then disconnects. A payload stored
 * while that thread is busy is picked up by a follow-up thread. scheduleReconnect starts the
 * heartbeat after a delay through HeartbeatStarter, whose startHeartbeat launches a HeartbeatTask
 * thread that calls connect every five seconds.
 */
package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Timer;

/**
 * socket客户端，主要实现功能如下：<br />
 * 1、 连接服务端并发送数据，可定时发送心跳<br />
 */
public final class ResponseClient implements Runnable {
    private static final String TAG = "ResponseClient";
    /**
     * Port read from the obvetix.dashcam.pushPort system property, falling back to 8082.
     */
    private static final int PORT = Integer.getInteger("obvetix.dashcam.pushPort", 8082);
    /**
     * Created by getInstance on its first call.
     */
    private static ResponseClient instance = null;

    String serverAddress;
    private static final String HEARTBEAT = "heartbeat";
    private String payload;
    /**
     * True from connect until run captures the payload, so run can spot a payload that arrived
     * while it was sending.
     */
    private boolean payloadPending = false;
    private Socket socket = null;
    private Thread sendThread = null;
    Thread heartbeatThread = null;
    private Proxy proxy = Proxy.NO_PROXY;
    boolean heartbeatRunning = false;
    Runnable heartbeatTask = new HeartbeatTask(this);

    public ResponseClient() {
        String str = "设备服务端"+"  ResponseClient() 初始化 >>> ";
        LogUtils.v(TAG, str);
    }

    public static ResponseClient getInstance() {
        if (instance == null) {
            instance = new ResponseClient();
        }
        return instance;
    }

    private void connectSocket2(String serverAddress) {
        try {
            LogUtils.e(TAG, "connectSocket() >>> "+serverAddress);
            if (socket == null) {
                socket = new Socket(this.proxy);
            } else if (socket.isClosed()) {
                LogUtils.e(TAG, "run() 61->>> 客户端socket发生异常：IOException...");
                throw new IOException();
            }
            if (!socket.isBound()) {
                // Connects to PORT on the given host with a five-second timeout.
                socket.connect(new InetSocketAddress(serverAddress, PORT), 5000);
            }
        } catch (UnknownHostException e) {
            LogUtils.e(TAG, "设备服务端"+" connectSocket() 68-异常 >>> "+e.toString());
            // disconnect nulls the socket, so run sees null and skips writing.
            disconnect();
        } catch (IOException e) {
            LogUtils.e(TAG, "设备服务端"+" connectSocket() 71-异常 >>> "+e.toString());
            disconnect();
        } catch (Exception e) {
            // Other exceptions are only logged and leave the socket as it is.
            LogUtils.e(TAG, "设备服务端"+" connectSocket() 74-异常 >>> "+e.toString());
        }
    }

    /**
     * 2秒后启动心跳服务
     * @param serverAddress
     */
    private void scheduleReconnect(String serverAddress) {
        this.serverAddress = serverAddress;
        // Schedules nothing while a heartbeat is running or its thread exists; otherwise
        // HeartbeatStarter fires after 2000 ms.
        if (!this.heartbeatRunning && this.heartbeatThread == null) {
            new Timer().schedule(new HeartbeatStarter(this), 2000);
        }
    }

    private void startSendThread() {
        if (sendThread == null) {
            sendThread = new Thread(this);
            sendThread.start();
        }
    }

    void startHeartbeat() {
        if (heartbeatThread == null) {
            heartbeatRunning = true;
            heartbeatThread = new Thread(heartbeatTask);
            heartbeatThread.start();
        }
    }

    /**
     * If a send thread is already running no new one starts. It writes whatever payload is stored
     * when it reaches writeUTF; a payload stored after that is sent by a follow-up thread.
     */
    public synchronized final void connect(final String serverAddress, String payload) {
        this.serverAddress = serverAddress;
        this.payload = payload;
        this.payloadPending = true;
        startSendThread();
    }

    public final void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
            if (sendThread != null) {
                sendThread.interrupt();
            }
            // Both fields are cleared so the next connect creates a new socket and a new send
            // thread.
            socket = null;
            sendThread = null;
            LogUtils.v(TAG, "设备服务端"+" disconnectSocket() >>> "+"停止推送数据");
        } catch (IOException e) {
            LogUtils.v(TAG, "设备服务端"+" disconnectSocket() 停止推送数据异常 >>> "+e.toString());
        }
    }

    @Override
    public final void run() {
        connectSocket2(serverAddress);

        if (socket != null) {
            DataOutputStream output = null;
            try {
                output = new DataOutputStream(socket.getOutputStream());
                String toSend;
                // The payload is captured and the flag cleared under the same lock connect uses,
                // so a later connect sets payloadPending again and the finally block sees it.
                synchronized (this) {
                    toSend = payload;
                    payloadPending = false;
                }
                // writeUTF sends a two-byte length followed by the modified UTF-8 bytes.
                output.writeUTF(toSend);
            } catch (IOException e1) {
                LogUtils.v(TAG, "设备服务端"+"  run() 162-异常 >>> "+e1.toString());
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        LogUtils.v(TAG, "设备服务端"+"  run() 169-异常 >>> "+e.toString());
                    }
                }
                // This runs under the lock. disconnect nulls sendThread, so startSendThread builds
                // a new thread. Example: connect(a, "x") starts T1, and T1 captures "x".
                // connect(a, "y") then finds T1 set and only stores "y". T1's finally sees
                // payloadPending and starts T2, which sends "y".
                synchronized (this) {
                    disconnect();
                    if (payloadPending) {
                        startSendThread();
                    }
                }
            }
        } else {
            LogUtils.v(TAG, "设备服务端"+"  run() socket==null >>> "+(socket == null));
        }
    }
}
