/*
 * Listens on a TCP port for text messages pushed by a device and passes each non-heartbeat message
 * to a registered listener. startListening opens the server socket once and starts a single thread
 * running run(). That thread accepts a connection, reads one string and repeats while the
 * listening flag stays true. Once the flag is false, run closes the stream and sockets and clears
 * the thread and socket fields, so a later startListening can begin again. A separate watchdog
 * thread reads the watching, timedOut and listener fields.
 */
package engineer.jsp.live.file;

import android.text.TextUtils;

import engineer.jsp.live.listener.RecvStatusListener;
import engineer.jsp.log.LogUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 接收服务端推送消息
 */
public final class ResponseServer implements Runnable {

    private static final String TAG = "ResponseServer";

    /**
     * Integer.getInteger reads a JVM system property; if it is absent or not a number the port is
     * 8082.
     */
    private static final int PORT = Integer.getInteger("obvetix.dashcam.pushPort", 8082);
    private static ResponseServer instance;
    private static final String HEARTBEAT = "heartbeat";

    RecvStatusListener listener;

    private ServerSocket serverSocket = null;
    private Socket clientSocket = null;
    private Thread listenThread = null;
    private boolean listening = false;

    /**
     * These three fields are shared with TimeoutWatchdog. It clears timeoutThread when it exits,
     * which lets startTimeoutWatch start a new one.
     */
    Thread timeoutThread = null;
    boolean watching = false;
    boolean timedOut = false;
    private Runnable timeoutWatchdog = new TimeoutWatchdog(this);

    public static ResponseServer getInstance() {
        if (instance == null) {
            instance = new ResponseServer();
        }
        return instance;
    }

    public ResponseServer() {
        LogUtils.e(TAG, "客户端 ResponseServer() 初始化 >>> ");
    }

    private void startListenThread() {
        if (listenThread == null) {
            listenThread = new Thread(this);
            listenThread.start();
        }
    }

    /**
     * Only clears the flag; run() checks it at the top of its next pass and then tears down the
     * sockets itself.
     */
    private void stopListening() {
        if (listening && listenThread != null) {
            listening = false;
        }
    }

    private void connectSocket3() {
        try {
            if (serverSocket == null) {
                serverSocket = new ServerSocket(PORT);
            }
            listening = true;

            if (listenThread == null) {
                listenThread = new Thread(this);
                listenThread.start();
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "客户端 connectSocket() 异常 >>> " + e.toString());
        }
    }

    /**
     * If either close throws, the catch skips the nulling, so the old socket references stay in
     * the fields.
     */
    private void disconnectSocket2() {
        try {
            if (listenThread != null) {
                listenThread.interrupt();
            }
            listenThread = null;
            if (clientSocket != null) {
                clientSocket.close();
            }
            if (serverSocket != null) {
                serverSocket.close();
            }
            clientSocket = null;
            serverSocket = null;
        } catch (IOException e) {
            LogUtils.e(TAG, "客户端 run() 116-异常 >>> " + e.toString());
        }
        LogUtils.e(TAG, "客户端 disconnectSocket()  >>> ");
    }

    /**
     * watching is set before the thread starts, so the watchdog loop runs at least once.
     */
    private void startTimeoutWatch() {
        if (!watching && timeoutThread == null) {
            if (timeoutThread == null) {
                watching = true;
                timeoutThread = new Thread(timeoutWatchdog);
                timeoutThread.start();
            }
        }
    }

    /**
     * The listener is replaced on every call, even when already listening. If the server socket
     * cannot be opened, the error is logged, listening is not set and no thread starts.
     */
    public final void startListening(RecvStatusListener recvStatusListener) {
        listener = recvStatusListener;
        if (listening && listenThread != null) {
            return;
        }
        try {
            if (serverSocket == null) {
                serverSocket = new ServerSocket(PORT);
            }
            listening = true;

            if (listenThread == null) {
                listenThread = new Thread(this);
                listenThread.start();
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "客户端 connectSocket() 异常 >>> " + e.toString());
        }
    }

    @Override
    public final void run() {
        DataInputStream in = null;
        while (listening) {
            try {
                if (clientSocket != null) {
                    clientSocket.close();
                }
                // Each connection yields at most one string, because the next pass closes it
                // before accepting another.
                clientSocket = serverSocket.accept();
                in = new DataInputStream(clientSocket.getInputStream());
                // readUTF expects a two-byte length followed by modified UTF-8 bytes; a short or
                // malformed stream throws, and the loop logs it and accepts again.
                String msg = in.readUTF();
                if (!TextUtils.isEmpty(msg)) {
                    // Heartbeats are logged only and never reach the listener.
                    if (!msg.equals(HEARTBEAT)) {
                        LogUtils.v(TAG, "客户端 run() 来自设备服务端拍照、录像成功的 msg 推送 >>> " + msg);
                        if (listener != null) {
                            listener.onRecvMsg(msg);
                        }
                    } else {
                        LogUtils.v(TAG, "客户端 run() 来自设备服务端心跳推送 >>> " + msg);
                    }
                }
            } catch (IOException e) {
                // Errors do not end the loop; only the listening flag does.
                LogUtils.v(TAG, "客户端 run() 149-异常 >>>" + e.toString());
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Here listenThread is the current thread, so the interrupt only sets its own flag before
        // run returns.
        try {
            if (listenThread != null) {
                listenThread.interrupt();
            }
            listenThread = null;
            if (clientSocket != null) {
                clientSocket.close();
            }
            if (serverSocket != null) {
                serverSocket.close();
            }
            clientSocket = null;
            serverSocket = null;
        } catch (IOException e) {
            LogUtils.e(TAG, "客户端 run() 116-异常 >>> " + e.toString());
        }
        LogUtils.e(TAG, "客户端 disconnectSocket()  >>> ");

    }
}
